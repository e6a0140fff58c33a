/*
 * Explains applying for a chat room and sends the user on. The title's extra action opens the
 * rules page in a web view, and back closes the page. The apply button logs an event and opens a
 * message session with the reviewer whose id, nickname and avatar come from the session login.
 * initData loads nothing.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.EventTracker;

public class ApplyChatRoomExplainActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_apply_btn)
    Button mLayoutApplyBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_apply_chat_room_explain);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                ActivityRouter.openHtmlWebView(activity, "http://web.chatapp.example/agreement/chatroom", "聊天室规则");
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Only this id is bound, so the switch has one real case.
     */
    @OnClick(R.id.layout_apply_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_apply_btn:
                EventTracker.onEvent(activity, "MY_OpenMyChatroom_Apply_Click");
                RespLogin respLogin = AppSession.getLogin();
                ActivityRouter.openSessionWithMessage(activity, respLogin.roomCheckUserId, respLogin.roomCheckNickName, respLogin.roomCheckHeadImg, null);
                break;
            default:
                break;
        }

    }
}
