/*
 * Full-screen dialog that reads an amount from one text field, turns it into whole fen and passes
 * it to the OnSendListener. The close and send buttons both end in dismiss, but send only does so
 * after the amount passes its checks.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 发红包: the user types an amount in yuan; send hands it on in fen (the unit of red envelope
 * money elsewhere, e.g. 52000 for 520) and closes the dialog.
 */
public class SendRedEnvelopeDialog extends BaseFullscreenDialog {

    private OnSendListener listener;
    private EditText mEtMoney;

    public SendRedEnvelopeDialog(Context context) {
        super(context);
    }

    public void setOnSendListener(OnSendListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_send_red_envelope;
    }

    @Override
    protected void initView() {
        mEtMoney = (EditText) findViewById(R.id.et_money);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Blank text is refused first with its own toast; any other text goes through the fen
     * conversion.
     */
    private void send() {
        String text = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("请输入红包金额");
            return;
        }
        int money;
        try {
            // Rounded to whole fen: "5.2" gives 520.
            money = (int) Math.round(Double.parseDouble(text) * 100);
        } catch (NumberFormatException e) {
            // Unparseable text becomes 0, so the check below rejects it with the same message.
            money = 0;
        }
        // Covers zero, negatives and amounts under half a fen: "0.004" rounds to 0.
        if (money <= 0) {
            ToastUtils.show("请输入正确的红包金额");
            return;
        }
        // With no listener, a valid send still closes the dialog.
        if (listener != null) {
            listener.onSend(money);
        }
        dismiss();
    }

    public interface OnSendListener {
        /**
         * @param money 金额, in fen
         */
        void onSend(int money);
    }
}
