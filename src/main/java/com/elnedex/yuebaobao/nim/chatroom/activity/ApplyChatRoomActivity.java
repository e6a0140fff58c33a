/*
 * Lets the signed-in user edit their own chat room's name and welcome text, pick a room type,
 * submit the change and then open the room. initData fills the inputs from the session login and
 * builds the type list and a name-to-entry map from the authorized room types. The type popup
 * writes the picked name into roomType. Send checks both texts and passes them to the presenter.
 * Its showChatRoomUpdate callback writes the result and the picked type's values back into the
 * session login, then checks the record-audio permission before opening the room and closing this
 * page.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyChatRoom;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateChatRoomInfo;
import com.elnedex.yuebaobao.presenter.ChatRoomLogPresenter;
import com.elnedex.yuebaobao.presenter.order.ApplyChatRoomView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.widget.pop.BaseSlidePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.SingleWheelPopWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyChatRoomActivity extends BaseActivity implements ApplyChatRoomView {

    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_close)
    TextView mIvClose;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_chat_room_type)
    ImageTextView mTvChatRoomType;
    @Bind(R.id.et_chat_room_welcome)
    EditText mEtChatRoomWelcome;
    @Bind(R.id.tv_welcome_count)
    TextView mTvWelcomeCount;
    @Bind(R.id.btn_send)
    Button mBtnSend;

    /**
     * Name of the currently picked room type, and the key used in roomAuthMap after an update;
     * stays null when the login has no authorized types.
     */
    private String roomType;
    /**
     * Authorized type names in login order, used as the popup's rows; a repeated name appears
     * twice here.
     */
    private List<String> typeNames = new ArrayList<>();
    /**
     * Type name to its authorized entry; when two entries share a name the later one replaces the
     * earlier, so the lookup gets the last.
     */
    private Map<String, RespLogin.RoomAuthEntity> roomAuthMap = new HashMap<>();
    private ChatRoomLogPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarTintEnabled = false;
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_apply_chat_room);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Only shows the count against 15 (seven characters read 7/15); this watcher does
                // not cut the text.
                mTvCount.setText(length + "/" + 15);
            }
        });
        mEtChatRoomWelcome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Same count display for the welcome text against 100; it does not limit input
                // either.
                mTvWelcomeCount.setText(length + "/" + 100);
            }
        });
        // The presenter is created here, so submitApply and the title taps depend on initView
        // having run.
        presenter = new ChatRoomLogPresenter();
        presenter.setView(this);
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shifts the stored tap times left and puts the newest at the end, so
                // clickTimes[0] is the previous tap. Taps at 1000 and 1300 ms leave {1000, 1300},
                // and since 1000 >= 1300 - 500 the log dialog opens. The zero start value fails
                // the check on a first tap once uptime passes 500 ms.
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                //实现数组的位移左移
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (clickTimes[0] >= SystemClock.uptimeMillis() - 500) {
                    presenter.showUploadLogDialog();
                }
            }
        });
    }

    //点击数组
    long[] clickTimes = new long[2];

    @Override
    protected void initData() {
        String roomName = AppSession.getLogin().roomName;
        String roomAnnouncement = AppSession.getLogin().roomAnnouncement;
        if (!TextUtils.isEmpty(roomName)) {
            mEtInput.setText(roomName);
            // Puts the cursor after the shown text. When the field holds all of roomName or less,
            // the field's own length is used, so setSelection never gets an index past the text.
            if (roomName.length() >= mEtInput.length()) {
                mEtInput.setSelection(mEtInput.length());
            } else {
                mEtInput.setSelection(roomName.length());
            }
        }

        if (!TextUtils.isEmpty(roomAnnouncement)) {
            mEtChatRoomWelcome.setText(roomAnnouncement);
        }

        List<RespLogin.RoomAuthEntity> roomAuthorize = AppSession.getLogin().roomAuthorize;

        // With no authorized types both collections stay empty and roomType stays null.
        if (!CollectionUtils.isEmpty(roomAuthorize)) {
            for (RespLogin.RoomAuthEntity roomAuthEntity : roomAuthorize) {
                typeNames.add(roomAuthEntity.typeName);
                roomAuthMap.put(roomAuthEntity.typeName, roomAuthEntity);
            }
            // The first authorized type is the default choice until the popup changes it.
            roomType = typeNames.get(0);
            mTvChatRoomType.setText(roomType);
        }

    }


    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showData(RespApplyChatRoom resp) {

    }


    @OnClick({R.id.iv_back_new, R.id.iv_close, R.id.tv_chat_room_type, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_new:
                finishPage();
                break;
            // Opens the chat room rules page in a web view.
            case R.id.iv_close://跳转聊天室规则
                ActivityRouter.openHtmlWebView(activity, "http://web.chatapp.example/agreement/chatroom?name=", "聊天室规则");
                break;
            case R.id.tv_chat_room_type://类型选择
                ViewUtils.getScreenRect(activity);
                showRoomTypePopup();
                break;
            case R.id.btn_send://提交申请
                submitApply();
                break;
        }
    }

    /**
     * 显示聊天室类型弹窗
     */
    private void showRoomTypePopup() {
        EventTracker.onEvent(activity, "Chatroom_Open_Type");
        // The popup lists typeNames with roomType as the current choice; the clicked row's tag
        // text becomes the new roomType and the label.
        SingleWheelPopWindow popWindow = new SingleWheelPopWindow(activity);
        popWindow.setData(typeNames, new BaseSlidePopWindow.ViewClickListener() {
            @Override
            public void onClick(View v) {
                roomType = v.getTag().toString();
                mTvChatRoomType.setText(roomType);
            }
        }, roomType);

        // Makes the popup's background drawable fully transparent.
        popWindow.getBackground().setAlpha(0);

        //显示窗口
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置

    }

    /**
     * Checks the name first and then the welcome text; an empty one shows a toast and stops. Room
     * id and ext go out unchanged from the session, so the picked type is applied only locally in
     * showChatRoomUpdate.
     */
    private void submitApply() {
        String roomName = mEtInput.getText().toString();
        if (TextUtils.isEmpty(roomName)) {
            ToastUtils.show("请输入聊天室名称");
            return;
        }
        RespLogin login = AppSession.getLogin();
        String welcome = mEtChatRoomWelcome.getText().toString();
        if (TextUtils.isEmpty(welcome)) {
            ToastUtils.show("请输入欢迎语");
            return;
        }
        presenter.updateChatRoomInfo(login.roomId, roomName, welcome, login.roomExt);
    }



    //检查音频权限
    private void checkAudioPermission() {
        // A non-null friendsHelper stops the opening and tells the user to close the room already
        // open first.
        if (AppApplication.friendsHelper != null) {
            ToastUtils.show("请先关闭已经开启的聊天室");
            return;
        }

        // When already granted the room opens at once; otherwise the single Boolean result of the
        // request decides.
        com.tbruyelle.rxpermissions.RxPermissions permissions = new com.tbruyelle.rxpermissions.RxPermissions(activity);
        if (permissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            createChatRoom();
        } else {
            permissions.request(new String[]{Manifest.permission.RECORD_AUDIO})
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object result) {
                            Boolean aBoolean = (Boolean) result;
                            if (aBoolean) {
                                createChatRoom();
                            } else {
                                ToastUtils.show("您拒绝了开启权限");
                            }
                        }
                    });
        }
    }

    //打开聊天室
    private void createChatRoom() {
        // Finishing after the start removes this form from the back stack.
        startChatRoom();
        finishPage();
    }

    //打开当前自己的聊天室
    private void startChatRoom() {
        // Builds a list entry from the session's identity and login room fields, so the room opens
        // as the user's own with the values just saved in showChatRoomUpdate.
        RespChatRoomList.ChatRoomListEntity chatRoomListEntity = new RespChatRoomList.ChatRoomListEntity();
        chatRoomListEntity.managerHeadImg = AppSession.getHeadImg();
        chatRoomListEntity.managerNickName = AppSession.getNickName();
        chatRoomListEntity.managerUserId = AppSession.getUserId();

        chatRoomListEntity.roomName = AppSession.getLogin().roomName;
        chatRoomListEntity.roomAnnouncement = AppSession.getLogin().roomAnnouncement;
        chatRoomListEntity.roomExt = AppSession.getLogin().roomExt;
        chatRoomListEntity.roomId = AppSession.getLogin().roomId;
        chatRoomListEntity.costList = AppSession.getLogin().costList;
        chatRoomListEntity.roomType = AppSession.getLogin().roomType;
        chatRoomListEntity.identityId = AppSession.getLogin().roomIdentityId;
        chatRoomListEntity.idNoLevel = AppSession.getLogin().idNoLevel;
        ActivityRouter.openChatRoomChecked(this, chatRoomListEntity);
    }

    @Override
    public void showChatRoomUpdate(RespUpdateChatRoomInfo resp) {

        // Stores the server's returned name and announcement, which startChatRoom then reads
        // instead of the typed text.
        AppSession.getLogin().roomName = resp.roomName;
        AppSession.getLogin().roomAnnouncement = resp.roomAnnouncement;
        // The lookup depends on roomType holding an authorized type name. With no authorized
        // types, this returns null and the session keeps its room type and ext.
        RespLogin.RoomAuthEntity roomAuthEntity = roomAuthMap.get(roomType);
        if (roomAuthEntity != null) {
            AppSession.getLogin().roomType = roomAuthEntity.roomType;
            AppSession.getLogin().roomExt = roomAuthEntity.typeUrl;
        }
        //检查录音权限后打开聊天室
        checkAudioPermission();

    }
}
