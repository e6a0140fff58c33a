/*
 * Confirmation dialog for sending a profile card. onCreateDialog fills the recipient and card
 * views from the arguments, loading both heads at SIZE_100, and wires the two buttons. The only
 * state beyond the arguments is the callback set from outside.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.util.ImageLoader;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

/**
 * 发送名片确认: shows the recipient (toNickName, toHeadImg) and the chosen card (cardName,
 * cardHeadImg, cardSex "1" male / "2" female, cardAge) from the arguments. Send calls the callback
 * and closes; cancel only closes.
 */
public class SendNameCardDialog extends AppCompatDialogFragment {

    /**
     * Not kept in the arguments, so a fragment recreated by the system has none, and send then
     * only closes.
     */
    private ClickCallback<Void> callback;

    public void setCallback(ClickCallback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set; a missing string key reads as null.
        Bundle args = getArguments();
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_send_name_card, null);
        ((TextView) dialogView.findViewById(R.id.tv_to_name)).setText(args.getString("toNickName"));
        ImageLoader.displayImage(ImageUrlUtils.getHeadUrl(args.getString("toHeadImg"), ImageSize.SIZE_100),
                (ImageView) dialogView.findViewById(R.id.iv_to_head));
        ((TextView) dialogView.findViewById(R.id.tv_card_name)).setText(args.getString("cardName"));
        ImageLoader.displayImage(ImageUrlUtils.getHeadUrl(args.getString("cardHeadImg"), ImageSize.SIZE_100),
                (ImageView) dialogView.findViewById(R.id.iv_card_head));
        // Any cardSex other than "1" or "2" gives an empty sex, so the text starts with a space.
        // Without cardAge the age is 18, giving "男 18岁" for a male card.
        String sex = "1".equals(args.getString("cardSex")) ? "男" : ("2".equals(args.getString("cardSex")) ? "女" : "");
        ((TextView) dialogView.findViewById(R.id.tv_card_info)).setText(sex + " " + args.getInt("cardAge", 18) + "岁");

        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before calling back; the callback's argument is always null since its
                // type is Void.
                dismiss();
                if (callback != null) {
                    callback.onClick(null);
                }
            }
        });
        return new AlertDialog.Builder(getContext()).setView(dialogView).create();
    }
}
