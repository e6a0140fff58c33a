/*
 * Shows two lists of received gifts in a swipeable pager with a tab strip above it. onCreate sets
 * the layout, which must come before binding because ButterKnife looks the views up in it.
 * initView binds the views and wires the title's back action. initData builds both fragments,
 * gives them the same arguments bundle, attaches the pager adapter, links the tabs and opens the
 * tab the caller asked for. The pager needs its adapter before setupWithViewPager and
 * setCurrentItem can use its pages.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.fragment.redpacket.IntegralGiftFragment;
import com.elnedex.yuebaobao.ui.fragment.redpacket.RedGiftFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼物: the red envelopes and diamond gifts (tab 0) and the point gifts (tab 1) I received. The
 * int extra "position" picks the tab shown first.
 */
public class MineRedEnvelopeActivity extends BaseActivity {

    /**
     * Indexed by page position, so its order must match the order in which initData adds the
     * fragments: 0 for RedGiftFragment and 1 for IntegralGiftFragment.
     */
    private static final String[] TITLES = {"钻石礼物", "积分礼物"};

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.pager)
    ViewPager mPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_mine_tab_pager);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("我的礼物");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {
        // Both lists show my own gifts, so each fragment gets "mine".
        Bundle mine = new Bundle();
        mine.putBoolean("mine", true);
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new RedGiftFragment());
        fragments.add(new IntegralGiftFragment());
        for (BaseFragment fragment : fragments) {
            // Arguments are set here, before the adapter attaches the fragments, because a
            // Fragment rejects setArguments once it has been added.
            fragment.setArguments(mine);
        }
        mPager.setAdapter(new BaseFragmentPagerAdapter<BaseFragment>(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Builds one tab per adapter page, labelled through getPageTitle, and keeps the selected
        // tab and the shown page in step.
        mTabs.setupWithViewPager(mPager);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every position other than 0 is logged under the point-gift event.
                EventTracker.onEvent(activity, position == 0 ? "Me_Gift_RedPacket" : "Me_Gift_IntegralGift");
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // Any value other than 1 falls back to the first tab, so a missing extra (default 0) or an
        // out-of-range one such as 5 never selects a page that does not exist.
        mPager.setCurrentItem(position == 1 ? 1 : 0);
    }
}
