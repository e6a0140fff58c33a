/*
 * Hosts the cash income record. initView binds the title bar, labels it and gives it a back
 * action. initData then places a single InComeFragment into the layout container.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.fragment.income.InComeFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;

/**
 * 现金明细: the cash income record (orders, red envelopes, other income), shown by InComeFragment.
 */
public class MineCashHistoryActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_mine_cash_history);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("现金明细");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
                // No extra action on this page.
            }
        });
    }

    @Override
    protected void initData() {
        // After a configuration change the fragment manager restores the earlier fragment into the
        // container, so a new one is added only when none is found; this keeps two copies from
        // stacking.
        if (getSupportFragmentManager().findFragmentById(R.id.layout_container) == null) {
            InComeFragment fragment = new InComeFragment();
            // A lazy fragment loads once it is both visible and attached; outside a pager nothing
            // else marks it visible.
            fragment.setUserVisibleHint(true);
            // commit runs asynchronously, so the fragment attaches after initData returns, and by
            // then its visible hint is already set.
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commit();
        }
    }
}
