/*
 * Shows a full-screen payment sheet for a timed chat order. The user picks 15, 30 or 60 minutes
 * from the notice's prices and a payment method, then pay() sends the order id, minutes, amount
 * and channel to QChatPayPresenter. setupViews runs from onCreate after binding. It fills in the
 * prices, wires the duration checkboxes to updatePriceSelection, and picks balance or payType 1
 * depending on whether the login balance covers price15. onClick keeps payType and the three
 * method checkboxes in step, and any message the presenter shows closes the dialog, which fires
 * PayTypeListener.onDismissed.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.presenter.QChatPayPresenter;
import com.elnedex.yuebaobao.presenter.order.ActivityMessageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.Locale;

public class QChatPayDialog extends AppCompatDialog implements ActivityMessageView {
    @Bind(R.id.iv_check_box_wechat)
    CheckBox mIvCheckBoxWechat;
    @Bind(R.id.layout_pay_wechat)
    RelativeLayout mLayoutPayWechat;
    @Bind(R.id.iv_check_box_ali)
    CheckBox mIvCheckBoxAli;
    @Bind(R.id.layout_pay_alipay)
    RelativeLayout mLayoutPayAlipay;
    @Bind(R.id.tv_recharge_enough_icon)
    ImageTextView mTvRechargeEnoughIcon;
    @Bind(R.id.tv_recharge_enough)
    TextView mTvRechargeEnough;
    @Bind(R.id.iv_check_box_recharge_enough)
    CheckBox mIvCheckBoxRechargeEnough;
    @Bind(R.id.layout_pay_recharge_enough)
    RelativeLayout mLayoutPayRechargeEnough;
    @Bind(R.id.btn_qchat_dialog_pay)
    AppCompatButton mBtnQchatDialogPay;
    @Bind(R.id.cb_chat_15)
    CheckBox mCbChat15;
    @Bind(R.id.tv_price_15)
    TextView mTvPrice15;
    @Bind(R.id.cb_chat_30)
    CheckBox mCbChat30;
    @Bind(R.id.tv_price_30)
    TextView mTvPrice30;
    @Bind(R.id.cb_chat_60)
    CheckBox mCbChat60;
    @Bind(R.id.tv_price_60)
    TextView mTvPrice60;
    @Bind(R.id.ll_outside)
    LinearLayout mLlOutside;
    @Bind(R.id.card_content)
    CardView mCardContent;
    /**
     * Hooks for the host: onPayTypeSelected fires from pay() only for methods 1 and 2, and
     * onDismissed fires on every dismissal.
     */
    public interface PayTypeListener {
        void onPayTypeSelected(int type);
        void onDismissed();
    }
    public PayTypeListener listener;

    private int payType = 1; // 1：微信 2：支付宝 3：余额
    private int selection = -1;
    private QChatPayPresenter payPresenter;
    /**
     * Set once in setupViews; onClick uses it to ignore taps on the balance row when the balance
     * can't cover price15.
     */
    private boolean canPayWithBalance;
    private SystemNoticeMsgEntity notice;
    private Activity activity;

    /**
     * context builds the dialog and its views; activity is kept separately for EventTracker and is
     * what getActivity returns.
     */
    public QChatPayDialog(Context context, Activity activity, SystemNoticeMsgEntity notice) {
        super(context, R.style.Dialog_Fullscreen_1);
        this.notice = notice;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before setupViews runs, because it reads every price and
        // checkbox field.
        View view = View.inflate(getContext(), R.layout.dialog_quickly_chat_freetime_tip, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        // Close icon, outside tap, back press and presenter messages all end here through dismiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });

        setupViews();
    }

    /**
     * 初始化view
     */
    private void setupViews() {
        // With no notice, the prices, listeners and balance check are all skipped, and no
        // presenter is created.
        if (notice != null) {
            payPresenter = new QChatPayPresenter();
            payPresenter.setView(this);

            mTvPrice15.setText(String.format(Locale.CHINA, "¥ %s", CommonUtils.formatMoney(notice.price15)));
            mTvPrice30.setText(String.format(Locale.CHINA, "¥ %s", CommonUtils.formatMoney(notice.price30)));
            mTvPrice60.setText(String.format(Locale.CHINA, "¥ %s", CommonUtils.formatMoney(notice.price60)));

            // Only the 60 label is highlighted at the start and no checkbox is checked here; pay()
            // falls back to 60 minutes when none is checked.
            mTvPrice60.setSelected(true);

            // updatePriceSelection itself unchecks the other boxes, and each box that flips to
            // false re-enters it with isChecked false. Example: with 15 checked, tapping 30 runs
            // updatePriceSelection(30, true); its setChecked(false) on 15 then runs
            // updatePriceSelection(15, false), which logs the 15 event and clears that highlight.
            mCbChat15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updatePriceSelection(15, isChecked);
                }
            });
            mCbChat30.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updatePriceSelection(30, isChecked);
                }
            });
            mCbChat60.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updatePriceSelection(60, isChecked);
                }
            });

            // The balance is an int from the session, and only price15 is compared with it.
            // Example: price15 "10" with balance 20 checks the balance row and sets payType 3;
            // with balance 5 the row is disabled and payType falls back to 1.
            int recharge = AppSession.getLogin().recharge;
            mTvRechargeEnough.setText(CommonUtils.formatMoney((double) recharge) + "元");

            if (Integer.valueOf(notice.price15) <= recharge) {
                payType = 3;
                mIvCheckBoxRechargeEnough.setChecked(true);
                canPayWithBalance = true;
            } else {
                canPayWithBalance = false;
                mLayoutPayRechargeEnough.setEnabled(false);

                payType = 1;
                mIvCheckBoxWechat.setChecked(true);
                mIvCheckBoxRechargeEnough.setChecked(false);
            }

        }
    }

    @OnClick({R.id.iv_close, R.id.layout_pay_wechat, R.id.layout_pay_alipay, R.id.layout_pay_recharge_enough, R.id.ll_outside, R.id.card_content, R.id.btn_qchat_dialog_pay})
    public void onClick(View view) {
        // The method checkboxes behave as a radio group: each branch sets payType and checks only
        // its own box.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                EventTracker.onEvent(activity, "UserConversationCloseClick");
                break;
            case R.id.layout_pay_wechat:
                payType = 1;
                mIvCheckBoxWechat.setChecked(true);
                mIvCheckBoxAli.setChecked(false);
                mIvCheckBoxRechargeEnough.setChecked(false);
                break;
            case R.id.layout_pay_alipay:
                payType = 2;
                mIvCheckBoxWechat.setChecked(false);
                mIvCheckBoxAli.setChecked(true);
                mIvCheckBoxRechargeEnough.setChecked(false);
                break;
            case R.id.layout_pay_recharge_enough:
                // When the balance is too small the tap is ignored and the current method stays
                // selected.
                if (canPayWithBalance) {
                    payType = 3;
                    mIvCheckBoxWechat.setChecked(false);
                    mIvCheckBoxAli.setChecked(false);
                    mIvCheckBoxRechargeEnough.setChecked(true);
                }

                break;
            // A tap outside logs the same event as the close icon; card_content has no case, so a
            // tap on it does nothing here.
            case R.id.ll_outside:
                dismiss();
                EventTracker.onEvent(activity, "UserConversationCloseClick");
                break;
            case R.id.btn_qchat_dialog_pay:
                pay();
                break;
        }
    }

    private void pay() {
        // The first checked duration wins, in the order 15, 30, 60; with none checked, pay() keeps
        // the default of 60 minutes at price60.
        boolean is15Checked = mCbChat15.isChecked();
        boolean is30Checked = mCbChat30.isChecked();
        boolean is60Checked = mCbChat60.isChecked();

        String minute = "60";
        String amount = notice.price60;

        if (is15Checked) {
            minute = "15";
            amount = notice.price15;
        } else if (is30Checked) {
            minute = "30";
            amount = notice.price30;
        } else if (is60Checked) {
            minute = "60";
            amount = notice.price60;
        }

        // Maps payType to the channel string passed to the presenter. Methods 1 and 2 notify the
        // listener; the balance method does not.
        String channel = "weixinOTOWeb";

        if (payType == 1) {
            channel = "weixinOTOWeb";
            if (listener != null) {
                listener.onPayTypeSelected(1);
            }
        } else if (payType == 2) {
            channel = "aliDirectOTO";
            if (listener != null) {
                listener.onPayTypeSelected(2);
            }

        } else if (payType == 3) {
            channel = "recharge";
        }

        // amount fills both amount arguments. Example: 30 checked with payType 2 gives
        // submitQChatPay(otoOrderId, "30", price30, price30, "aliDirectOTO"). payPresenter exists
        // only if notice was non-null during setup.
        payPresenter.submitQChatPay(notice.otoOrderId, minute, amount, amount, channel);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void showData(Object entity) {

    }

    /**
     * Any message from the presenter closes the dialog; msg itself is not displayed.
     */
    @Override
    public void showMessage(String msg) {
        dismiss();
    }

    /**
     * Returns the activity given to the constructor, which may differ from getContext().
     */
    @Override
    public Activity getActivity() {
        return activity;
    }


    /**
     * time picks which checkbox and label pair to update, and a true isChecked clears the other
     * two. setChecked on the box that raised the event changes nothing, since the box already has
     * that state.
     */
    private void updatePriceSelection(int time, boolean isChecked) {
        if(time == 15){
            EventTracker.onEvent(activity, "UserConversation15MinClick");
            mTvPrice15.setSelected(isChecked);
            mCbChat15.setChecked(isChecked);

            if (isChecked) {
                mCbChat30.setChecked(false);
                mCbChat60.setChecked(false);

                mTvPrice30.setSelected(false);
                mTvPrice60.setSelected(false);
            }

        }else if(time == 30){
            EventTracker.onEvent(activity, "UserConversation30MinClick");
            mTvPrice30.setSelected(isChecked);
            mCbChat30.setChecked(isChecked);

            if (isChecked) {
                mCbChat15.setChecked(false);
                mCbChat60.setChecked(false);

                mTvPrice15.setSelected(false);
                mTvPrice60.setSelected(false);
            }

        }else if(time == 60){
            EventTracker.onEvent(activity, "UserConversation60MinClick");
            mTvPrice60.setSelected(isChecked);
            mCbChat60.setChecked(isChecked);

            if (isChecked) {
                mCbChat30.setChecked(false);
                mCbChat15.setChecked(false);

                mTvPrice30.setSelected(false);
                mTvPrice15.setSelected(false);
            }
        }

        // The pay button is enabled only while at least one duration is checked, so unchecking the
        // last one disables it.
        if(!mCbChat15.isChecked()&&!mCbChat30.isChecked()&&!mCbChat60.isChecked()){
            mBtnQchatDialogPay.setEnabled(false);
        }else {
            mBtnQchatDialogPay.setEnabled(true);
        }
    }

    /**
     * super closes the dialog first, which also fires onDismissed, and then the close event is
     * logged.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventTracker.onEvent(activity, "UserConversationCloseClick");
    }

    public void setListener(PayTypeListener listener) {
        this.listener = listener;
    }
}
