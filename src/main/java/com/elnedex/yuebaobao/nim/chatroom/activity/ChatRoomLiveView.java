/*
 * Runs the host side of a live audio chat room as a view laid over the room page. enterRoom marks
 * the room open on the server and creates the audio channel, then enterChatRoom enters the chat
 * room and joins that channel; closeRoom and leaveRoom undo this, guarded by roomEntered. Incoming
 * messages pass through messageObserver, which keeps only this room's messages and routes them:
 * member-in notices go to entrance animations, queue changes to a seat reload, gifts to the gift
 * queue and barrage messages to the danmaku view, before the rest are appended to the list. The
 * constructor wires the bound views into fields of the ChatRoomOverlayLayout base, so shared base
 * methods draw into this layout. setController must come before enterRoom, since title and loading
 * calls go through the controller without a null check.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.util.Entry;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomState;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.chatroom.adapter.ChatRoomMsgAdapter;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomCommandSender;
import com.elnedex.yuebaobao.nim.chatroom.message.GiftMessage;
import com.elnedex.yuebaobao.presenter.PresenterChatRoomLive1;
import com.elnedex.yuebaobao.ui.view.OfficialComingView;
import com.elnedex.yuebaobao.ui.view.SeatLayout2;
import com.elnedex.yuebaobao.ui.view.VipComingWithPlayView;
import com.elnedex.yuebaobao.ui.view.VipUserComingView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 直播间 (host): opens the host's own room, shows its messages, gifts, barrage and entrances, and
 * carries the host's mic, speaker, gift list and dispatch buttons. ChatRoomAudienceView is the
 * audience side on the same layout.
 */
public class ChatRoomLiveView extends ChatRoomOverlayLayout implements View.OnClickListener {
    /**
     * Bound by ButterKnife in the constructor; every one is null until bind has run, so nothing
     * may touch them earlier.
     */
    @Bind(R.id.v_seat_layout) SeatLayout2 mVSeatLayout;
    @Bind(R.id.audio_mode_background) ImageView mAudioModeBackground;
    @Bind(R.id.iv_send_text) ImageView mIvSendText;
    @Bind(R.id.interaction_btn) TextView mInteractionBtn;
    @Bind(R.id.iv_sound_speaker) ImageView mIvSoundSpeaker;
    @Bind(R.id.iv_mic_state) ImageView mIvMicState;
    @Bind(R.id.iv_send_gift) ImageView mIvSendGift;
    @Bind(R.id.iv_send_orders) ImageView mIvSendOrders;
    @Bind(R.id.layout_action_bar) LinearLayout mLayoutActionBar;
    @Bind(R.id.rg_danmu_prise) RadioGroup mRgDanmuPrise;
    @Bind(R.id.rb_1) RadioButton mRb1;
    @Bind(R.id.rb_2) RadioButton mRb2;
    @Bind(R.id.rb_3) RadioButton mRb3;
    @Bind(R.id.btn_open_danmaku) SwitchCompat mSwitchBtnDanmu;
    @Bind(R.id.layout_action_bar_out) FrameLayout mLayoutActionBarOut;
    @Bind(R.id.editTextMessage) EditText mEditTextMessage;
    @Bind(R.id.tv_new_coming) TextView mTvNewComing;
    @Bind(R.id.tv_chat_gift_message) TextView mTvChatGiftMessage;
    @Bind(R.id.iv_red_image) ImageView mIvRedImage;
    @Bind(R.id.tv_money) TextView mTvMoney;
    @Bind(R.id.rl_red_backage) LinearLayout mRlRedBackage;
    @Bind(R.id.rv_chat_room_msg) RecyclerView mRvChatRoomMsg;
    @Bind(R.id.message_list_view_layout) LinearLayout mMessageListViewLayout;
    @Bind(R.id.messageActivityBottomLayout) LinearLayout mMessageActivityBottomLayout;
    @Bind(R.id.live_layout) RelativeLayout mLiveLayout;
    @Bind(R.id.v_red_dot) View mVRedDot;
    @Bind(R.id.tv_send_msg) TextView mTvSendMsg;
    @Bind(R.id.layout_chat_msg_input) LinearLayout mLayoutChatMsgInput;
    @Bind(R.id.layout_chat_room_income) LinearLayout mLayoutChatRoomInCome;
    @Bind(R.id.iv_chat_room_income) ImageView mIvChatRoomInCome;
    @Bind(R.id.iv_chat_room_introduce) ImageView mIvChatRoomIntroduce;
    @Bind(R.id.layout_gift_top) SendGiftLayout mLayoutGiftTop;
    @Bind(R.id.v_vip_coming) VipUserComingView mVipUserComingView;
    @Bind(R.id.v_official_coming_view) OfficialComingView mOfficialComingView;
    @Bind(R.id.v_danmaku) DanmakuView mVDanmaku;
    @Bind(R.id.vp_chat_room_party) ViewPager mVpChatRoomParty;
    @Bind(R.id.v_chat_room_party_indicator) PagerIndicator mVChatRoomPartyIndicator;
    @Bind(R.id.layout_chat_room_party) RelativeLayout mLayoutChatRoomParty;
    @Bind(R.id.vipplayView) VipComingWithPlayView mVipPlayView;

    /**
     * Takes title, loading and room-closed calls; it must be set before enterRoom or any path that
     * shows or hides loading.
     */
    private PresenterChatRoomLive1 controller;
    protected ChatRoomMsgAdapter messageAdapter;
    /**
     * Filled from the server reply in enterRoom and later passed to joinAudioRoom and
     * leaveAudioRoom; it is null until that reply arrives.
     */
    protected String channelId; // 音频房间
    protected String introduce; // 房间介绍
    /**
     * Set when chat room entry succeeds and cleared first thing in leaveRoom, so a second leave
     * does nothing and onPause shows the thumb only for an entered room.
     */
    protected boolean roomEntered;
    /**
     * Diamonds one barrage costs, kept in step with the radio group; the value survives turning
     * barrage mode off and on.
     */
    private int barrageCost = 10; // 弹幕价格, rb_1
    /**
     * Every gift message received while this view lives, in arrival order, handed whole to the
     * gift list page; nothing here clears it.
     */
    private final ArrayList<ChatRoomMessage> receivedGifts = new ArrayList<>();

    public ChatRoomLiveView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_chat_room_live, this, true);
        ButterKnife.bind(this);
        // Bound views go into the base class fields, and this happens before initDanmaku is called
        // so the base code finds them set.
        danmakuView = mVDanmaku;
        giftContainer = mRlRedBackage;
        giftImageView = mIvRedImage;
        giftTextView = mTvChatGiftMessage;
        countTextView = mTvMoney;
        sendGiftLayout = mLayoutGiftTop;
        viewPager = mVpChatRoomParty;
        pagerIndicator = mVChatRoomPartyIndicator;
        activeItemsLayout = mLayoutChatRoomParty;
        initDanmaku();

        mRvChatRoomMsg.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built over messageList from the base class.
        messageAdapter = new ChatRoomMsgAdapter(context, messageList);
        mRvChatRoomMsg.setAdapter(messageAdapter);

        sendGiftLayout.setGiftVisibleListener(new SendGiftLayout.GiftVisibleListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
            }

            @Override
            public void onGiftSent(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, String targetId, String targetName) {
                // A gift picked in the panel is sent to the chosen target through the base class's
                // sendGift.
                sendGift(targetId, targetName, gift);
            }
        });
        mSwitchBtnDanmu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Barrage mode changes the hint and shows the price choices; turning it off only
                // hides them.
                mEditTextMessage.setHint(isChecked ? "已开启弹幕模式" : "说点什么吧～");
                mRgDanmuPrise.setVisibility(isChecked ? VISIBLE : GONE);
            }
        });
        mRgDanmuPrise.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a price, e.g. rb_2 gives 50, rb_3 gives 100 and any
                // other id gives 10.
                barrageCost = checkedId == R.id.rb_3 ? 100 : checkedId == R.id.rb_2 ? 50 : 10;
            }
        });
    }

    public void setController(PresenterChatRoomLive1 controller) {
        this.controller = controller;
    }

    /**
     * 开启直播间: the host's own room is opened ("1"), its audio channel created and joined, and
     * the chat room entered.
     */
    public void enterRoom(String roomId) {
        // Room details come from the logged-in session, since the host opens their own room;
        // roomId is stored first so every later callback uses it.
        this.roomId = roomId;
        ownerId = AppSession.getUserId();
        ownerNickName = AppSession.getNickName();
        coverImage = AppSession.getHeadImg();
        roomName = AppSession.getLogin().roomName;
        roomCategory = AppSession.getLogin().roomType;
        introduce = AppSession.getLogin().roomExt;
        controller.setTitle(roomName);
        controller.showLoading();
        // The audio channel is created only after the server reply, because createRoom needs the
        // channelId that reply carries.
        ChatRoomRequests.updateChatRoomState(roomId, "1", roomCategory)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatRoomState>() {
                    @Override
                    public void onResult(RespChatRoomState state) {
                        channelId = state.channelId;
                        AVChatManager.getInstance().createRoom(channelId, null, new AVChatCallback<AVChatChannelInfo>() {
                            @Override
                            public void onSuccess(AVChatChannelInfo info) {
                                // The host enters as a speaker, so audience is false.
                                enterChatRoom(false);
                            }

                            @Override
                            public void onFailed(int code) {
                                // 417: the channel is still there from an earlier opening.
                                if (code == 417) {
                                    enterChatRoom(false);
                                } else {
                                    // Any other code ends opening here: loading is hidden and a
                                    // toast shown, and the chat room is not entered.
                                    onEnterFailed();
                                }
                            }

                            @Override
                            public void onException(Throwable exception) {
                                onEnterFailed();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        // The server refused to open the room; its own message is shown and
                        // loading hidden.
                        controller.hideLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        controller.hideLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * Common end for every failed step of opening or joining: loading is hidden through the
     * controller and one toast shown.
     */
    protected void onEnterFailed() {
        hideLoading();
        ToastUtils.show(R.string.open_chat_room_failed);
    }

    protected void showLoading() {
        controller.showLoading();
    }

    protected void hideLoading() {
        controller.hideLoading();
    }

    /**
     * Enters the chat room, then its audio channel: as a speaker for the host, as a listener for
     * the audience.
     */
    protected void enterChatRoom(final boolean audience) {
        // The cover image fills the audio-mode background before entry, so it shows even if entry
        // then fails.
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(coverImage, ImageSize.SIZE_ORIGINAL), mAudioModeBackground);
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        setEnterRoomExtension(data);
        NIMClient.getService(ChatRoomService.class).enterChatRoom(data).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // Set before observers register, so leaveRoom removes them even if the audio join
                // below fails.
                roomEntered = true;
                // Observers are added only after entry succeeds; leaveRoom makes the matching
                // observeRoom(false) call.
                observeRoom(true);
                messageAdapter.setRoomId(roomId);
                // RTC is enabled before joining the channel whose id enterRoom stored.
                AVChatManager.getInstance().enableRtc();
                ChatRoomCommandSender.getInstance().joinAudioRoom(channelId, new ChatRoomCommandSender.AVRoomJoinListener() {
                    @Override
                    public void onJoinSuccess() {
                        // Role and mute follow audience: the host broadcasts with the microphone
                        // open, the audience listens muted, and both get the loudspeaker.
                        AVChatManager.getInstance().enableAudienceRole(audience);
                        AVChatManager.getInstance().setSpeaker(true);
                        AVChatManager.getInstance().muteLocalAudio(audience);
                        // Icons are redrawn from the state just set, and loading hides only now,
                        // after both the chat room and the channel are joined.
                        updateMicIcons();
                        hideLoading();
                    }

                    @Override
                    public void onJoinFailed() {
                        onEnterFailed();
                    }
                });
                // These start right after chat room entry, without waiting for the audio join.
                refreshRoomIncome(true);
                loadMemberQueue(false);
                showActiveItems();
            }

            @Override
            public void onFailed(int code) {
                onEnterFailed();
            }

            @Override
            public void onException(Throwable exception) {
                onEnterFailed();
            }
        });
    }

    protected void observeRoom(boolean register) {
        // The same field-held observer is passed for register true and false, which lets the
        // removal match the registration.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, register);
        observeAvChatState(register);
    }

    private final Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // Collects what goes into the visible list; notifications drive other views only and
            // never reach it.
            List<ChatRoomMessage> shown = new ArrayList<>();
            for (ChatRoomMessage message : messages) {
                // Messages whose session is another room are skipped.
                if (!TextUtils.equals(message.getSessionId(), roomId)) {
                    continue;
                }
                if (message.getAttachment() instanceof ChatRoomNotificationAttachment) {
                    ChatRoomNotificationAttachment notice = (ChatRoomNotificationAttachment) message.getAttachment();
                    if (notice.getType() == NotificationType.ChatRoomMemberIn) {
                        showEntrance(notice);
                    } else if (notice.getType() == NotificationType.ChatRoomQueueChange) {
                        loadMemberQueue(true);
                    }
                    continue;
                }
                if (message.getAttachment() instanceof GiftMessage) {
                    // A gift is recorded, queued for its animation and, with no continue, also
                    // shown in the list; playback starts here only when none is running.
                    receivedGifts.add(message);
                    giftQueue.offer(message);
                    if (!isAnimating) {
                        playNextGift();
                    }
                }
                Map<String, Object> ext = message.getRemoteExtension();
                // A message whose remote extension has the "barrage" key also flies across the
                // danmaku view and still goes to the list.
                if (ext != null && ext.containsKey("barrage")) {
                    addBarrageMessage(message);
                }
                shown.add(message);
            }
            // One call per incoming batch; a batch with nothing to show returns early in
            // onMessagesLoaded.
            onMessagesLoaded(shown);
        }
    };

    @Override
    protected void onMessagesLoaded(List<ChatRoomMessage> messages) {
        if (messages.isEmpty()) {
            return;
        }
        messageAdapter.addData(messages);
        messageAdapter.notifyDataChangedWithHeaderFooter();
        // Scrolls to the last item so the newest message is in view.
        mRvChatRoomMsg.scrollToPosition(messageAdapter.getItemCount() - 1);
        // Messages that come while the online list is showing leave a dot on the room page.
        if (currentSelect != 0) {
            mVRedDot.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setCurrentSelect(int currentSelect) {
        super.setCurrentSelect(currentSelect);
        // Returning to page 0 clears the dot that onMessagesLoaded set.
        if (currentSelect == 0) {
            mVRedDot.setVisibility(GONE);
        }
    }

    /** VIP and official members get their entrance animation, everyone else a line. */
    private void showEntrance(ChatRoomNotificationAttachment notice) {
        String nick = notice.getOperatorNick();
        Map<String, Object> ext = notice.getExtension();
        // A missing extension counts as vip 0. The official check comes first and wins over any
        // level; levels 1 to 999 get the VIP animation, so vip 5 does while 0 or 1000 fall through
        // to the plain line.
        int vip = ext == null ? 0 : ImageUrlUtils.toInt(ext.get("vip"));
        if (ext != null && TextUtils.equals("1", (String) ext.get("isOurUser"))) {
            mOfficialComingView.show(nick);
        } else if (vip >= 1 && vip < 1000) {
            mVipUserComingView.setVipNick(nick);
            mVipUserComingView.setVipLevel(vip);
            mVipUserComingView.startAnimation();
            mVipPlayView.showVipLayout(vip);
        } else {
            mTvNewComing.setText(nick + " 进入了房间");
            mTvNewComing.setVisibility(VISIBLE);
            // The plain line hides again 2000 ms after it was posted.
            mTvNewComing.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvNewComing.setVisibility(INVISIBLE);
                }
            }, 2000);
        }
    }

    /** Seats from the room queue ("chatSeatNum" keys): who sits on which seat. */
    @Override
    protected void onQueueLoaded(boolean updateViews, List<Entry<String, String>> members) {
        // A null list draws nothing; seats absent from the list keep their current state.
        if (members == null) {
            return;
        }
        for (Entry<String, String> entry : members) {
            // Only keys starting with "chatSeatNum" are seat records; other queue entries are
            // skipped.
            if (entry.key == null || !entry.key.startsWith("chatSeatNum")) {
                continue;
            }
            JSONObject info;
            try {
                // The value is JSON with the seat under "info"; a value that fails to parse is
                // skipped, so one bad entry doesn't stop the rest.
                info = JSONObject.parseObject(entry.value).getJSONObject("info");
            } catch (Exception e) {
                continue; // not a seat record
            }
            if (info == null) {
                continue;
            }
            CallInfo seat = new CallInfo();
            seat.setSeatNum(info.getIntValue("seat"));
            seat.setSeatState(info.getIntValue("seatState"));
            // Occupant details are read only when seatState is 1; any other state leaves account,
            // nick and head image unset.
            if (seat.getSeatState() == 1) {
                seat.setAccount(info.getString("userId"));
                seat.setNick(info.getString("nickName"));
                seat.setHeadImg(info.getString("headImg"));
            }
            // Cached under the seat number as a string, e.g. seat 3 under "3", and the same seat
            // is drawn in the layout.
            memberCache.put(String.valueOf(seat.getSeatNum()), seat);
            mVSeatLayout.setSeatUser(seat, seat.getSeatNum());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send_text:
                showInput(false);
                break;
            case R.id.interaction_btn: // 互动: a barrage
                showInput(true);
                break;
            case R.id.tv_send_msg:
                sendInput();
                break;
            case R.id.iv_sound_speaker:
                // Toggles the SDK's current speaker state and redraws from it, so the icons follow
                // the SDK and no local flag.
                AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
                updateMicIcons();
                break;
            case R.id.iv_mic_state:
                AVChatManager.getInstance().muteLocalAudio(!AVChatManager.getInstance().isLocalAudioMuted());
                // The toast reads the state after the toggle.
                ToastUtils.show(AVChatManager.getInstance().isLocalAudioMuted() ? "禁麦成功" : "开麦成功");
                updateMicIcons();
                break;
            case R.id.iv_send_gift:
                onGiftButton();
                break;
            case R.id.iv_send_orders:
                ActivityRouter.openChatRoomSendOrders(getContext(), roomId);
                break;
            case R.id.iv_chat_room_income:
                ActivityRouter.openChatRoomIncome(getContext(), roomId, 0);
                break;
            case R.id.iv_chat_room_introduce:
                DialogHelper.createConfirmDialog(getAttachActivity(),
                        TextUtils.isEmpty(introduce) ? "房主还没有写房间介绍" : introduce, "知道了", null).show();
                break;
        }
    }

    /** The host sees the gifts received here. */
    protected void onGiftButton() {
        ActivityRouter.openGiftList(getContext(), receivedGifts, 0);
    }

    /**
     * Both icons are read back from the SDK, so they match after any toggle or role change.
     */
    protected void updateMicIcons() {
        mIvMicState.setImageResource(AVChatManager.getInstance().isLocalAudioMuted()
                ? R.mipmap.ic_mic_aud_close : R.mipmap.ic_mic_aud_open);
        mIvSoundSpeaker.setImageResource(AVChatManager.getInstance().speakerEnabled()
                ? R.mipmap.icon_chat_room_speaker_out : R.mipmap.icon_chat_room_speaker_in);
    }

    private void showInput(boolean barrage) {
        // Setting the switch to match the button fires its listener, which updates the hint and
        // the price row.
        mSwitchBtnDanmu.setChecked(barrage);
        mLayoutActionBarOut.setVisibility(GONE);
        mMessageActivityBottomLayout.setVisibility(VISIBLE);
        mEditTextMessage.requestFocus();
        ViewUtils.showKeyboard(getAttachActivity(), mEditTextMessage);
    }

    private void hideInput() {
        mMessageActivityBottomLayout.setVisibility(GONE);
        mLayoutActionBarOut.setVisibility(VISIBLE);
        ViewUtils.hideKeyboard(getAttachActivity(), mEditTextMessage);
    }

    private void sendInput() {
        // The trimmed text decides: empty closes the input, more than 50 characters (e.g. 51) is
        // refused with a toast, otherwise it goes as barrage or plain text; after a refusal the
        // text stays in the box.
        String text = mEditTextMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            hideInput();
        } else if (text.length() > 50) {
            ToastUtils.show("文字太多了");
        } else if (mSwitchBtnDanmu.isChecked()) {
            // The price is checked against the session's diamond balance, e.g. 50 with 30 diamonds
            // shows the insufficient-diamond dialog and keeps the text.
            if (barrageCost > AppSession.getLogin().diamond) {
                showInsufficientDiamondDialog();
            } else {
                sendBarrage(text, barrageCost);
                mEditTextMessage.setText("");
            }
        } else {
            sendChatRoomMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text), false);
            mEditTextMessage.setText("");
        }
    }

    /** Back in front of the page (the screen was recreated): the list and the income are read again. */
    public void refresh() {
        messageAdapter.notifyDataChangedWithHeaderFooter();
        refreshRoomIncome(false);
        updateMicIcons();
    }

    public void setGiftStateView(int visibility) {
        sendGiftLayout.setVisibility(visibility);
    }

    /** 关闭房间: the room is set closed ("2"), the audio channel left and the chat room exited. */
    public void closeRoom() {
        // Leaving happens only after the server confirms the close; on failure the host stays in
        // the room and only a toast shows.
        ChatRoomRequests.updateChatRoomState(roomId, "2", roomCategory)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatRoomState>() {
                    @Override
                    public void onResult(RespChatRoomState state) {
                        // true asks leaveAudioRoom to clear seats because the room is closing,
                        // while release passes false.
                        leaveRoom(true);
                        controller.onRoomClosed();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    protected void leaveRoom(boolean clearSeats) {
        // A second call, e.g. release after closeRoom, finds roomEntered false and does nothing.
        if (roomEntered) {
            roomEntered = false;
            // Observers go first, so no events arrive while the audio channel and chat room are
            // being left.
            observeRoom(false);
            ChatRoomCommandSender.getInstance().leaveAudioRoom(roomId, channelId, clearSeats);
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        }
    }

    public void shareRoom() {
        shareChatRoom();
    }

    public void onShareFinished() {
        reportShareReward();
    }

    /** The room keeps running in the background, shown as the floating thumb. */
    public void onPause() {
        // isPaused belongs to the base class; the floating thumb appears only when a room is
        // entered.
        isPaused = true;
        if (roomEntered) {
            showChatRoomThumb();
        }
    }

    public void onResume() {
        isPaused = false;
        hideChatRoomThumb();
    }

    public void resumeRoom() {
        // Used when the page returns to a running room: the thumb is hidden, then list, income and
        // icons are read again.
        onResume();
        refresh();
    }

    /** Back closes the gift panel first; otherwise the host leaves the page with the room open. */
    public void onBackPressed() {
        if (sendGiftLayout.getVisibility() == VISIBLE) {
            sendGiftLayout.setVisibility(GONE);
        } else if (isActivityAlive()) {
            getAttachActivity().finish();
        }
    }

    public void release() {
        // Leaves without clearing seats, then removes the thumb and frees the danmaku view, so the
        // view must not be used afterwards.
        leaveRoom(false);
        hideChatRoomThumb();
        danmakuView.release();
    }
}
