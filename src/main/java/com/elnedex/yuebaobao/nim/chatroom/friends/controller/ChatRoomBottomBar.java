/*
 * Drives the bottom strip of a chat room screen: an action bar with host or audience buttons, plus
 * a text input with optional paid danmaku. onViewCreated finds the views and inflates the action
 * bar that userRole selects, and every button click is routed to onClick. A SoftKeyboardHelper
 * reports keyboard changes to onResize, which swaps between the input area and the action bar.
 * Text, gifts, emoji, seat requests and mute changes go to the ChatRoomStateCallback set through
 * setPresenter, which also supplies the seat maps, messages and room entity, so it must be set
 * before any button is used. initInputListeners has to be called after the views exist to wire up
 * the input box.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.nim.chatroom.constant.ConnectState;
import com.elnedex.yuebaobao.nim.chatroom.fragment.ChatRoomEmojiDialog;
import com.elnedex.yuebaobao.nim.chatroom.fragment.ChatRoomSendGiftDialog;
import com.elnedex.yuebaobao.nim.chatroom.friends.base.FriendsChatRoom;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomStateCallback;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomCommandSender;
import com.elnedex.yuebaobao.nim.chatroom.message.GiftMessage;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.pop.ApplyMicListPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.SoftKeyboardHelper;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.Map;

public class ChatRoomBottomBar extends BaseChatRoomBar<Object> implements View.OnClickListener, ResizeLayout.OnResizeListener {

    private ResizeLayout messageLayout;
    private SoftKeyboardHelper barHelper;
    private FrameLayout actionBarFrame;
    private View actionBarView;
    private LinearLayout actionBarLayout;

    private ApplyMicListPopWindow applyMicPopWindow;
    private int applyMicSeatType; // the seat the open applicant list assigns

    private TextView interactionButton, joinButton;
    private ImageView faceButton;
    private ImageView sendTextView, speakerView, micStateView, toolsView, sendOrdersView, giftLookView,
            sendGiftView, micStateAudienceView;
    private EditText messageInput;
    private TextView sendMsgButton;
    private View redDotView;//  申请上麦的小红点

    private LinearLayout inputLayout;
    /**
     * Price of one danmaku message in diamonds; it starts at the rb_1 value, so a message sent
     * before any price is picked costs 10.
     */
    protected int danmuCost = 10;

    private RadioGroup danmuRadioGroup;
    private RadioButton rbOne, rbTwo, rbThree;
    private SwitchCompat danmakuSwitch;

    /**
     * Kept alongside the context because the dialogs need its support FragmentManager and the
     * keyboard helper needs the activity.
     */
    private FragmentActivity activity;
    private ChatRoomSendGiftDialog sendGiftDialog;
    private ChatRoomEmojiDialog emojiDialog;
    private ChatRoomStateCallback presenter;
    /**
     * Target of the gift button, set through setGiftUser; both fields stay null until that call
     * and are passed to the gift dialog as they are.
     */
    private String giftUserId;
    private String giftUserNickName;


    /**
     * The three-argument super constructor leaves roomId null, so room ids are read from
     * presenter.getRoomEntity() instead.
     */
    public ChatRoomBottomBar(FragmentActivity activity, int roomType, int userRole) {
        super(activity, roomType, userRole);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chatroom_bottom_bar;
    }

    @Override
    protected void onViewCreated(View view) {
        // The input-area views are looked up first, because initActionBar, which runs last,
        // registers the keyboard helper on messageLayout.
        messageLayout = (ResizeLayout) view.findViewById(R.id.messageActivityBottomLayout);

        inputLayout = (LinearLayout) view.findViewById(R.id.layout_chat_msg_input);
        danmuRadioGroup = (RadioGroup) view.findViewById(R.id.rg_danmu_prise);
        rbOne = (RadioButton) view.findViewById(R.id.rb_1);
        rbTwo = (RadioButton) view.findViewById(R.id.rb_2);
        rbThree = (RadioButton) view.findViewById(R.id.rb_3);
        danmakuSwitch = (SwitchCompat) view.findViewById(R.id.btn_open_danmaku);
        messageInput = (EditText) view.findViewById(R.id.editTextMessage);
        sendMsgButton = (TextView) view.findViewById(R.id.tv_send_msg);

        actionBarFrame = (FrameLayout) view.findViewById(R.id.fl_actionbar);
        initActionBar();
    }

    public void setPresenter(ChatRoomStateCallback presenter) {
        this.presenter = presenter;
    }

    /**设置小红点的显示/隐藏*/
    public void setRedDotVisibility(int visibility) {
        // redDotView exists only in the host layout, so this method is only for userRole 1.
        redDotView.setVisibility(visibility);
    }

    /**底部操作栏初始化*/
    private void initActionBar() {
        // Only userRole 1 gets the host layout, and every other value, including 0, gets the
        // audience layout. View.inflate with a root attaches the layout to actionBarFrame and
        // returns the frame, so the lookups below search inside it. Fields that belong only to the
        // other layout stay null.
        if (userRole != 1) { //观众角色
            actionBarView = View.inflate(context, R.layout.layout_chatroom_bottom_actionbar_audience, actionBarFrame);
            actionBarLayout = (LinearLayout) actionBarView.findViewById(R.id.layout_action_bar);
            joinButton = (TextView) actionBarView.findViewById(R.id.tv_join);
            sendTextView = (ImageView) actionBarView.findViewById(R.id.iv_send_text);
            faceButton = (ImageView) actionBarView.findViewById(R.id.iv_face);
            sendGiftView = (ImageView) actionBarView.findViewById(R.id.iv_send_gift);
            micStateAudienceView = (ImageView) actionBarView.findViewById(R.id.iv_mic_state_audience);

            // INVISIBLE keeps the mic button's space until updateMicState or switchAudienceMic
            // chooses between it and the join button.
            micStateAudienceView.setVisibility(View.INVISIBLE);

        } else {  // 主播身份
            actionBarView = View.inflate(context, R.layout.layout_chatroom_bottom_actionbar_master, actionBarFrame);
            actionBarLayout = (LinearLayout) actionBarView.findViewById(R.id.layout_action_bar);
            sendTextView = (ImageView) actionBarView.findViewById(R.id.iv_send_text);
            interactionButton = (TextView) actionBarView.findViewById(R.id.interaction_btn);
            redDotView = actionBarView.findViewById(R.id.v_red_dot);
            speakerView = (ImageView) actionBarView.findViewById(R.id.iv_sound_speaker);
            micStateView = (ImageView) actionBarView.findViewById(R.id.iv_mic_state);
            giftLookView = (ImageView) actionBarView.findViewById(R.id.iv_look_gift);
            toolsView = (ImageView) actionBarView.findViewById(R.id.iv_tools);
            sendOrdersView = (ImageView) actionBarView.findViewById(R.id.iv_send_orders);

            if (roomType == 1) { // 送单室
                sendOrdersView.setVisibility(View.VISIBLE);
            } else { // 其他聊天室
                sendOrdersView.setVisibility(View.GONE);
            }

            // Room type 3 shows the tools icon in place of the face icon; both go to the same
            // emoji dialog in onClick.
            if (roomType == 3) {
                toolsView.setImageResource(R.drawable.sel_chatroom_actionbar_tools);
            } else {
                toolsView.setImageResource(R.drawable.sel_chatroom_actionbar_face);
            }
        }

        // Listeners are bound after inflation so that whichever buttons exist get them;
        // setClickListener skips the nulls left by the other role's layout.
        bindClickListeners();

        // Registered after messageLayout is found in onViewCreated. The keyboard show/hide
        // callbacks arrive in onResize.
        barHelper = new SoftKeyboardHelper(activity, messageLayout);
        barHelper.setResizeListener(this);
        barHelper.register();
    }

    public void setGiftUser(String userId, String userNickName) {
        this.giftUserId = userId;
        this.giftUserNickName = userNickName;
    }

    private void bindClickListeners() {
        setClickListener(giftLookView);
        setClickListener(sendTextView);
        setClickListener(sendGiftView);
        setClickListener(faceButton);
        setClickListener(joinButton);
        setClickListener(interactionButton);
        setClickListener(sendMsgButton);
        setClickListener(sendOrdersView); // 发布订单按钮
        setClickListener(toolsView);
        setClickListener(micStateAudienceView);  // 开麦 关麦状态
        setClickListener(micStateView);  // 开麦 关麦状态
        setClickListener(speakerView);  // 外放 关闭

        // messageLayout is clickable too, and a tap on it closes the input through onResize(false)
        // without waiting for the keyboard callback.
        setClickListener(messageLayout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.messageActivityBottomLayout:
                onResize(false);
                break;

            case R.id.iv_send_text:  // 软键盘的输入框
                showInput();
                break;

            case R.id.iv_send_gift:// 礼物
                EventTracker.trackEvent(context, "FacialClick");
                // Sends to whatever target setGiftUser stored last, which may still be null.
                showGiftDialog(giftUserId, giftUserNickName);
                break;
            case R.id.tv_send_msg:  // 发送消息
                sendMessage();
                break;

            case R.id.interaction_btn:// 申请上麦列表
                showApplyMicList(0);
                break;

            case R.id.iv_sound_speaker:  //外放开关
                toggleSpeaker();
                break;
            case R.id.iv_mic_state:  //开麦、闭麦切换
                toggleMic();
                break;
            case R.id.iv_send_orders:
                EventTracker.trackEvent(context, "ChatRoom_SendOrder_Click");
                ActivityRouter.openChatRoomSendOrders(context, presenter.getRoomEntity().roomId);
                break;

            case R.id.tv_join:
                showApplyMicMenu();
                break;
            case R.id.iv_mic_state_audience: // 观众态，开麦、闭麦切换
                if (roomType == 3 && presenter.isOnSeat()) {
                }
                break;
            case R.id.iv_face:
            // Face (audience) and tools (host) share one handler; only the tracked event name
            // depends on the room type.
            case R.id.iv_tools:
                if (roomType == 3) {
                    EventTracker.trackEvent(context, "ToolboxClick");
                } else {
                    EventTracker.trackEvent(context, "FacialClick");
                }

                showEmojiDialog();
                break;

            case R.id.iv_look_gift:
                // Shows only the gifts in the presenter's message list that were sent to the
                // logged-in user.
                ActivityRouter.openGiftList(context, filterOwnMessages(presenter.getMessages()), roomType);
                break;
        }
    }

    /**
     * 申请上麦
     */
    private void showApplyMicMenu() {
        // A one-item menu shown at the bottom centre of parentView with a transparent background;
        // the index of the chosen item arrives in the callback.
        ItemMenuPopWindow menuPopWindow = new ItemMenuPopWindow(context,
                new String[]{
                        "申请上麦"
                }
        );
        menuPopWindow.getBackground().setAlpha(0);
        menuPopWindow.setOnSelectListener(new ClickCallback<Integer>() {
            @Override
            public void onClick(Integer t) {
                switch (t) {
                    case 0:
                        presenter.clearMessages();
                        break;
                }
            }
        });

        menuPopWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void setClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**输入框监听*/
    public void initInputListeners() {
        // Requires onViewCreated to have run, because it dereferences the input views. The IME
        // send action goes through the same sendMessage path as the send button, and any other
        // action returns false so the editor handles it.
        messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }

                return false;
            }
        });

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box relabels the send button as close, which matches sendMessage: with
                // empty text it only hides the keyboard.
                if (TextUtils.isEmpty(editable)) {
                    sendMsgButton.setText(R.string.close);
                } else {
                    sendMsgButton.setText(R.string.send);
                }
            }
        });

        // 是否开启弹幕监听
        danmakuSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning danmaku on shows the price choices; the chosen price stays in danmuCost
                // while the switch is off but is only charged while it is on.
                if (isChecked) {
                    messageInput.setHint("已开启弹幕模式");
                    danmuRadioGroup.setVisibility(View.VISIBLE);
                } else {
                    messageInput.setHint("说点什么吧～");
                    danmuRadioGroup.setVisibility(View.GONE);
                }
            }
        });

        // 选择弹幕价格
        danmuRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An unmatched id leaves danmuCost unchanged; for example, clearing the group (id
                // -1) keeps the last price.
                if (checkedId == R.id.rb_1) {
                    danmuCost = 10;
                } else if (checkedId == R.id.rb_2) {
                    danmuCost = 50;
                } else if (checkedId == R.id.rb_3) {
                    danmuCost = 100;
                }
            }
        });
    }

    /**
     * Validates the text, then hands it to presenter.onSeatToggled together with a danmaku flag
     * and a cost. For example, 51 characters are rejected with a toast; with danmaku on, a cost of
     * 50 and 30 diamonds, the top-up dialog opens. The input is cleared only after a successful
     * hand-off, so rejected text stays in the box for editing.
     */
    private void sendMessage() {
        final String text = messageInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            hideKeyboard();
        } else if (text.length() > 50) {
            ToastUtils.showToast("文字太多了");
        } else {
            if (danmakuSwitch.isChecked()) {
                // Compared with the cached login balance; nothing in this method deducts diamonds.
                if (danmuCost > AppSession.getLogin().diamond) {
                    showNotEnoughDiamondDialog();
                } else {
                    presenter.onSeatToggled(text, true, danmuCost);
                    messageInput.setText("");
                }
            } else {
                EventTracker.trackEvent(context, "ChatRoom_Msg_Send");
                presenter.onSeatToggled(text, false, 0);
                messageInput.setText("");
            }
        }
    }

    /**
     * The confirm button opens the diamond page, and cancel only closes the dialog.
     */
    protected void showNotEnoughDiamondDialog() {
        DialogHelper
                .createTitledTwoButtonDialog(
                        context,
                        "钻石不足",
                        "当前钻石不够打赏啦，充值后再继续赏Ta吧～",
                        "充值",
                        "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityRouter.openMyDiamond(context);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }
                ).show();
    }

    protected void hideKeyboard() {
        ViewUtils.hideKeyboard(context, messageInput);
    }

    /**
     * 更新 开麦关麦
     */
    public void updateMicState(boolean showMic) {
        // For the host, showMic is ignored and only the icon follows the SDK's current mute state.
        // For the audience, showMic picks between the mic button, whose icon follows the mute
        // state, and the join button. Each branch needs the views of its own role's layout.
        if (userRole == 1) { // 主播
            if (AVChatManager.getInstance().isLocalAudioMuted()) {
                micStateView.setImageResource(R.mipmap.ic_mic_aud_close);
            } else {
                micStateView.setImageResource(R.mipmap.ic_mic_aud_open);
            }


        } else { // 观众

            if (showMic) { // 显示开麦关 麦按钮
                micStateAudienceView.setVisibility(View.VISIBLE);
                joinButton.setVisibility(View.GONE);

                if (AVChatManager.getInstance().isLocalAudioMuted()) {
                    micStateAudienceView.setImageResource(R.mipmap.ic_mic_aud_close);
                } else {
                    micStateAudienceView.setImageResource(R.mipmap.ic_mic_aud_open);
                }
            } else { // 显示加麦按钮
                micStateAudienceView.setVisibility(View.GONE);
                joinButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setMicEnabled(boolean enable) {
        // The null check is needed because the audience mic view is absent from the host layout.
        if (micStateAudienceView != null) {
            micStateAudienceView.setEnabled(enable);
        }
    }

    /**上麦后显示开/闭麦按钮*/
    public void switchAudienceMic(boolean isConnect) {
        // On connect, the join button is replaced by the mic button with the closed icon, set
        // without reading the SDK state. The listener installed here replaces the one from
        // bindClickListeners, so later clicks toggle mute here instead of reaching onClick. Each
        // toggle updates the icon, the SDK mute state and the presenter.
        if (isConnect) {
            joinButton.setVisibility(View.GONE);
            micStateAudienceView.setVisibility(View.VISIBLE);
            micStateAudienceView.setImageResource(R.mipmap.ic_mic_aud_close);
            micStateAudienceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVChatManager.getInstance().isLocalAudioMuted()) {
                        micStateAudienceView.setImageResource(R.mipmap.ic_mic_aud_open);
                        AVChatManager.getInstance().muteLocalAudio(false);
                        ToastUtils.showToast("开麦成功");

                        presenter.onMuteChanged(false);
                    } else {
                        AVChatManager.getInstance().muteLocalAudio(true);
                        micStateAudienceView.setImageResource(R.mipmap.ic_mic_aud_close);
                        ToastUtils.showToast("禁麦成功");

                        presenter.onMuteChanged(true);
                    }
                }
            });
        } else {
            // Disconnecting only reveals the join button; the mic button's visibility and listener
            // stay as they were.
            joinButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 开关外放
     */
    private void toggleSpeaker() {
        // friendsHelper must be a FriendsChatRoom. When isSpeakerOff() is false, the loudspeaker
        // is switched on and the flag is set to true, so afterwards the flag is true while the
        // speaker is on, and the next click takes the other branch.
        FriendsChatRoom fcr = (FriendsChatRoom) AppApplication.friendsHelper;
        if (!fcr.isSpeakerOff()) { // 开启外放
            AVChatManager.getInstance().setSpeaker(true);
            ToastUtils.showToast("外放成功");
            updateSpeakerIcon(true);
            fcr.setSpeakerOff(true);
        } else { // 关闭外放
            AVChatManager.getInstance().setSpeaker(false);
            ToastUtils.showToast("关闭成功");
            updateSpeakerIcon(false);
            fcr.setSpeakerOff(false);
        }
    }

    public void updateSpeakerIcon(boolean isOut) {
        if (isOut) { //如果是外放
            // speakerView exists only in the host layout, so callers must be in the host role.
            speakerView.setImageResource(R.mipmap.icon_chat_room_speaker_out);
        } else {  //如果不是外放
            speakerView.setImageResource(R.mipmap.icon_chat_room_speaker_in);
        }
    }

    public void showApplyMicList(int type) {
        // Opening the list clears the red dot, so this needs the host layout. A fresh popup is
        // built from the presenter's current seat list on each call, and the type is remembered so
        // refreshQueue can rebuild the same list. A chosen applicant goes through
        // onClick(CallInfo).
        redDotView.setVisibility(View.GONE);

        applyMicPopWindow = new ApplyMicListPopWindow(context, presenter.getSeatList());
        applyMicPopWindow.setSeatType(type);
        applyMicSeatType = type;
        applyMicPopWindow.getBackground().setAlpha(0);
        applyMicPopWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        applyMicPopWindow.setSeatSelectListener(new ApplyMicListPopWindow.SeatSelectListener() {
            @Override
            public void onSeatSelected(CallInfo callInfo) {
                onClick(callInfo);
            }
        });
    }

    /**
     * 连麦申请有变化: an open applicant list is shown again with the current applicants.
     */
    public void refreshQueue() {
        // Only a list that is on screen is rebuilt; a closed list picks up new applicants the next
        // time it opens.
        if (applyMicPopWindow != null && applyMicPopWindow.isShowing()) {
            applyMicPopWindow.dismiss();
            showApplyMicList(applyMicSeatType);
        }
    }

    public void dismissApplyMicList() {
        // Does nothing until showApplyMicList has created a popup.
        if (applyMicPopWindow != null) {
            applyMicPopWindow.dismissPopup();
        }
    }

    /**
     * 上麦前检验
     */
    public void onClick(CallInfo callInfo) {
        // Rejects a seat that is already held: any entry with a non-empty account and the same
        // seat number stops here. For example, seat 2 held by one account blocks a second
        // applicant for seat 2. Entries with an empty account count as free.
        for (Map.Entry<String, CallInfo> entry : presenter.getSeatMap().entrySet()) {
            int type = entry.getValue().getSeatNum();
            if (!TextUtils.isEmpty(entry.getValue().getAccount()) &&  // 有人
                    type == callInfo.getSeatNum()) { // 角色

                ToastUtils.showToast("该座位已经有人, 请为Ta指定新的位置");
                return;
            }
        }

        // The applicant's state is looked up by account. No entry or NONE starts a new connection,
        // and LEAVING is set back to CONNECTING locally with no command sent. CONNECTING and
        // CONNECTED change nothing.
        CallInfo info = (CallInfo) presenter.getSeatDataMap().get(callInfo.getAccount());
        if (info == null || info.getState() == ConnectState.NONE) { // 第一次上麦
            addMicUser(callInfo);
        } else { // 已经上过麦
            if (info.getState() == ConnectState.CONNECTING) {

            } else if (info.getState() == ConnectState.CONNECTED) {

            } else if (info.getState() == ConnectState.LEAVING) {
                info.setState(ConnectState.CONNECTING);
            }
        }
    }

    private void addMicUser(CallInfo callInfo) {
        // The applicant is marked CONNECTING and stored before the command is sent, so choosing
        // the same applicant again finds CONNECTING in onClick and sends nothing more.
        if (callInfo == null) return;
        callInfo.setState(ConnectState.CONNECTING);
        presenter.getSeatDataMap().put(callInfo.getAccount(), callInfo);

        ChatRoomCommandSender.getInstance().sendConnectingMic(presenter.getRoomEntity().roomId, callInfo);
    }


    /**
     * 开麦 闭麦
     */
    private void toggleMic() {
        // Reachable only from the host mic button. The mute is changed before updateMicState,
        // which re-reads the SDK state to pick the icon; false as showMic has no effect in the
        // host branch.
        if (AVChatManager.getInstance().isLocalAudioMuted()) { // 闭麦变开麦
            AVChatManager.getInstance().muteLocalAudio(false);
            ToastUtils.showToast("开麦成功");
            updateMicState(false);

            presenter.onMuteChanged(false);
        } else { // 开麦变闭麦
            AVChatManager.getInstance().muteLocalAudio(true);
            ToastUtils.showToast("禁麦成功");
            updateMicState(false);

            presenter.onMuteChanged(true);
        }
    }

    public void showGiftDialog(String userId, String userNickName) {
        // A new dialog is created on each call and kept in sendGiftDialog so that onResize can
        // check whether it is visible. Its arguments carry the target, the nickname and the room
        // type.
        sendGiftDialog = new ChatRoomSendGiftDialog();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("userNickName", userNickName);
        bundle.putInt("CHAT_ROOM_TYPE", roomType);
        sendGiftDialog.setArguments(bundle);

        sendGiftDialog.setGiftSendListener(presenter);
        sendGiftDialog.show(activity.getSupportFragmentManager(), "gift");
    }

    private void showEmojiDialog() {
        // Kept in emojiDialog so that dismissEmojiDialog can close it later.
        emojiDialog = new ChatRoomEmojiDialog();
        emojiDialog.setRoomInfo(roomType, userRole, presenter.getOnlineCount());
        emojiDialog.setListener(presenter);
        emojiDialog.show(activity.getSupportFragmentManager(), "emoji");
    }

    private void showInput() {
        // Focus is taken before the keyboard is shown so that the keyboard attaches to
        // messageInput. onResize(true) is called directly so the input appears before the keyboard
        // callback arrives.
        messageInput.setFocusableInTouchMode(true);
        messageInput.requestFocus();
        ViewUtils.showKeyboard(activity, messageInput);
        onResize(true);
    }


    /**
     * Every message must carry a GiftMessage attachment, or the cast throws. Returns a new list of
     * the messages whose target id equals the logged-in user id, and TextUtils.equals treats two
     * nulls as equal. An empty input gives an empty list.
     */
    public ArrayList<ChatRoomMessage> filterOwnMessages(ArrayList<ChatRoomMessage> messages) {
        // 过滤
        ArrayList<ChatRoomMessage> dataList = new ArrayList<>();
        for (ChatRoomMessage message : messages) {
            if (TextUtils.equals(((GiftMessage) message.getAttachment()).getToUserId(), AppSession.getLogin().userId)) {
                dataList.add(message);
            }
        }

        return dataList;
    }

    @Override
    public boolean onResize(boolean showing) {
        // While the gift dialog is visible, a keyboard opening leaves the bar unchanged; otherwise
        // the input replaces the action bar. Hiding always restores the action bar and hides the
        // keyboard.
        if (showing) {
            if (sendGiftDialog == null || !sendGiftDialog.isVisible()) {
                messageLayout.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.VISIBLE);
                actionBarFrame.setVisibility(View.GONE);
            }
        } else {
            messageLayout.setVisibility(View.GONE);
            actionBarFrame.setVisibility(View.VISIBLE);
            ViewUtils.hideKeyboard(context, messageInput);
        }

        return false;
    }

    /**关闭表情对话框*/
    public void dismissEmojiDialog() {
        // emojiDialog is null until showEmojiDialog has run once.
        if (emojiDialog != null) {
            if (emojiDialog.isVisible()) {
                emojiDialog.dismiss();
            }
        }
    }
}
