/*
 * Panel action that sends a contact card. onClick opens NameCardSelectActivity for a result.
 * onActivityResult copies the chosen user's fields from the returned extras into instance fields
 * and shows a confirmation dialog. The dialog calls back into onClick(Void), which builds a
 * CardAttachment from those fields and sends it as a custom message. The fields carry state
 * between the two steps, so the callback sends whatever the last result stored.
 */
package com.elnedex.yuebaobao.nim.session.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.userinfo.UserInfoBean;
import com.elnedex.yuebaobao.nim.session.attachment.CardAttachment;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.ui.activity.msg.NameCardSelectActivity;
import com.elnedex.yuebaobao.ui.widget.dialog.SendNameCardDialog;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.util.EventTracker;

public class NameCardAction extends BaseAction implements ClickCallback<Void> {

    private String cardUserId;
    private String cardName;
    private String cardSex;
    private String cardHeadImg;
    private int cardAge;
    /**
     * The whole result bundle, reused as the dialog's arguments with recipient fields added.
     */
    private Bundle cardExtras;

    public NameCardAction() {
        super(R.drawable.nim_message_plus_name_card_selector, R.string.input_panel_name_card);
    }

    @Override
    public void onClick() {
        EventTracker.trackEvent(getActivity(), "Information_Dialog_Card");
        Intent intent = new Intent(getContainer().activity, NameCardSelectActivity.class);
        // Started on the container's activity, so the result returns through that activity; 8 is
        // the low byte that onActivityResult matches.
        getContainer().activity.startActivityForResult(intent, makeRequestCode(8));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 8:
                // A missing intent or extras ends the flow with no dialog and no message.
                if (data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    cardUserId = bundle.getString("cardUserId");
                    cardName = bundle.getString("cardName");
                    cardSex = bundle.getString("cardSex");
                    cardHeadImg = bundle.getString("cardHeadImg");
                    // An absent cardAge becomes 18; a result without it sends the age string "18".
                    cardAge = bundle.getInt("cardAge", 18);
                    cardExtras = bundle;
                    showSendDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showSendDialog() {
        SendNameCardDialog dialog = new SendNameCardDialog();

        // The recipient is looked up by session id. If the cache does not hold that user yet,
        // the recipient fields are left out.
        UserInfoBean u = UserInfoCache.getInstance().getUserInfo(getSessionId());
        if (u != null) {
            cardExtras.putString("toNickName", u.getName());
            cardExtras.putString("toHeadImg", u.getAvatar());
        }

        dialog.setArguments(cardExtras);
        dialog.setCallback(this);
        // The cast throws ClassCastException unless the activity is a FragmentActivity.
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state.
        FragmentTransaction fragmentTransaction = ((FragmentActivity) getContainer().activity).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "nameCard");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(Void result) {
        CardAttachment cardAttachment = new CardAttachment();

        cardAttachment.setAge(String.valueOf(cardAge));
        cardAttachment.setUserId(cardUserId);
        cardAttachment.setSex(cardSex);
        cardAttachment.setName(cardName);
        cardAttachment.setHeadImg(cardHeadImg);

        IMMessage msg = MessageBuilder.createCustomMessage(getSessionId(), getSessionType(), cardAttachment);
        // Sends through the container's message sender directly, the same path
        // BaseAction.sendMessage uses.
        getContainer().messageSender.sendMessage(msg);
    }
}
