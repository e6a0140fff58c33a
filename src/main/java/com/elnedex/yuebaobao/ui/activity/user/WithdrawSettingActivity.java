/*
 * Lets the user set the Alipay account that withdrawals are paid to, and shows the verified name
 * it must belong to. initData fills in the name and current account from the login kept in
 * AppSession. onClick checks the entered account and hands it to AlipayAccountPresenter, whose
 * success arrives in showAlipayUpdate. That callback writes the account back into the session,
 * posts EventPayAccount and closes the page.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.eventbus.EventPayAccount;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateAlipayAccount;
import com.elnedex.yuebaobao.presenter.AlipayAccountPresenter;
import com.elnedex.yuebaobao.presenter.order.AlipayAccountView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现设置: the Alipay account withdrawals are paid to. It must belong to the verified name.
 */
public class WithdrawSettingActivity extends BaseActivity implements AlipayAccountView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;
    @Bind(R.id.et_account)
    EditText mEtAccount;

    private AlipayAccountPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_withdraw_setting);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("提现设置");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                ViewUtils.hideKeyboard(activity);
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
            }
        });
        presenter = new AlipayAccountPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        // AppSession.getLogin() is used here without a null check, so a login must be in the
        // session when this page opens.
        mTvAccountName.setText(AppSession.getLogin().veritifiedName);
        mEtAccount.setText(AppSession.getLogin().veritifiedAccount);
        // Puts the cursor at the end of the prefilled account so that typing extends it.
        mEtAccount.setSelection(mEtAccount.getText().length());
    }

    @OnClick(R.id.btn_save)
    public void onClick(View v) {
        // Trimmed first, so spaces around the account are neither checked nor saved.
        String account = mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("请输入支付宝账号");
            return;
        }
        // An Alipay account is a phone number or an e-mail address.
        if (!CommonUtils.isPhoneNumber(account) && !Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
            // The account is refused only when it is neither a phone number nor an e-mail address;
            // either form alone passes.
            ToastUtils.show("请输入正确的支付宝账号");
            return;
        }
        ViewUtils.hideKeyboard(activity);
        presenter.updateAlipayAccount(account);
    }

    /**
     * The saved account is kept in the session; the withdraw page shows it on EventPayAccount.
     */
    @Override
    public void showAlipayUpdate(RespUpdateAlipayAccount respData, String account) {
        // The account sent in the request is written into the session, so the next opening of this
        // page prefills it.
        AppSession.getLogin().veritifiedAccount = account;
        EventBus.getDefault().post(new EventPayAccount());
        ToastUtils.show("提现账号设置成功");
        finishPage();
    }

    /**
     * AlipayAccountPresenter answers through showAlipayUpdate only.
     */
    @Override
    public void showData(Object data) {
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }
}
