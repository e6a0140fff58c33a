/*
 * Shows three ranking pages for one user in a ViewPager with a three-tab underline indicator, and
 * logs a tracking event when a page is selected. initData builds three fragments, each carrying
 * the same userId argument, and hands them to a BaseFragmentPagerAdapter. It then attaches the
 * indicator to the pager at the start page named by the "index" extra. This activity is registered
 * as the page-change listener on the indicator, not on the pager.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.fragment.user.OtherCashFragment;
import com.elnedex.yuebaobao.ui.fragment.user.OtherCharmFragment;
import com.elnedex.yuebaobao.ui.fragment.user.OtherDiamondFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class OtherHotListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_title_one)
    TextView mTvTitleOne;
    @Bind(R.id.tv_title_two)
    TextView mTvTitleTwo;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.tv_title_three)
    TextView mTvTitleThree;
    @Bind(R.id.v_line)
    View mVLine;

    /**
     * List order is page order: 0 cash, 1 diamond, 2 charm, which matches the positions handled in
     * onPageSelected and the values the index extra can take.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_other_hot_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        mVLine.setVisibility(View.GONE);
        mLayoutTitle.setTitleText("Ta\u7684\u8d21\u732e\u699c");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });

        // Makes the third tab title visible to match the three pages initData adds.
        mTvTitleThree.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

        String userId = getIntent().getStringExtra("userId");

        // index arrives as a String and is parsed at the end of initData; Integer.parseInt throws
        // NumberFormatException when it is null or not a decimal integer, so callers must send a
        // value such as "0" to "2".
        String index = getIntent().getStringExtra("index");

        mTvTitleOne.setText("\u73b0\u91d1\u699c");
        mTvTitleTwo.setText("\u94bb\u77f3\u699c");
        mTvTitleThree.setText("\u9b45\u529b\u699c");

        // Each fragment gets its own Bundle carrying the same userId, so all three pages show data
        // for the same user.
        OtherCashFragment cashFragment = new OtherCashFragment();
        Bundle cashBundle = new Bundle();
        cashBundle.putString("userId"  ,userId);
        cashFragment.setArguments(cashBundle);

        OtherDiamondFragment diamondFragment = new OtherDiamondFragment();
        Bundle diamondBundle = new Bundle();
        diamondBundle.putString("userId"  ,userId);
        diamondFragment.setArguments(diamondBundle);

        OtherCharmFragment charmFragment = new OtherCharmFragment();
        Bundle charmBundle = new Bundle();
        charmBundle.putString("userId"  ,userId);
        charmFragment.setArguments(charmBundle);

        fragments.add(cashFragment);
        fragments.add(diamondFragment);
        fragments.add(charmFragment);

        BaseFragmentPagerAdapter<BaseFragment> pagerAdapter = new BaseFragmentPagerAdapter<>(getSupportFragmentManager(), fragments);

        mPager.setAdapter(pagerAdapter);
        // 3 is the tab count and has to equal fragments.size().
        mIndicator.setTabLayout(mLayoutIndicatorTab, 3);
        // Runs after setAdapter, so the pager already has its three pages when the start index is
        // applied; "1", for example, opens the diamond page.
        mIndicator.setViewPager(mPager, Integer.parseInt(index));
        mIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 log nothing.
        if (position == 0) {
            EventTracker.onEvent(activity, "CashListClick");
        } else if (position == 1) {
            EventTracker.onEvent(activity, "DiamondListClick");
        } else if (position == 2) {
            EventTracker.onEvent(activity, "GlamourListClick");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
