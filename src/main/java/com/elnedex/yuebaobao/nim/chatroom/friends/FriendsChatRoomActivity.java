/*
 * Runs a friends voice chat room screen for either the host (role 1) or an audience member, and
 * serves as the view that a shared room presenter drives. initView takes the room from the object
 * cache, or from the presenter kept in AppApplication.friendsHelper. It moves the room content and
 * the online-people list into a two-page pager, builds one controller per screen area, hands them
 * to the presenter, then opens, enters or rejoins the room. The presenter calls back through the
 * FriendsRoomView and ChatRoomTickListener methods to set titles, ask time-limit questions,
 * forward seat actions and switch to an end view, after which ended changes what back and the more
 * button do. AppApplication.friendsHelper is shared state: it is set when a new room starts, kept
 * when back minimises the room, and cleared by onTick.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomReport;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomPeopleView;
import com.elnedex.yuebaobao.nim.chatroom.friends.base.BaseChatRoomPresenter;
import com.elnedex.yuebaobao.nim.chatroom.friends.base.FriendsChatRoom;
import com.elnedex.yuebaobao.nim.chatroom.friends.base.FriendsChatRoomPresenter;
import com.elnedex.yuebaobao.nim.chatroom.friends.controller.ChatRoomBackgroundHelper;
import com.elnedex.yuebaobao.nim.chatroom.friends.controller.ChatRoomBottomBar;
import com.elnedex.yuebaobao.nim.chatroom.friends.controller.ChatRoomEndController;
import com.elnedex.yuebaobao.nim.chatroom.friends.controller.ChatRoomInfoController;
import com.elnedex.yuebaobao.nim.chatroom.friends.controller.ChatRoomMsgController;
import com.elnedex.yuebaobao.nim.chatroom.friends.controller.ChatRoomScreenAnimController;
import com.elnedex.yuebaobao.nim.chatroom.friends.controller.ChatRoomSeatController;
import com.elnedex.yuebaobao.nim.chatroom.friends.controller.ChatRoomSeatNormalController;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomTickListener;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.SeatActionListener;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.FriendsRoomView;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.FriendsSeatView2;
import com.elnedex.yuebaobao.nim.session.attachment.ChatRoomListAttachment;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomPagerAdapter;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.viewpager.ChatRoomViewPager;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.ChatRoomAudienceHelpPopWindow;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendsChatRoomActivity extends BaseActivity implements ChatRoomTickListener, FriendsRoomView {

    @Bind(R.id.vp)
    ChatRoomViewPager mVp;
    @Bind(R.id.v_system_holder)
    SystemBarPlaceHolder mVSystemHolder;
    @Bind(R.id.rl_content)
    RelativeLayout mRlContent;
    @Bind(R.id.layout_online_people)
    ChatRoomPeopleView mRcvOnline;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_title_desc)
    TextView mTvTitleDesc;
    @Bind(R.id.iv_more)
    ImageView mIvMore;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;

    /**
     * Applies the room-type background to the whole content view. It is built in initControllers
     * and handed to the presenter together with the other controllers.
     */
    private ChatRoomBackgroundHelper layoutController;

    private ChatRoomInfoController infoController;
    /**
     * initControllers creates only one of these two, chosen by roomType. Type 3 uses
     * seatController and every other type uses seatNormalController, so the unused one stays null.
     */
    private ChatRoomSeatController seatController;
    private ChatRoomSeatNormalController seatNormalController;
    private ChatRoomBottomBar bottomBar;
    private ChatRoomMsgController msgController;
    private ChatRoomScreenAnimController screenAnimController;
    /**
     * 1 marks the host in every branch of this class. Any other value, including the default 0
     * when the intent has no extra, takes the audience paths.
     */
    public int roleType;
    private int roomType;
    public RespChatRoomList.ChatRoomListEntity roomInfo;
    /**
     * Set only by showEndView. Once true, back finishes normally and the more button closes the
     * screen through onTick.
     */
    private boolean ended;
    private int fromType;
    private SeatActionListener seatActionListener;
    /**
     * Kept so that onRoomStart can dismiss the last time-limit dialog built by onRoomEvent.
     */
    private AppCompatDialog limitDialog;
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;
    /**
     * Presenter singleton for the current role. startRoom stores it in
     * AppApplication.friendsHelper when a new room starts, which is how a later launch can rejoin
     * that room.
     */
    private BaseChatRoomPresenter roomController;
    private ChatRoomEndController endController;
    private ChatRoomListAttachment pendingRecommendRooms;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.acitivty_friends_chatroom);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registered before the early return below, so the unregister in onDestroy still has a
        // match when the screen closes at once through onTick.
        EventBus.getDefault().register(this);
        //从缓存中获取房间信息
        roomInfo = (RespChatRoomList.ChatRoomListEntity) ObjectCache.get("ROOM_INFO");
        //主播还是观众
        roleType = getIntent().getIntExtra("chatroom_role_type", 0);

        fromType = getIntent().getIntExtra("from", 2);

        if (roomInfo != null) {
            // An empty roomType falls back to "1" and is written back into the cached entity, so
            // later reads parse the same value. A non-numeric value makes parseInt throw
            // NumberFormatException.
            if (TextUtils.isEmpty(roomInfo.roomType)) {
                roomInfo.roomType = "1";
            }
            roomType = Integer.parseInt(roomInfo.roomType);
        } else {
            // With no cached room and no live presenter there is nothing to show or rejoin, so the
            // screen closes at once and all setup below is skipped.
            if (AppApplication.friendsHelper == null) {
                onTick();
                return;
            }

            roomType = Integer.parseInt(AppApplication.friendsHelper.roomInfo.roomType);
            // With roomInfo taken from the stored presenter, needsNewRoom finds matching ids
            // whenever roomController holds that same room, so the room is rejoined rather than
            // opened again.
            roomInfo = AppApplication.friendsHelper.roomInfo;
        }

        // Order matters. setupPager first moves mRlContent into the pager, initControllers then
        // attaches every controller to mRlContent, and setupRoomController needs those controllers
        // for bindViews before it starts the room.
        setupPager();
        initControllers();
        setupRoomController();
        infoController.updateBackground();

        // Only one seat controller exists, so only one of these two setup calls runs.
        if (seatController != null) {
            seatController.initSeats();
        }
        if (seatNormalController != null) {
            seatNormalController.setupSeats();
        }

        msgController.initListeners();
        bottomBar.initInputListeners();
        screenAnimController.loadGiftInfo();
    }


    @Override
    protected void initData() {
        // Uses the same source order as initView: the cached room first, then the stored
        // presenter, otherwise the screen closes through onTick.
        if (roomInfo != null) {
            roomType = Integer.parseInt(roomInfo.roomType);
        } else if (AppApplication.friendsHelper != null) {
            roomType = Integer.parseInt(AppApplication.friendsHelper.roomInfo.roomType);
        } else {
            onTick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // roomController is null when initView returned early, which is why onPause and onDestroy
        // check for null too.
        if (roomController != null) {
            roomController.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (roomController != null) {
            roomController.onPause();
        }
    }

    /**
     * Pager pages: index 0 is mRlContent, and index 1, when present, is the online-people list.
     */
    List<View> views = new ArrayList<>();

    private void setupPager() {
        views = new ArrayList<>();

        // Each view is detached from its layout parent before it joins the pager, because an
        // Android View can have only one parent. If mRlContent has no parent, no adapter is set
        // and the pager stays empty.
        ViewGroup viewGroup = (ViewGroup) mRlContent.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mRlContent);
            views.add(mRlContent);

            viewGroup = (ViewGroup) mRcvOnline.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mRcvOnline);
                views.add(mRcvOnline);
            }

            ChatRoomPagerAdapter mAdapter = new ChatRoomPagerAdapter(views);
            mVp.setAdapter(mAdapter);
            mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the online list's selection in step with the page index. For example,
                    // swiping to page 1 passes 1.
                    if (null != mRcvOnline) {
                        mRcvOnline.setCurrentSelect(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Only the host gets swiping turned on and the online list set up with the room id.
            // For other roles the pager keeps its own default.
            if (roleType == 1) {
                mVp.setNoScroll(false);
                mRcvOnline.init(roleType, roomInfo.roomId);
            }
        }
    }

    /**
     * 初始化控制器
     */
    private void initControllers() {
        // contentView comes from the base activity, so the background covers the whole screen
        // rather than only mRlContent.
        layoutController = new ChatRoomBackgroundHelper((ViewGroup) contentView, roomType);
        layoutController.applyBackground();

        if (3 == roomType) {
            seatController = new ChatRoomSeatController(this, roomType, roleType);
            seatController.attachTo(mRlContent);
        } else {
            seatNormalController = new ChatRoomSeatNormalController(activity, roomType, roleType);
            seatNormalController.attachTo(mRlContent);
        }

        // Every controller here reads roomInfo, which initView makes non-null before it calls this
        // method.
        infoController = new ChatRoomInfoController(this, roomType, roomInfo.roomId);
        infoController.attachTo(mRlContent);
        infoController.setIntroduce(roomInfo.roomExt, roomInfo.costList);

        msgController = new ChatRoomMsgController(this, roomType);
        msgController.attachTo(mRlContent);

        bottomBar = new ChatRoomBottomBar(this, roomType, roleType);
        bottomBar.attachTo(mRlContent);

        //设置赠送礼物的对象
        bottomBar.setGiftUser(roomInfo.managerUserId, roomInfo.managerNickName);

        screenAnimController = new ChatRoomScreenAnimController(this, roomType);
        screenAnimController.attachTo(mRlContent);
    }

    /**
     * 绑定房间状态控制器
     */
    private void setupRoomController() {
        //主播或者观众
        if (roleType == 1) {
            roomController = FriendsChatRoom.getInstance();
        } else {
            roomController = FriendsChatRoomPresenter.getInstance();
        }
        // The role is set on the chosen presenter before any views are attached to it.
        roomController.mode = roleType;

        // The cast takes whichever seat controller initControllers created. It relies on both
        // controller classes being FriendsSeatView2 instances and would throw ClassCastException
        // otherwise.
        FriendsSeatView2 seatView = (FriendsSeatView2) (3 == roomType ? seatController : seatNormalController);
        roomController.attachView(this);
        roomController.bindViews(layoutController, infoController, msgController, seatView, bottomBar, screenAnimController);

        // The room is started only after attachView and bindViews, so presenter callbacks find
        // this activity and its controllers in place.
        startRoom();
    }

    /**
     * 进入新房间或恢复已有房间
     */
    private void startRoom() {
        //需要新的房间
        if (needsNewRoom()) {
            // Storing the presenter globally is what lets a later launch with no cached room reuse
            // it (see initView and needsNewRoom).
            AppApplication.friendsHelper = roomController;
            roomController.roomInfo = roomInfo;

            // The host path first marks its mic application as sent and then requests opening the
            // room. The audience path enters the chat room.
            if (roleType == 1) {
                roomController.setHaveSentApplyMic(true);
                roomController.requestOpenRoom();
            } else {
                roomController.enterChatRoom();
            }
        } else {
            // The room id matches the live presenter's room, so the presenter is asked to rejoin
            // instead of opening or entering again.
            roomController.rejoinRoom();
        }

    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_back_new, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_new:
                onBackPressed();
                break;
            case R.id.iv_more:
                // After the end view is shown, mIvMore carries a close icon and exits through
                // onTick instead of opening the menu.
                if (ended) {
                    onTick();
                } else {
                    showMoreMenu();
                }
                break;
        }
    }

    private boolean needsNewRoom() {
        // True when no presenter is stored, when the presenter has no room yet, or when the
        // requested room id differs from its room. For example, a stored room "A" and a cached
        // room "B" give true, while matching ids give false and lead to rejoinRoom.
        return AppApplication.friendsHelper == null || roomController.roomInfo == null || (roomInfo != null && !TextUtils.equals(roomInfo.roomId, roomController.roomInfo.roomId));
    }

    @Override
    public void onBackPressed() {
        if (ended) {
            super.onBackPressed();
            return;
        }

        // On the online-list page, back first returns to the room page.
        if (mVp.getCurrentItem() == 1) {
            mVp.setCurrentItem(0);
            return;
        }

        BaseChatRoomPresenter helper = AppApplication.friendsHelper;
        if (AppApplication.friendsHelper != null) {
            // A ready room is minimised: the event is tracked, the presenter is deactivated and
            // left in friendsHelper, and the activity closes. A room that is not ready yet is
            // exited and the activity finished.
            if (helper.isReady) {
                EventTracker.trackEvent(activity, "ChatRoom_Minimize");
                helper.deactivate();
                super.onBackPressed();
            } else {
                helper.exitRoom();
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ((ViewGroup) contentView).removeAllViews();
        // Runs after the content view has been emptied, so the controllers' views are already off
        // screen when the presenter is released.
        if (roomController != null) {
            roomController.release();
        }
    }

    // room interface

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showData(Object data) {
    }

    @Override
    public void setSessionAction(ChatRoomListAttachment session) {
        // A recommendation may arrive before the end view exists. It is held in pendingRecommendRooms and
        // shown by showEndView.
        if (endController != null) {
            endController.showRecommendRooms(session);
        } else {
            pendingRecommendRooms = session;
        }
    }

    @Override
    public void onRoomStart() {

        // 中断对话框
        if (limitDialog != null && limitDialog.isShowing()) {
            // Closes the time-limit dialog from onRoomEvent if it is still open when a room stage
            // starts.
            limitDialog.dismiss();
        }

    }

    @Override
    public void onRoomTimer(int type, long costTime, int costGold, int duration) {
        //type==2 聊天室已被关闭
        if (type != 3 || roomController == null || !roomController.isReady) {
            // This block is reached unless type is 3 while the presenter is ready, so type 3 with
            // isReady true does nothing. Type 2 leaves the NIM chat room and shows a notice whose
            // button closes the screen. Any other type builds the end view once, since
            // endController stays set afterwards.
            if (type == 2) {
                // 结束语音时后台主动强制退出
                NIMClient.getService(ChatRoomService.class).exitChatRoom(roomInfo.roomId);

                AppCompatDialog ended = DialogHelper.createConfirmDialog(activity, "该聊天室已关闭", "知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onTick();
                    }
                });
                // Neither an outside tap nor back can dismiss this notice, so the only way out is
                // the button that calls onTick.
                ended.setCanceledOnTouchOutside(false);
                ended.setCancelable(false);
                ended.show();
            } else if (endController == null) {
                showEndView(costTime, costGold, duration);
            }
        }
    }

    /**
     * 显示结束界面
     *
     * @param costTime 用时的时间
     * @param costGold 花费的金币
     * @param duration 开播的时间
     */
    private void showEndView(long costTime, int costGold, int duration) {
        // Empties the room page so the end view becomes its only child.
        this.mRlContent.removeAllViews();

        endController = new ChatRoomEndController(this.activity);
        endController.initView();
        // Registers this activity as the end view's tick listener, and that path leads to onTick.
        endController.setListener(this);
        endController.setRoomInfo(roomInfo.managerNickName, roomInfo.managerHeadImg, roomInfo.typeName, roomInfo.typeColor, costTime, costGold, duration);
        // Recommendations that arrived earlier through setSessionAction are applied now.
        if (pendingRecommendRooms != null) {
            endController.showRecommendRooms(pendingRecommendRooms);
        }

        mRlContent.addView(endController);

        mIvMore.setImageResource(R.drawable.selector_video_player_close);

        // The cast assumes that mIvMore's parent is a LinearLayout. 36 dp is converted to pixels
        // and used for both width and height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvMore.getLayoutParams();
        layoutParams.width = ViewUtils.dipToPx(this, 36);
        layoutParams.height = layoutParams.width;
        mIvMore.setLayoutParams(layoutParams);

        mIvBackNew.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);
        mTvTitleDesc.setVisibility(View.GONE);

        // Set last. From here on, back and the more button take their ended branches.
        ended = true;

    }

    @Override
    public void onTick() {
        // Clears the global presenter before finishing, so the next launch cannot rejoin this room
        // and needsNewRoom returns true.
        AppApplication.friendsHelper = null;
        finish();
    }

    /**
     * 观众新手引导, asked for by the audience room until its "我知道了" is tapped.
     */
    @Override
    public void onRoomClear() {
        // The popup's background is made fully transparent, and the popup is centred over the
        // whole content view.
        ChatRoomAudienceHelpPopWindow help = new ChatRoomAudienceHelpPopWindow(activity);
        help.getBackground().setAlpha(0);
        help.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onRoomReset() {
    }

    @Override
    public void showRoomTip(String name, String roomId) {
        // For example, a name "Room" and an id "123" show "Room" and "ID:123".
        mTvTitle.setText(name);
        mTvTitleDesc.setText("ID:" + roomId);
    }

    @Override
    public void onRoomEvent(final int type) {
        // Stored in limitDialog so that onRoomStart can close it. The first button sends type to
        // onSeatLeft and the second sends it to onSeatUnlocked, and each logs a tracking event
        // only for types 1 to 3.
        limitDialog = DialogHelper.createTwoButtonDialog(activity, "本环节时间已达到上限，是否延长本环节？", "继续本环节", "开启下一环节", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // seatActionListener stays null until the presenter calls setRoomAction, so a tap
                // before that only logs the event.
                if (seatActionListener != null) {
                    seatActionListener.onSeatLeft(type);
                }
                if (type == 1) {
                    EventTracker.trackEvent(FriendsChatRoomActivity.this, "Preparation_ContinueClick");
                } else if (type == 2) {
                    EventTracker.trackEvent(FriendsChatRoomActivity.this, "Heart_ContinueClick");
                } else if (type == 3) {
                    EventTracker.trackEvent(FriendsChatRoomActivity.this, "PublishHeartbeat_ContinueClick");
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (seatActionListener != null) {
                    seatActionListener.onSeatUnlocked(type);
                }
                if (type == 1) {
                    EventTracker.trackEvent(FriendsChatRoomActivity.this, "Preparation_NextClick");
                } else if (type == 2) {
                    EventTracker.trackEvent(FriendsChatRoomActivity.this, "Heart_NextClick");
                } else if (type == 3) {
                    EventTracker.trackEvent(FriendsChatRoomActivity.this, "PublishHeartbeat_NextClick");
                }
            }
        });

        limitDialog.show();
    }

    @Override
    public void onRoomRemoved(int seatNum) {
        // seatNum is passed on unchanged to onSeatLocked. Nothing happens before setRoomAction has
        // been called.
        if (seatActionListener != null) {
            seatActionListener.onSeatLocked(seatNum);
        }
    }

    @Override
    public void setRoomAction(SeatActionListener action) {
        this.seatActionListener = action;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // tencentShare exists only after shareRoom has run. Forwarding the result lets the QQ
        // share listener receive it.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void shareRoom() {
        // The three share helpers are singletons, and each call to shareRoom initialises them
        // again with this activity.
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(activity);

        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(activity);

        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(activity);

        final ShareDialog dialog = new ShareDialog();

        dialog.setBlockInfo(0, null);
        dialog.setShareOptions(new ArrayList<String>());
        dialog.show(getSupportFragmentManager(), "share");

        // Title, link and image are fixed when the dialog opens. The link gets ${roomId} replaced
        // by the room id.
        final String shareTitle = roomInfo.managerNickName + "向你发送了一个聊天室互动邀请!";
        final String shareUrl = "http://web.chatapp.example/chatroom/chatRoomShare/${roomId}".replace("${roomId}", roomInfo.roomId);
        final String shareImage = roomInfo.managerHeadImg;

        dialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String type) {
                // Only the QQ and Qzone paths call reportShare directly. WeChat results arrive
                // later as EventLoginWechat and Weibo results as EventWBShare, and copying the
                // link reports nothing.
                switch (type) {
                    case "SHARE_WX_CIRCLE":
                        wechatShare.shareToTimeline(shareTitle, "还不快去围观?", shareUrl, ImageUrlUtils.getSizedUrl(shareImage, ImageSize.SIZE_100), R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_WX_FIREND":
                        wechatShare.shareToSceneSession(shareTitle, "IN社交,寻找你的专属女神", shareUrl, ImageUrlUtils.getSizedUrl(shareImage, ImageSize.SIZE_100), R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_LINK":
                        ViewUtils.copyToClipboard(activity, shareUrl);
                        break;
                    case "SHARE_QQ":

                        tencentShare.shareToQQ(shareTitle, "还不快去围观?", shareUrl, ImageUrlUtils.getSizedUrl(shareImage, ImageSize.SIZE_100), new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                reportShare();
                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                        break;
                    case "SHARE_QQ_ZONE":

                        tencentShare.shareToQzone(shareTitle, "还不快去围观?", shareUrl, ImageUrlUtils.getSizedUrl(shareImage, ImageSize.SIZE_100), new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                reportShare();
                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "SHARE_WB":
                        // Weibo receives the title, the link and a fixed suffix as one text. The
                        // image is loaded at original size first and shared only from
                        // onLoadingComplete, so a failed load shares nothing.
                        final String text = shareTitle + shareUrl + " @IN社交APP";
                        imageLoader.loadImage(ImageUrlUtils.getSizedUrl(shareImage, ImageSize.SIZE_ORIGINAL), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                weiboShare.share(text, bitmap);
                            }
                        });
                        break;
                }
            }
        });

    }


    @Subscribe
    public void onEventMainThread(EventLoginWechat eventLoginWechat) {
        // Response types 1 and 2 take the same action when type is 300. Every other combination is
        // ignored.
        if (eventLoginWechat.responseType == 1) {
            if (eventLoginWechat.type == 300) {
                // 微信分享成功后回调服务器
                reportShare();
            }

        } else if (eventLoginWechat.responseType == 2) {
            if (eventLoginWechat.type == 300) {
                // 微信分享好友
                reportShare();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventWBShare eventWBShare) {
        // Only status 1 counts as a share to report.
        if (eventWBShare != null) {
            switch (eventWBShare.status) {
                case 1:
                    reportShare();
                    break;
                default:
                    break;
            }
        }
    }

    public void reportShare() {
        // The request runs on the io scheduler and results come back on the main thread. Every
        // callback is empty, so the user sees nothing on either success or failure.
        UserApi2.share().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespShare>() {
            @Override
            public void onResult(RespShare respShare) {
            }

            @Override
            public void onFailure(int code, String msg, Object obj) {
            }

            @Override
            public void showError(String e) {
            }
        });
    }


    /**
     * 显示更多菜单
     */
    public void showMoreMenu() {


        // Audience members get three items and the host gets two. The tapped index goes to the
        // switch below.
        String[] menuStrings = new String[]{"分享房间", "举报房间", "退出房间"};
        //是否是主播
        if (roleType == 1) {
            menuStrings = new String[]{"分享房间", "关闭房间"};
        }

        ItemMenuPopWindow pop = new ItemMenuPopWindow(contentView.getContext(), menuStrings);
        pop.getBackground().setAlpha(0);
        pop.setOnSelectListener(new ClickCallback<Integer>() {
            @Override
            public void onClick(Integer obj) {
                switch (obj) {
                    case 0:
                        confirmClose();
                        break;
                    case 1:
                        //是否是主播  主播选择分享  观看是举报
                        if (roleType == 1) {
                            shareRoom();
                        } else {
                            EventTracker.trackEvent(contentView.getContext(), "ChatRoom_More_TipOff");
                            showReportMenu();

                        }
                        break;
                    case 2:
                        shareRoom();
                        break;
                }
            }
        });
        pop.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void confirmClose() {
        if (roleType == 1) {// 主播确定关闭聊天室

            // For the host the confirming button comes first and calls leaveRoom. The audience
            // dialog below lists 取消 first, and its second button calls exitRoom.
            DialogHelper.createTwoButtonDialog(activity, "确定关闭聊天室？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EventTracker.trackEvent(contentView.getContext(), "ChatRoom_More_Close");
                    if (roomController != null) {
                        roomController.leaveRoom();
                    }

                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();

        } else {// 观看者退出聊天室
            DialogHelper.createTwoButtonDialog(activity, "确定离开聊天室吗? ", "取消", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EventTracker.trackEvent(contentView.getContext(), "ChatRoom_More_Close");
                    if (roomController != null) {
                        roomController.exitRoom();
                    }

                }
            }).show();
        }
    }

    //仅用户端才用到
    public void showReportMenu() {
        ItemMenuPopWindow pop = new ItemMenuPopWindow(activity, new String[]{"广告欺诈", "淫秽色情", "骚扰谩骂", "反动政治"});
        pop.getBackground().setAlpha(0);
        pop.setOnSelectListener(new ClickCallback<Integer>() {
            @Override
            public void onClick(Integer obj) {
                // 下标与菜单数组顺序相反
                String rs = "";
                switch (obj) {
                    case 0:
                        rs = "反动政治";
                        break;
                    case 1:
                        rs = "骚扰谩骂";
                        break;
                    case 2:
                        rs = "淫秽色情";
                        break;
                    case 3:
                        rs = "广告欺诈";
                        break;
                }
                // The chosen reason is sent with the room id. Success, a server failure message
                // and a network error each show a toast.
                ChatRoomRequests.reportChatRoom(roomInfo.roomId, rs).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespChatRoomReport>() {
                    @Override
                    public void onResult(RespChatRoomReport respChatRoomReport) {

                        ToastUtils.show("举报成功");
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String e) {
                        ToastUtils.show(R.string.net_error);
                    }
                });

            }
        });
        pop.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
