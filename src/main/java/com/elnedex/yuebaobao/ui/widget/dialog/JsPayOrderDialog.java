/*
 * Dialog fragment that asks the user to pick one of two payment options and reports the pick as a
 * string through a ChoiceListener. onCreateDialog inflates dialog_js_pay_order, binds the views,
 * selects the first option, and wraps the view in an AlertDialog. The dialog's positive button
 * dismisses it and passes payType to the callback. Taps on either option row go through onClick,
 * which sets payType and both check boxes together.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;

public class JsPayOrderDialog extends AppCompatDialogFragment {
    @Bind(R.id.iv_check_box_wechat)
    CheckBox mIvCheckBoxWechat;
    @Bind(R.id.layout_pay_wechat)
    RelativeLayout mLayoutPayWechat;
    @Bind(R.id.iv_check_box_ali)
    CheckBox mIvCheckBoxAli;
    @Bind(R.id.layout_pay_alipay)
    RelativeLayout mLayoutPayAlipay;
    /**
     * The value sent to the callback. selectWechat and selectAlipay are its only writers, and each
     * keeps it in step with the two check boxes.
     */
    String payType = "weixinOneYuan";
    private ChoiceListener<String> callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_js_pay_order, null);
        ButterKnife.bind(this, view);
        // Makes the first box checked by default, matching payType's initial value, before the
        // user taps anything.
        selectWechat();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // callback is not kept when the fragment is recreated, so it may be null here.
                dismiss();
                if (callback != null) {
                    callback.onClick(payType);
                }
            }
        });
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.layout_pay_wechat, R.id.layout_pay_alipay})
    public void onClick(View view) {
        // Selecting one row unchecks the other, so after any tap on a row exactly one box is
        // checked.
        switch (view.getId()) {
            case R.id.layout_pay_wechat:
                selectWechat();
                break;
            case R.id.layout_pay_alipay:
                selectAlipay();
                break;
        }
    }

    /**
     * Must be set before the user confirms; otherwise the confirm press only dismisses the dialog.
     */
    public void setCallback(ChoiceListener<String> listener) {
        this.callback = listener;
    }

    private void selectWechat() {
        payType = "weixinOneYuan";
        mIvCheckBoxWechat.setChecked(true);
        mIvCheckBoxAli.setChecked(false);
    }

    private void selectAlipay() {
        payType = "aliDirectOneYuan";
        mIvCheckBoxWechat.setChecked(false);
        mIvCheckBoxAli.setChecked(true);
    }
}
