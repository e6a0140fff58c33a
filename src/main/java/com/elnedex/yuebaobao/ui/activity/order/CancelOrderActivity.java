/*
 * Lets the user pick or type a reason and sends a cancellation for one order through
 * CancelOrderPresenter. initData reads the order id and cancel type from the intent and fills the
 * radio group from one of two string arrays. onClick builds the reason text and hands it to the
 * presenter, and showCancelResult then posts the new order state and closes the page. showLoading
 * and hideLoading lock and unlock the submit button around the request.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespCancelOrder;
import com.elnedex.yuebaobao.presenter.CancelOrderPresenter;
import com.elnedex.yuebaobao.presenter.order.CancelOrderView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 取消订单 (the buyer, CANCEL_TYPE_USER; the sender of a broadcast order, CANCEL_TYPE_MAKE) or
 * 拒绝订单 (the provider, CANCEL_TYPE_SERVICE), with a reason.
 */
public class CancelOrderActivity extends BaseActivity implements CancelOrderView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rg_reason)
    RadioGroup mRgReason;
    @Bind(R.id.et_reason)
    EditText mEtReason;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    private CancelOrderPresenter presenter;
    private String orderId;
    /**
     * Holds one of the CANCEL_TYPE_* strings from the intent; it picks the title, the list of
     * reasons and the state posted after success.
     */
    private String cancelType;
    /**
     * Kept from onClick so that showCancelResult posts the same text that was sent.
     */
    private String reason;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_cancel_order);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        presenter = new CancelOrderPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        cancelType = getIntent().getStringExtra("orderCancelType");
        // Any type other than CANCEL_TYPE_SERVICE, including a missing extra, gets the cancel
        // title and the cancel reasons.
        boolean reject = TextUtils.equals(cancelType, "CANCEL_TYPE_SERVICE");
        mLayoutTitle.setTitleText(reject ? R.string.order_title_reject : R.string.order_cancel);
        for (String item : getResources().getStringArray(reject ? R.array.order_reject_reasons : R.array.order_cancel_reasons)) {
            // Inflated with the group as parent but not attached, so that addView can place it.
            // These buttons have no ids of their own, so RadioGroup gives each one an id when it
            // is added, and getCheckedRadioButtonId relies on that.
            RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.item_order_radio, mRgReason, false);
            button.setText(item);
            mRgReason.addView(button);
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        // With nothing checked the id is -1, findViewById returns null, and the next check treats
        // that as no choice.
        RadioButton checked = (RadioButton) mRgReason.findViewById(mRgReason.getCheckedRadioButtonId());
        String more = mEtReason.getText().toString().trim();
        if (checked == null && TextUtils.isEmpty(more)) {
            ToastUtils.show(R.string.order_choose_reason);
            return;
        }
        // With only a chosen reason, the reason text is used; with only typed text, the typed text
        // is used. With both, they are joined by a full-width colon, so chosen "A" and typed "B"
        // give "A：B".
        reason = checked == null ? more : TextUtils.isEmpty(more) ? checked.getText().toString() : checked.getText() + "：" + more;
        // cancelType is passed through unchanged, so the presenter gets the same value the intent
        // carried.
        presenter.cancelOrder(orderId, reason, cancelType);
    }

    @Override
    public void showCancelResult(RespCancelOrder respData) {
        // 10: refused by the provider; 13: a broadcast order withdrawn; 12: cancelled by the buyer.
        EventOrderState event = new EventOrderState();
        event.orderId = orderId;
        // Any other type, including null, ends as 12.
        event.orderState = TextUtils.equals(cancelType, "CANCEL_TYPE_SERVICE") ? "10"
                : TextUtils.equals(cancelType, "CANCEL_TYPE_MAKE") ? "13" : "12";
        event.cancelReason = reason;
        postEvent(event);
        ToastUtils.show(R.string.order_cancel_success);
        finishPage();
    }

    /**
     * This is the generic result path; it casts to RespCancelOrder, so any other result type fails
     * here.
     */
    @Override
    public void showData(Object data) {
        showCancelResult((RespCancelOrder) data);
    }

    /**
     * Disabling the button keeps another submit from starting while the request runs; hideLoading
     * turns it back on.
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
        mBtnSubmit.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
        mBtnSubmit.setEnabled(true);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }
}
