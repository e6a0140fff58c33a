/*
 * Shows the wallet as two tabs over a ViewPager. initView binds the views and wires the title
 * bar's back and extra actions. initData then builds the fragment list, hands it to
 * RechargeConsumeAdapter and links the tab strip to the pager. initView must run first, because
 * initData uses the bound pager and tabs.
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
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.RechargeConsumeAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.fragment.recharge.ConsumeHistoryFragment;
import com.elnedex.yuebaobao.ui.fragment.recharge.MeBalanceFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包: recharging the balance and the consumption record, one tab each; the title's extra
 * action opens the recharge record.
 */
public class MeWalletActivity extends BaseActivity {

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
        // Binding must come first: every later line here and in initData reads the bound fields,
        // which stay null until this call.
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("我的钱包");
        mLayoutTitle.setExtraText("充值记录", null);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
                EventTracker.track(activity, "Wallet_RechargeRecord");
                ActivityRouter.openMeRechargeList(activity);
            }
        });
    }

    @Override
    protected void initData() {
        // Page order follows RechargeConsumeAdapter's titles: recharge, then consumption. The
        // consumption list reads the cash record ("from" 0).
        List<LazyBaseFragment> fragments = new ArrayList<>();
        fragments.add(new MeBalanceFragment());
        ConsumeHistoryFragment consumeFragment = new ConsumeHistoryFragment();
        // The argument bundle is set before the adapter attaches the fragment, which is when
        // Fragment.setArguments still accepts it.
        Bundle bundle = new Bundle();
        bundle.putInt("from", 0);
        consumeFragment.setArguments(bundle);
        fragments.add(consumeFragment);
        mPager.setAdapter(new RechargeConsumeAdapter(getSupportFragmentManager(), fragments));
        // setupWithViewPager takes the tab texts from the adapter's page titles, so the tabs need
        // no text of their own and follow the fragment order above.
        mTabs.setupWithViewPager(mPager);
    }
}
