/*
 * Shows a tip dialog whose content depends on type. For "1" it shows a fixed description taken
 * from the message list; otherwise it shows a vertically scrolling list of messages. onCreate
 * picks the branch and fills either the text view or sentMessages. startScroll later feeds
 * sentMessages to the scrolling view, and dismissing stops its animation. The OK button closes the
 * dialog and logs a tracking event that also depends on type.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatSetup;
import com.elnedex.yuebaobao.ui.view.AutoVerticalScrollTextView;

import java.util.ArrayList;
import java.util.List;

public class QuicklyChatTipDialog extends AppCompatDialog {

    private AutoVerticalScrollTextView scrollView;
    private TextView descView;
    List<String> sentMessages = new ArrayList<>();
    private String type;
    List<RespQChatSetup.MsgListBean> msgList;

    public QuicklyChatTipDialog(Context context,String type,List<RespQChatSetup.MsgListBean> msgList) {
        super(context);
        this.type = type;
        this.msgList = msgList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_quickly_chat_user_tip, null, false);
        setContentView(customView);
        //初始化View
        Button btnOk = (Button) customView.findViewById(R.id.btn_ok);
        descView = (TextView) customView.findViewById(R.id.tv_desc);
        scrollView = (AutoVerticalScrollTextView) customView.findViewById(R.id.atv_desc);
        // A null or any other type takes the scrolling branch. The unused view is made INVISIBLE,
        // not GONE, so it still keeps its space in the layout.
        if(TextUtils.equals(type,"1")){
            descView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.INVISIBLE);
            showInitContent();
        }else{
            scrollView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.INVISIBLE);
            collectToMessages();
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuicklyChatTipDialog.this.dismiss();

                if(TextUtils.equals(type,"1")){
                    EventTracker.trackEvent(getContext(),"UserFlashChatPageEarnCancelClick");
                    return;
                }
                EventTracker.trackEvent(getContext(),"BabyConversationYesClick");
            }
        });
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is 70 percent of the screen width; for example, a 1080-pixel-wide screen gives
        // 756.
        attributes.width = (int) (ViewUtils.getScreenRect(getContext()).width() * 0.7f);
        getWindow().setAttributes(attributes);

        //停止动画
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                scrollView.clearAnimation();
            }
        });
    }

    private void showInitContent(){
        String text = "积分兑换一对一随机语音聊天";
        // Uses the content of the first entry whose showType is "init_from". With a null or empty
        // list, or no match, the default text stays.
        if(msgList != null && msgList.size() > 0){
            for (RespQChatSetup.MsgListBean msgListBean : msgList) {
                if(TextUtils.equals(msgListBean.showType, "init_from")){
                    text = msgListBean.content;
                    break;
                }
            }
        }
        descView.setText(text);
    }

    private void collectToMessages(){
        if(msgList == null || msgList.size() <= 0){
            return;
        }
        for (RespQChatSetup.MsgListBean msgListBean : msgList) {
            // Entries with showType "init_to" are kept in list order.
            if(TextUtils.equals(msgListBean.showType, "init_to")){
                sentMessages.add(msgListBean.content);
            }
        }
    }

    /**
     * scrollView is assigned only in onCreate, so call this after the dialog has been created. It
     * hands the collected messages to the view with a delay value of 2000 and starts the first
     * scroll.
     */
    public void startScroll(){
        scrollView.setTextData(sentMessages);
        scrollView.setDelayTime(2000);
        scrollView.scrollToNext();
    }
}
