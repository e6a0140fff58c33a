/*
 * Shows the user's diamond balance and a single-choice list of recharge packages, and starts a
 * diamond purchase through RechargePresenter. initView binds the views and creates the presenter;
 * initData then shows the cached login balance and asks for the package list. The presenter
 * answers through showData and showMeIncome. The packages field and the list rows share positions,
 * so the checked row index picks the package to buy. onResume asks for the balance again each time
 * the page comes back.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList;
import com.elnedex.yuebaobao.presenter.RechargePresenter;
import com.elnedex.yuebaobao.presenter.order.RechargeListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钻石: the diamond balance and the diamond packages, paid by Alipay or WeChat.
 */
public class MyDiamondActivity extends BaseActivity implements RechargeListView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_my_diamond)
    TextView mTvMyDiamond;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.rb_alipay)
    RadioButton mRbAlipay;

    private RechargePresenter presenter;
    /**
     * Starts empty so onClick and showEmpty work before the first answer. showData replaces it,
     * and its order must match the adapter rows.
     */
    private List<RespRechargeList.RechargeListEntity> packages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_my_diamond);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("我的钻石");
        mLayoutTitle.setExtraText("充值记录", null);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
                // "from" 1 makes the record page list diamond recharges.
                ActivityRouter.setFromExtra(true, 1);
                ActivityRouter.openMeRechargeList(activity);
            }
        });
        // Single choice mode is what lets getCheckedItemPosition report the tapped package in
        // onClick.
        mLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        presenter = new RechargePresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        // Shows the balance held in the session at once, until loadIncome's answer replaces it in
        // showMeIncome.
        mTvMyDiamond.setText(String.valueOf(AppSession.getLogin().diamond));
        presenter.loadRechargeOptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is read again on return, for example from the pay page.
        presenter.loadIncome();
    }

    @OnClick(R.id.btn_recharge)
    public void onClick(View v) {
        int position = mLv.getCheckedItemPosition();
        // Stops with a prompt when no row is checked, or when the index is past the current list.
        // For example, with three packages, position 3 is rejected.
        if (position == ListView.INVALID_POSITION || position >= packages.size()) {
            ToastUtils.show("请选择充值金额");
            return;
        }
        RespRechargeList.RechargeListEntity item = packages.get(position);
        // Any state other than the Alipay radio button being checked is sent as the WeChat
        // channel.
        String driverId = mRbAlipay.isChecked() ? "aliDirectDiamond" : "weixinDiamond";
        // Sends the package id, the channel and both amounts, each amount turned into a string
        // with String.valueOf.
        presenter.rechargeDiamond(item.id, driverId, String.valueOf(item.rechargeMoney), String.valueOf(item.ownMoney));
    }

    @Override
    public void showData(RespRechargeList data) {
        // A null list from the server becomes an empty one, so the loop, onClick and showEmpty
        // never see null.
        packages = data.rechargeList == null ? new ArrayList<RespRechargeList.RechargeListEntity>() : data.rechargeList;
        List<String> names = new ArrayList<>();
        for (RespRechargeList.RechargeListEntity item : packages) {
            // ownMoney is the number of diamonds, rechargeMoney the price in fen.
            names.add(item.ownMoney + "钻石    ¥" + CommonUtils.formatMoney(item.rechargeMoney));
        }
        // The names are built in the same order as packages, so a row position indexes packages
        // directly.
        mLv.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        // Only gives a prompt when the list ended up empty.
        showEmpty();
    }

    @Override
    public void showMeIncome(RespMeInCome data) {
        // Also stores the fresh balance in the session, so a later initData starts from it.
        AppSession.setDiamond(data.diamond);
        mTvMyDiamond.setText(String.valueOf(data.diamond));
    }

    @Override
    public void showEmpty() {
        if (packages.isEmpty()) {
            ToastUtils.show("暂无可充值的钻石套餐");
        }
    }

    // RechargePresenter calls hideLoading when a payment request starts and showLoading when it
    // has been answered.
    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }
}
