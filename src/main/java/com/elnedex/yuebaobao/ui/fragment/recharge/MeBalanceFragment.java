/*
 * Shows the account balance and a recharge form with a grid of preset amounts, a free amount field
 * and a choice of two payment methods. initData loads the presets and the balance through
 * RechargePresenter, which reports back through showData and showMeIncome. A preset pick and a
 * typed amount exclude each other through selectedItem and the items' isSelect flags.
 * submitRecharge turns whichever of them is present into one presenter.recharge call. Balance
 * updates also arrive by EventBus, from a system notice of type "9" or from a voucher event, and
 * are mirrored into AppSession.
 */
package com.elnedex.yuebaobao.ui.fragment.recharge;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.eventbus.EventWechatPaySuccess;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList.RechargeListEntity;
import com.elnedex.yuebaobao.presenter.RechargePresenter;
import com.elnedex.yuebaobao.presenter.order.RechargeListView;
import com.elnedex.yuebaobao.ui.adapter.RechargeListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的余额
 */
public class MeBalanceFragment extends LazyBaseFragment implements AdapterView.OnItemClickListener, RechargeListView {
    @Bind(R.id.tv_my_balance) TextView tvMyBalance;
    @Bind(R.id.tv_my_balance_tip) TextView tvMyBalanceTip;
    @Bind(R.id.layout_pay_wechat) RelativeLayout layoutPayWechat;
    @Bind(R.id.iv_check_box_wechat) CheckBox ivCheckBoxWechat;
    @Bind(R.id.layout_pay_alipay) RelativeLayout layoutPayAlipay;
    @Bind(R.id.iv_check_box_ali) CheckBox ivCheckBoxAli;
    @Bind(R.id.btn_recharge) Button btnRecharge;
    @Bind(R.id.gv) ScrollGridView mGv;
    private RechargeListAdapter adapter;

    private RechargePresenter presenter;
    private List<RechargeListEntity> rechargeList = new ArrayList<>();
    /**
     * The preset to pay for, or null when none is picked; when an amount is typed, submitRecharge
     * replaces it with a newly built entity.
     */
    private RechargeListEntity selectedItem = null;

    @Bind(R.id.ll_balance) LinearLayout mLlBalance;
    @Bind(R.id.et_custom_money) EditText mEtCustomMoney;
    /**
     * Static, so the focus event is tracked once per process, not once per fragment.
     */
    private static boolean overridePriceTracked = false;


    @Override
    protected View createView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_balance, null, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initView(View contentView) {
        // Registered in initView and unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        presenter = new RechargePresenter();
        presenter.setView(this);
        mEtCustomMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String customMoney = s.toString();
                // Typing clears a grid pick only when a pick exists and the text is not empty, so
                // deleting the text never restores the pick.
                if (!TextUtils.isEmpty(customMoney) && selectedItem != null) {
                    for (RechargeListEntity item : rechargeList) {
                        item.isSelect = false;
                    }

                    selectedItem = null;
                    adapter.notifyDataSetChanged();
                }
            }
        });

        mEtCustomMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus removes the highlight from every preset but keeps selectedItem;
                // afterTextChanged drops it once text is typed.
                if (hasFocus) {
                    if (overridePriceTracked == false) {
                        overridePriceTracked = true;
                        EventTracker.track(getActivity(), "Wallet_OverridePrice");
                    }
                    for (RechargeListEntity item : rechargeList) {
                        item.isSelect = false;
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter gets rechargeList, which showData later refills in place.
        adapter = new RechargeListAdapter(getActivity(), rechargeList);
        mGv.setAdapter(adapter);

        //充值金额
        presenter.loadRechargeList();
        presenter.loadIncome();
        mGv.setOnItemClickListener(this);

        // WeChat is the default payment method until the user picks another.
        selectWechatPay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_balance, R.id.layout_pay_wechat, R.id.layout_pay_alipay, R.id.btn_recharge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_balance:
                hideKeyboard(v);
                break;
            case R.id.layout_pay_wechat:
                //选择微信支付
                selectWechatPay();
                break;
            case R.id.layout_pay_alipay:
                //选择支付宝支付
                selectAliPay();
                break;
            case R.id.btn_recharge:
                //充值
                submitRecharge();
                break;

        }
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
    }


    /**
     * The two boxes are always set opposite; submitRecharge reads only the Alipay box, so anything
     * else pays by WeChat.
     */
    private void selectAliPay() {
        ivCheckBoxWechat.setChecked(false);
        ivCheckBoxAli.setChecked(true);
    }

    private void selectWechatPay() {
        ivCheckBoxWechat.setChecked(true);
        ivCheckBoxAli.setChecked(false);
    }

    private void submitRecharge() {
        // A typed amount takes precedence over a grid pick, even when a preset is still selected.
        String customMoneyStr = mEtCustomMoney.getText().toString().trim();
        if (!TextUtils.isEmpty(customMoneyStr)) {//自定义充值金额充值
            int customMoney = 0;
            try {
                // Whole yuan only: "12.5" or "abc" fail to parse and leave 0, while "0" or "-5"
                // parse but are rejected below. Tracking fires only when the parse succeeds.
                customMoney = Integer.valueOf(customMoneyStr);
                EventTracker.track(getActivity(), "Wallet_OverridePrice_Recharge");

            } catch (Exception e) {

            }
            if (customMoney <= 0) {
                ToastUtils.show("充值金额格式不正确");
                return;
            }
            // A new entity carries the typed amount under the fixed id "99999", with both money
            // fields set to yuanToFen of the amount.
            selectedItem = new RechargeListEntity();
            selectedItem.id = "99999";
            selectedItem.rechargeMoney = CommonUtils.yuanToFen(customMoney);
            selectedItem.ownMoney = CommonUtils.yuanToFen(customMoney);
        } else {//按充值金额选项充值
            if (selectedItem == null) {
                ToastUtils.show("请选择充值金额");
                return;
            }
        }

        String payType;
        if (ivCheckBoxAli.isChecked()) {
            payType = "aliDirect";
        } else {
            payType = "weixin";
            // For WeChat, the SDK wrapper is initialised with the activity and its pay support
            // checked first; without support no recharge is sent.
            ShareToWechat shareToWechat = ShareToWechat.getInstance();
            shareToWechat.init(getActivity());
            boolean isSupport = shareToWechat.isSupportPay();
            if (!isSupport) {
                ToastUtils.show("当前微信版本不支持支付功能");
                return;
            }
        }
        // Both money values go to the presenter as strings of the entity's rechargeMoney and
        // ownMoney.
        presenter.recharge(selectedItem.id, payType, String.valueOf(selectedItem.rechargeMoney), String.valueOf(selectedItem.ownMoney));
    }


    /**
     * Here hideLoading displays the dialog, and showLoading below dismisses it.
     */
    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showEmpty() {
    }


    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showData(RespRechargeList bean) {
        // Clearing and then calling addAll refills the list object the adapter was built with,
        // instead of swapping the reference.
        rechargeList.clear();
        rechargeList.addAll(bean.rechargeList);
        adapter.notifyDataSetChanged();

        // The loaded balance is shown and also stored through AppSession.setRecharge.
        tvMyBalance.setText(" ¥ " + CommonUtils.formatMoney(bean.recharge));
        AppSession.setRecharge(bean.recharge);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every flag is cleared before the tapped item is marked, so at most one preset is
        // highlighted.
        RechargeListEntity tempItem = (RechargeListEntity) parent.getItemAtPosition(position);
        for (RechargeListEntity item : rechargeList) {
            item.isSelect = false;
        }
        if (tempItem != null) {
            tempItem.isSelect = true;
            // rechargeMoney / 100 is integer division: 5000 gives Wallet_50_Recharge, and 5050
            // also gives 50.
            EventTracker.track(getActivity(), "Wallet_${rechargeMoney}_Recharge".replace("${rechargeMoney}", "" + tempItem.rechargeMoney / 100));
            selectedItem = tempItem;
        }
        // Focus leaves the field and the keyboard hides, but any typed text stays and still takes
        // precedence in submitRecharge.
        mEtCustomMoney.clearFocus();
        CommonUtils.hideKeyboard(getActivity(), mEtCustomMoney);
        adapter.notifyDataSetChanged();

    }

    public void onRechargeSuccess() {
        // showLoading calls hideLoadingDialog.
        showLoading();
        ToastUtils.show("充值成功");
    }


    @Override
    public void showMeIncome(RespMeInCome bean) {
        // A null response is ignored; otherwise the balance is written into the login object and
        // shown.
        if (bean != null) {
            AppSession.getLogin().recharge = bean.recharge;
            tvMyBalance.setText("¥ " + CommonUtils.formatMoney(bean.recharge));
        }
    }

    @Subscribe
    public void onEventMainThread(EventWechatPaySuccess pay) {
    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg msg) {
        // Only notices of type "9" are handled: they dismiss the loading dialog, show the success
        // toast and take the new total from msgEntity.totalRecharge.
        if (TextUtils.equals(msg.msgType, "9")) {
            onRechargeSuccess();
            tvMyBalance.setText(" ¥ " + CommonUtils.formatMoney((double) msg.msgEntity.totalRecharge));
            AppSession.setRecharge(msg.msgEntity.totalRecharge);
        }
    }

    @Subscribe
    public void onEventMainThread(EventVoucher eventVoucher) {
        if (eventVoucher != null) {
            // Redraws the balance from the recharge value stored on the login object.
            tvMyBalance.setText(" ¥ " + CommonUtils.formatMoney((double) AppSession.getLogin().recharge));
        }
    }


    @Override
    public Activity getHostActivity() {
        // Returns the hosting activity, which is null once the fragment is detached.
        return super.getActivity();
    }
}
