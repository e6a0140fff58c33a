/*
 * Adds a chat room overlay on top of the room screen. It draws barrage items as pills with a round
 * avatar, sends paid gifts and red envelopes, and plays gift banners and full-screen gift dialogs
 * one at a time. It also keeps a running room income counter in the room extension and offers the
 * friend-seat popup, follow and share actions. A gift goes from sendGift through a REST call to
 * sendGiftMessage, then sendChatRoomMessage; on send success the message joins giftQueue, and
 * playNextGift drains that queue one entry per call. Each dialog dismissal or banner animation end
 * triggers the next call. setAttachActivity must run first, and the view fields must be set before
 * initDanmaku and playNextGift, because this class never assigns them. Subclasses get results
 * through the empty hooks onMessagesLoaded, onQueueLoaded and onCostUpdated.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.util.Entry;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventChatRoomThumb;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomDanmaku;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespSendScoreGift;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftType;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.nim.chatroom.message.GiftMessage;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomBannerAdapter;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog1314;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog188;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog20Integral;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog21;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog3344;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog38;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog400;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog520;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog66;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog99;
import com.elnedex.yuebaobao.ui.widget.dialog.SendRedEnvelopeDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;
import com.elnedex.yuebaobao.ui.widget.pop.FriendSeatPopupWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ImageUtils;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.ui.widget.DanmakuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the AV chat observer only so observeAvChatState can register it; every callback at
 * the end of the class has an empty body, and the two frame filters return false.
 */
public class ChatRoomOverlayLayout extends RelativeLayout implements AVChatStateObserver {
    /**
     * Must be assigned before initDanmaku runs; initDanmaku, showBarrage and the draw callback all
     * use it directly.
     */
    protected DanmakuView danmakuView; // 弹幕view
    /**
     * Gift banner row; playNextGift animates it and hides it when the queue runs empty.
     */
    protected LinearLayout giftContainer; // 礼物容器
    protected ImageView giftImageView; // 礼物图标
    protected TextView giftTextView;     // 礼物文本
    /**
     * Shows the "x" multiplier: a combo count for configured gifts, or the sent amount for red
     * envelopes with no config entry.
     */
    protected TextView countTextView;    // 礼物数量信息

    /**
     * Made visible and aimed at a target by showSendGift.
     */
    protected SendGiftLayout sendGiftLayout; // 送礼界面
    protected SendRedEnvelopeDialog redEnvelopeDialog; // 发红包

    /**
     * Used as the Context for dialogs, popups, toasts' callers and dp conversion; most methods
     * assume it is non-null.
     */
    protected BaseActivity attachActivity; // 绑定的Activity
    protected int from; // 从哪个页面进入聊天室

    /**
     * Room id sent with every chat room, wallet and gift request, and substituted into the share
     * link.
     */
    public String roomId; // 聊天室Id

    protected int currentSelect = 0; // 当前viewPager页面

    protected boolean isPaused = false; // 是否暂停
    public boolean isLocked = false;

    protected List<ChatRoomMessage> messageList = new ArrayList<>(); // 消息列表

    protected ConcurrentLinkedQueue<ChatRoomMember> memberQueue = new ConcurrentLinkedQueue<>();
    protected ConcurrentLinkedQueue<ChatRoomMember> pendingMembers = new ConcurrentLinkedQueue<>();
    /**
     * Filled only by a successful sendChatRoomMessage call with ifEnqueue true, and emptied one
     * message at a time by playNextGift.
     */
    protected ConcurrentLinkedQueue<ChatRoomMessage> giftQueue = new ConcurrentLinkedQueue<>(); // 礼物队列
    protected Map<String, CallInfo> memberCache = new HashMap<>();

    protected int maxItems = 3;
    protected int pageSize = 10; // PageSize
    protected int lastCount = 0;
    protected int lastIndex = 0;

    protected long lastTime = 0L;
    /**
     * Starts at zero for each instance and only grows through updateRoomCounter;
     * refreshRoomIncome(false) passes the room's stored value to onCostUpdated without changing
     * this field.
     */
    private int totalCost = 0; // 累计打赏的钻石数
    /**
     * Compared with the followed user in attentUser to decide whether to announce the follow in
     * the room.
     */
    protected String ownerId; // 群主ID
    /**
     * Used in the follow announcement text and in the share title.
     */
    protected String ownerNickName; // 群主昵称
    protected String roomName; // 聊天室名字
    /**
     * Sent with the thumbnail event and used as the share image source.
     */
    protected String coverImage; // 聊天室封面
    protected String unusedText;
    /**
     * Selects which configured activity banners showActiveItems loads.
     */
    protected String roomCategory; // 聊天室类别
    protected String unusedName;
    protected String unusedLabel;

    protected int pendingCount;

    protected boolean stateFlag = false;
    protected boolean extraStateFlag = false;

    /**
     * True from the moment playNextGift finds a queued gift until a later call finds the queue
     * empty; sendChatRoomMessage starts playback only while it is false, so only one playback
     * chain runs at a time.
     */
    protected boolean isAnimating = false; // 是否正在播放动画

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    protected ViewPager viewPager; // 顶部viewPager页面

    protected PagerIndicator pagerIndicator; // 顶部viewPager指示器
    protected RelativeLayout activeItemsLayout; // 活动菜单容器

    /**
     * Created anew by each shareChatRoom call; shareToTencent also lets handleActivityResult pass
     * results on.
     */
    private ShareDialog shareDialog;
    private ShareToWeibo shareToWeibo;
    private ShareToTencent shareToTencent;
    private ShareToWechat shareToWechat;

    /**
     * Created by initDanmaku; showBarrage uses its factory, so showBarrage must not run before
     * initDanmaku.
     */
    protected master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext;

    protected Runnable pauseCheck = new Runnable() {
        @Override
        public void run() {
            if (!isPaused) {
            }
        }
    };

    /**
     * Stuffer installed by initDanmaku; the stroke and text hooks are left empty and all painting
     * for an item is done in drawDanmaku.
     */
    private SpannedCacheStuffer textDrawer = new SpannedCacheStuffer() {
        @Override
        public void drawStroke(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku,
                               String lineText, Canvas canvas,
                               float left, float top, Paint paint) {
        }

        @Override
        public void drawText(
                master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, String lineText, Canvas canvas,
                float left, float top, TextPaint paint, boolean fromWorkerThread) {

        }

        // Draws a barrage item. A rounded pill is filled with the colour in borderColor, the text is drawn
        // in the colour in textColor, and the bitmap in tag goes in a userId by userId square at the left edge.
        // showBarrage sets userId to 26dp, so at density 3 it is 78 and radius is 52. The pill then runs
        // from left+39 to left+39+78+textWidth+52, and from top+13 to top+65.
        @Override
        public void drawDanmaku(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, master.flame.danmaku.danmaku.model.android.AndroidDisplayer.DisplayerConfig style) {
            // A new Paint is made per draw; its text size comes from textSize, which showBarrage sets to
            // 12dp.
            Paint textPaint = new Paint();
            // The same Paint measures the text below and then draws it, so the pill's width
            // matches the drawn text size.
            textPaint.setTextSize(danmaku.textSize);
            // Integer arithmetic on userId, so the result is truncated: 80 gives 160 / 3 = 53.
            int radius = (int) (danmaku.userId * 2 / 3);

            Rect bounds = new Rect();
            // userHash holds the plain message content set by showBarrage, not the spanned text
            // with its image placeholder, so only the visible words are measured.
            textPaint.getTextBounds(danmaku.userHash, 0, danmaku.userHash.length(), bounds);
            // Starting the pill half an avatar to the right makes the avatar, drawn at left, cover
            // the pill's rounded left end.
            float left1 = left + danmaku.userId / 2;
            // Pill top is one sixth of userId down and its height is four sixths, so its vertical
            // centre is top + userId / 2, the same as the avatar's centre.
            float top1 = top + danmaku.userId / 6;
            // Width is the avatar size, then the text width, then radius as trailing space: with
            // userId 78, text 120 px wide and radius 52, the pill is 250 px wide.
            float right = left1 + danmaku.userId + bounds.width() + radius;
            float bottom = top1 + danmaku.userId * 4 / 6;
            // borderColor is used as the fill of the whole pill, not as an outline.
            textPaint.setColor(danmaku.borderColor);
            textPaint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(left1, top1, right, bottom), radius, radius, textPaint);
            textPaint.setShader(null);
            textPaint.setColor(danmaku.textColor);
            // With userId = 78 and radius 52, textLeft is 78 + 26 = 104. For text 30px tall, textBottom
            // is 78 - (39 - 15) = 54, which centres the text bounds in a userId-tall row.
            float textLeft = danmaku.userId + radius / 2;
            float textBottom = danmaku.userId - (danmaku.userId / 2 - bounds.height() / 2);
            canvas.drawText(danmaku.userHash, textLeft, textBottom, textPaint);
            // The cast needs tag to hold a Bitmap; showBarrage stores the circle-cropped avatar
            // there.
            canvas.drawBitmap((Bitmap) danmaku.tag, null, new RectF(left, top, left + danmaku.userId, top + danmaku.userId), textPaint);
        }
    }; // 绘制弹幕背景、文字和头像

    /**
     * Only the Context constructor exists, so this view is built from code; it inflates no
     * children here.
     */
    public ChatRoomOverlayLayout(Context context) {
        super(context);
    }

    /**
     * Must be called before any method that shows UI, converts dp or builds spans, because those
     * use the returned activity directly.
     */
    public void setAttachActivity(BaseActivity attachActivity) {
        this.attachActivity = attachActivity;
    }

    public BaseActivity getAttachActivity() {
        return attachActivity;
    }

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * False when no activity is set or it is finishing or destroyed; showSendGift checks this so
     * the gift layout is not opened for a dead screen.
     */
    protected boolean isActivityAlive() {
        return getAttachActivity() != null &&
            !getAttachActivity().isDestroyed() &&
            !getAttachActivity().isFinishing();
    }

    /**
     * Sets up the barrage view with an empty source, so items only ever come from showBarrage
     * through addDanmaku.
     */
    protected void initDanmaku() {
        danmakuContext = master.flame.danmaku.danmaku.model.android.DanmakuContext.create(); // 初始化弹幕
        HashMap<Integer, Integer> maxDanmakuPerLine = new HashMap<>();
        // Key 1 is the same danmaku type that showBarrage passes to createDanmaku.
        maxDanmakuPerLine.put(1, 0);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(6, true);
        overlappingEnablePair.put(5, true);
        // Duplicate merging is off so repeated identical barrages each show; danmakuListener,
        // though declared below, is a field initialised during construction and so is already
        // non-null here.
        danmakuContext.setDanmakuStyle(0, new float[]{0f}).setDuplicateMergingEnabled(false)
            .setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f).setCacheStuffer(textDrawer, danmakuListener)
            .setMaximumLines(maxDanmakuPerLine).preventOverlapping(overlappingEnablePair).setDanmakuMargin(20);
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {
                danmakuView.seekTo(Long.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                // Playback starts only after prepare has finished with the empty parser below.
                danmakuView.start();
            }
        });
        danmakuView.prepare(new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                // Returns a fresh empty collection, so the view starts with no items.
                return newDanmakus();
            }

            protected master.flame.danmaku.danmaku.model.android.Danmakus newDanmakus() {
                return new master.flame.danmaku.danmaku.model.android.Danmakus();
            }
        }, danmakuContext);
        danmakuView.showFPS(false);
        danmakuView.enableDanmakuDrawingCache(true);
    }

    private BaseCacheStuffer.Proxy danmakuListener = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, boolean isLive) {
            if (danmaku.text instanceof Spanned) {

            }
        }

        @Override
        public void releaseResource(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {

        }
    }; // 弹幕播放监听

    /**
     * 展示弹幕
     */
    protected void showBarrage(String content, int level, Bitmap avatar) {
        // Type 1 matches the per-line limit key set in initDanmaku; danmakuContext is null until
        // initDanmaku has run.
        master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1, danmakuContext);
        // The spanned text is kept on the item, but drawDanmaku paints from userHash and tag
        // instead.
        danmaku.text = buildBarrageText(content, avatar);
        danmaku.userHash = content;
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = false;
        // userId is set to a pixel size here; every size in drawDanmaku scales from it, and at
        // density 2 it is 52.
        danmaku.userId = ViewUtils.dipToPx(getAttachActivity(), 26);
        danmaku.textColor = 0xffffffff; // 弹幕颜色
        // Levels 50 and 100 get gold text on two different tinted backgrounds; any other level,
        // including zero, gets white text on half-transparent black, so the value set above is
        // always replaced.
        if (level == 50) {
            danmaku.textColor = 0xFFEDE73A;
            danmaku.borderColor = 0x6631033B; // 背景颜色
        } else if (level == 100) {
            danmaku.textColor = 0xFFEDE73A;
            danmaku.borderColor = 0x8CC113E5; // 背景颜色
        } else {
            danmaku.textColor = 0xFFFFFFFF; // 弹幕颜色
            danmaku.borderColor = 0x80000000; // 背景颜色
        }
        danmaku.textSize = ViewUtils.dipToPx(getAttachActivity(), 12); // 弹幕文本大小
        danmaku.textShadowColor = 0;
        danmaku.underlineColor = 0;
        // drawDanmaku casts tag to Bitmap and draws it as the avatar.
        danmaku.tag = ImageUtils.toCircleBitmap(avatar);
        // Scheduled 300 ms past the view's current time so the item enters just after it is added.
        danmaku.setTime(danmakuView.getCurrentTime() + 300); // 出现时间
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * Acts only on messages whose remote extension has a "barrage" value above zero; the avatar is
     * loaded first and the barrage is added from the load callback.
     */
    protected void addBarrageMessage(final ChatRoomMessage message) {
        if (message != null) {
            final Map<String, Object> map = message.getRemoteExtension();
            if (map != null && map.containsKey("barrage")) {
                // toInt accepts the extension value whatever form it arrives in, since the map
                // holds plain Objects.
                final int barrageLevel = ImageUrlUtils.toInt(
                    map.get("barrage"));
                if (barrageLevel > 0) {
                    final String headPortrait = (String) map.get("headImg");
                    String url = ImageUrlUtils.getImageUrl(headPortrait, ImageSize.SIZE_100);
                    // Only onLoadingComplete is overridden, so a message gets a barrage only once
                    // its avatar has loaded.
                    ImageLoader.getInstance().loadImage(url, ImageOptions.avatarOptions(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            showBarrage(message.getContent(), barrageLevel, loadedImage);
                        }
                    });
                }
            }
        }
    }

    /**
     * The six-character placeholder is covered by an ImageSpan that draws the bitmap in its place;
     * the content follows, and a transparent background span covers the whole string.
     */
    private SpannableStringBuilder buildBarrageText(String text, Bitmap bitmap) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
            "bitmap");
        spannableStringBuilder.setSpan(new ImageSpan(getAttachActivity(), bitmap), 0,
            "bitmap".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(text);
        spannableStringBuilder.setSpan(new BackgroundColorSpan(
                Color.parseColor("#00000000")), 0, spannableStringBuilder.length(),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Puts the same profile map into both the enter extension and the notify extension, so the
     * room and the entry notification both carry these fields.
     */
    protected void setEnterRoomExtension(EnterChatRoomData data) {
        data.setNick(AppSession.getNickName());
        Map<String, Object> extension = new HashMap<>();
        extension.put("vip", AppSession.getLogin().costLevel);
        extension.put("headImg", AppSession.getHeadImg());
        extension.put("age", AppSession.getAge());
        extension.put("gender", AppSession.getSex());
        extension.put("identify", AppSession.getVerifiedState());
        extension.put("isOurUser", AppSession.getLogin().isOurUser);
        data.setExtension(extension);
        data.setNotifyExtension(extension);
    }

    /**
     * Does nothing when the activity is gone; otherwise logs two tracking events and opens the
     * gift layout for the given user.
     */
    protected void showSendGift(String userId, String nickName) {
        if (isActivityAlive()) {
            EventTracker.onEvent(getAttachActivity(), "RedpagePayment_Display");
            EventTracker.onEvent(getAttachActivity(), "ChatRoom_Gift");
            sendGiftLayout.setVisibility(VISIBLE);
            sendGiftLayout.showForTarget(userId, nickName);
        }
    }

    /**
     * A gift whose isMoney is exactly "1" goes through the wallet as a red envelope; any other
     * value, null included, is sent as a score gift.
     */
    protected void sendGift(final String userId, final String nickName,
                            final RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        if (TextUtils.equals(gift.isMoney, "1")) { // 发金钱红包
            sendRedEnvelopeGift(userId, nickName, gift);
        } else { // 发积分礼物
            sendScoreGift(userId, nickName, gift);
        }
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread; failures
     * and errors are ignored, so only a success sends the gift message.
     */
    private void sendScoreGift(final String userId, final String nickName,
            final RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) { // 发积分礼物
        UserApi2.sendScoreGift(gift.price, roomId, userId, nickName,
                gift.id)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendScoreGift>() {

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                    }

                    @Override
                    public void showError(String msg) {
                    }

                    @Override
                    public void onResult(RespSendScoreGift result) {
                        // The score charged becomes the sent amount, money is 0 because score
                        // gifts pay nothing to the receiver, and remainScore becomes the new
                        // balance.
                        sendGiftMessage(userId, nickName, result.score, 0, result.remainScore,
                                GiftType.SCORE_GIFT.getValue(), gift.continueCount, gift.id, gift.name);
                    }
        });
    }

    /**
     * Charges the wallet first and announces the gift only on success; a server failure shows its
     * message, while a network error is silent.
     */
    private void sendRedEnvelopeGift(final String userId, final String nickName,
                                 final RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) { // 发红包
        WalletApi.sendRedEnvelope(userId, String.valueOf(gift.price), roomId,
            gift.id)
            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ResultObserver<RespSendRedEnvelope>() {
                @Override
                public void showError(String msg) {
                }

                @Override
                public void onFailure(int code, String msg, Object obj) {
                    ToastUtils.showToast(msg);
                }

                @Override
                public void onResult(RespSendRedEnvelope result) {
                    String giftName = gift.name;
                    // 发红包时没有名字
                    if (TextUtils.isEmpty(giftName)) {
                        // A red envelope with no configured name is named after its amount: money
                        // 500 gives "500钻石".
                        giftName = result.money + "钻石";
                    }
                    // Sent amount, amount the receiver gets, and the sender's remaining diamonds,
                    // in the order sendGiftMessage expects.
                    sendGiftMessage(userId, nickName, result.money, result.userGetMoney, result.diamond,
                        GiftType.RED_ENVELOPE.getValue(), gift.continueCount, gift.id, giftName);
                }
            });
    }

    /**
     * 发送礼物Message
     *
     * @param diamond  发送的钻石或积分
     * @param money    对方获得的金额
     * @param count    剩余的钻石或积分
     * @param present  礼物类型
     */
    private void sendGiftMessage(String userId, String nickName,
                                 int diamond, int money, int count, int present,
                                 int continueCount, String giftId, String giftName) {
        // Builds the gift attachment payload; isDiamond is always "1" for gifts sent from here.
        JSONObject json = new JSONObject();
        json.put("present", present);
        json.put("count", continueCount);
        json.put("toNickName", nickName);
        json.put("toUserId", userId);
        json.put("fromNickName", AppSession.getNickName());
        json.put("ScoreId", giftId);
        json.put("isDiamond", "1");

        // Score gifts carry their amount in SendScore, red envelopes in sendMoney and
        // receivedMoney; any other present value gets neither group of keys.
        if (present == GiftType.SCORE_GIFT.getValue()) { // 积分礼物
            json.put("sendMoney", 0);
            json.put("receivedMoney", 0);
            json.put("SendScore", diamond);
        } else if (present == GiftType.RED_ENVELOPE.getValue()) { // 红包礼物
            json.put("sendMoney", diamond);
            json.put("receivedMoney", money);
            json.put("SendScore", 0);
        }

        GiftMessage gift = new GiftMessage();
        gift.loadData(json);
        ChatRoomMessage message = ChatRoomMessageBuilder
                .createChatRoomCustomMessage(roomId, gift);
        // The content is the gift name, which buildGiftText shows after "打赏".
        message.setContent(giftName);
        // Enqueued so the sender sees their own gift banner once the server accepts the message.
        sendChatRoomMessage(message, true);
        ViewUtils.hideKeyboard(getAttachActivity());
        // The balance is updated as soon as the send is started, not in the send callback; only
        // red envelopes add to the room income, e.g. sending 52000 adds 52000 to totalCost.
        if (present == GiftType.SCORE_GIFT.getValue()) { // 积分礼物
            AppSession.getLogin().score = count;
        } else { // 红包礼物
            AppSession.setDiamond(count);
            updateRoomCounter("chat_room_num1", diamond);
        }
        // Posted on the default EventBus after each gift so balance views can refresh.
        EventBus.getDefault().post(new EventVoucher());
    }

    /**
     * 发送消息
     *
     * @param message
     * @param ifEnqueue 发送成功后是否放入礼物队列播放
     */
    public boolean sendChatRoomMessage(final ChatRoomMessage message, final boolean ifEnqueue) {
        Map<String, Object> remote = message.getRemoteExtension();
        if (remote == null) {
            remote = new HashMap<>();
        }
        remote.put("headImg", AppSession.getHeadImg());
        remote.put("nickName", AppSession.getNickName());
        remote.put("vip", AppSession.getLogin().costLevel);
        String normal = String.valueOf(MemberType.NORMAL.getValue());
        // Role is MemberType.NORMAL's value when the login has no roomId, otherwise the string
        // "3".
        remote.put("role", TextUtils.isEmpty(AppSession.getLogin().roomId) ? normal : "3");
        message.setRemoteExtension(remote);
        // The send is asynchronous, which is why the method returns true at once whatever the
        // outcome.
        NIMClient.getService(ChatRoomService.class)
                .sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The sender's own message is handed to onMessagesLoaded as a one-item list so
                // subclasses can show it like a received message.
                List<ChatRoomMessage> list = new ArrayList<>(1);
                list.add(message);
                onMessagesLoaded(list);
                if (ifEnqueue) {
                    giftQueue.offer(message);
                    // Starts playback only when nothing is playing; a running chain will reach
                    // this message through its own callbacks.
                    if (!isAnimating) {
                        playNextGift();
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                // Code 13004 gets the muted-user message; every other failure and any exception
                // get the generic send-failed message.
                if (code == 13004) {
                    ToastUtils.showToast("你被禁止发言了");
                } else {
                    ToastUtils.showToast("消息发送失败");
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showToast("消息发送失败");
            }
        });
        return true;
    }

    /**
     * Empty here; subclasses receive messages through it.
     */
    protected void onMessagesLoaded(List<ChatRoomMessage> messages) {
    }

    /**
     * Each call takes at most one message from giftQueue; the chain goes on from a dialog's
     * dismissal, from the banner animation's end, or at once by recursion for entries that cannot
     * be shown. An empty queue is the only case that clears isAnimating and hides the banner.
     */
    protected synchronized void playNextGift() {
        AnimationSet animationSet = null;
        if (!giftQueue.isEmpty()) {
            isAnimating = true;
        } else {
            giftContainer.setVisibility(INVISIBLE);
            isAnimating = false;
            return;
        }
        ChatRoomMessage message = giftQueue.poll();
        if (message != null && message.getAttachment() instanceof GiftMessage) {
            GiftMessage giftMessage = (GiftMessage) message.getAttachment();
            LogUtils.log(message.getUuid());
            int money = giftMessage.getSendMoney();
            GiftType type = giftMessage.getGift();
            // Only red envelopes and score gifts are shown; other gift types and non-gift
            // attachments skip ahead to the next message.
            if (type == GiftType.RED_ENVELOPE || type == GiftType.SCORE_GIFT) {
                RespSystemConfig.SysConfigEntity.GiftInfoEntity gift = SendGiftLayout.getGiftById(giftMessage.getScoreId());
                AppCompatDialog giftDialog = null;
                if (type == GiftType.RED_ENVELOPE) {
                    String scoreId = giftMessage.getScoreId();
                    // Red envelope dialogs are matched by amount or by score id; the first three
                    // also match on amount alone, and an envelope matching none of them gets no
                    // dialog, only the banner.
                    if (money == 52000 || TextUtils.equals(scoreId, "1_52000_1")) {
                        giftDialog = new GiftAnimDialog520(getAttachActivity());
                    } else if (money == 131400 || TextUtils.equals(scoreId, "1_131400_1")) {
                        giftDialog = new GiftAnimDialog1314(getAttachActivity());
                    } else if (money == 334400 || TextUtils.equals(scoreId, "1_334400_1")) {
                        giftDialog = new GiftAnimDialog3344(getAttachActivity());
                    } else if (TextUtils.equals(scoreId, "1_9900_1")) {
                        giftDialog = new GiftAnimDialog99(getAttachActivity());
                    } else if (TextUtils.equals(scoreId, "1_18800_1")) {
                        giftDialog = new GiftAnimDialog188(getAttachActivity());
                    } else if (TextUtils.equals(scoreId, "1_6600_1")) {
                        giftDialog = new GiftAnimDialog66(getAttachActivity());
                    } else if (TextUtils.equals(scoreId, "1_3800_1")) {
                        giftDialog = new GiftAnimDialog38(getAttachActivity());
                    } else if (TextUtils.equals(scoreId, "1_2100_1")) {
                        giftDialog = new GiftAnimDialog21(getAttachActivity());
                    } else if (TextUtils.equals(scoreId, "3_40000_1")) {
                        giftDialog = new GiftAnimDialog400(getAttachActivity());
                    }
                } else if (type == GiftType.SCORE_GIFT) {
                    // A score gift gets a dialog only when exactly 20 was sent.
                    if (giftMessage.getSendScore() == 20) {
                        giftDialog = new GiftAnimDialog20Integral(getAttachActivity());
                    }
                }
                // The dialog is shown only while the activity is alive; its dismissal moves the
                // chain on, so the banner animations below must not also do so.
                if (giftDialog != null && !getAttachActivity().isFinishing()
                        && !getAttachActivity().isDestroyed()) {
                    giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) { // 动画弹窗结束
                            playNextGift();
                        }
                    });
                    giftDialog.show();
                }
                giftTextView.setText(buildGiftText(message));
                giftContainer.setVisibility(VISIBLE);
                if (gift != null) {
                    // A gift found in the config shows its image and a combo count, while an
                    // envelope with no config entry falls to the else branch with a fixed icon.
                    imageLoader.displayImage(ImageUrlUtils
                                    .getImageUrl(gift.image, ImageSize.SIZE_ORIGINAL),
                            giftImageView,
                            ImageOptions.giftOptions());
                    int count = giftMessage.getCount();
                    // Combos above one hold the banner fully visible for 300 ms with an alpha of 1
                    // to 1, then move on; counts of one or less use the slide-and-fade set below.
                    if (count > 1) {
                        giftContainer.clearAnimation();
                        // With count 5 the label reads "x5".
                        countTextView.setText(String.format(Locale.CHINA, "x%s", count));
                        // Captured once now, so the end callback uses the dialog state at setup
                        // time rather than when the animation ends.
                        final boolean dialogShown = giftDialog != null && giftDialog.isShowing();
                        AlphaAnimation alpha = new AlphaAnimation(1, 1);
                        alpha.setDuration(300);
                        alpha.setInterpolator(new LinearInterpolator());
                        alpha.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (dialogShown) {
                                    giftContainer.setVisibility(INVISIBLE);
                                } else {
                                    playNextGift();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        giftContainer.startAnimation(alpha);
                    } else {
                        animationSet = createGiftAnimation(false);
                        countTextView.setText(String.format(Locale.CHINA, "x%s", count));
                    }
                } else {
                    animationSet = createGiftAnimation(false);
                    // Non-diamond envelopes show the amount through formatMoney with a currency
                    // icon; diamond envelopes show the raw amount with the red packet icon.
                    if (!giftMessage.isDiamond()) {
                        giftImageView.setImageResource(R.mipmap.icon_profile_red_envelope_rmb);
                        countTextView.setText(String.format(Locale.CHINA, "x%s", CommonUtils.formatMoney((double) money)));
                    } else {
                        countTextView.setText(String.format(Locale.CHINA, "x%s", money));
                        giftImageView.setImageResource(R.mipmap.ic_red_backage);
                    }
                }
                // Null on the combo path, which has already started its own animation and
                // listener.
                if (animationSet != null) {
                    // With a dialog up, the animation end only hides the banner and the dialog's
                    // dismissal advances the queue; without one, the animation end advances it, so
                    // each message advances the chain once.
                    if (giftDialog != null && giftDialog.isShowing()) {
                        animationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                giftContainer.setVisibility(INVISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    } else {
                        animationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                playNextGift();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    giftContainer.startAnimation(animationSet); // 执行动画
                }
            } else {
                playNextGift();
            }
        } else {
            playNextGift();
        }
    }

    /**
     * 展示钻石不足弹窗
     */
    protected void showInsufficientDiamondDialog() {
        DialogHelper.createTitledTwoButtonDialog(getAttachActivity(), "钻石不足",
                "当前钻石不够打赏啦，充值后再继续赏Ta吧～",
            "充值", "取消",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityRouter.openMyDiamond(getContext());
                }
            },
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
    }

    /**
     * 显示好友座
     */
    protected void loadChatInfo(String userId) {
        ChatRoomRequests.getChatAnchorInfo(userId).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatInfo>(RespChatInfo.class
                    .getSimpleName()) {
                @Override
                public void onFailure(int code, String msg, Object obj) {
                }

                @Override
                public void showError(String msg) {
                }

                @Override
                public void onResult(RespChatInfo result) {
                    showFriendSeatMenu(result);
                }
            });
    }

    /**
     * 展示好友座
     * @param chatInfo
     */
    private void showFriendSeatMenu(RespChatInfo chatInfo) {
        FriendSeatPopupWindow window = new FriendSeatPopupWindow(
                getAttachActivity());
        window.show(null, 0, chatInfo);
        window.getBackground().setAlpha(0);
        window.showAtLocation(this, Gravity.CENTER, 0, 0);
        window.setMenuListener(new FriendSeatPopupWindow.MenuDetailsListener() {
            @Override
            public void menuDetails(View view) {
                switch ((String) view.getTag()) {
                    case "MENU_INFO":
                        ActivityRouter.openOtherProfile(getAttachActivity(), chatInfo.userId);
                        break;
                    case "MENU_ATTENTION":
                        attentUser(chatInfo.userId);
                        break;
                    case "MENU_PAY":
                        showSendGift(chatInfo.userId, chatInfo.nickName);
                        break;
                }
            }
        });
    }

    /**
     * 关注用户
     *
     * @param attentUserId
     */
    protected void attentUser(final String attentUserId) {
        UserApi.attentionUser(attentUserId).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAttention>() {
                    @Override
                    public void onResult(RespAttention result) {
                        EventAttentionState state = new EventAttentionState();
                        state.isAttention = "1";
                        EventBus.getDefault().post(state);
                        ToastUtils.showToast("已关注");
                        if (TextUtils.equals(attentUserId, ownerId)) {
                            String content = AppSession.getNickName() + " " +
                                    getResources().getString(R.string.chat_room_attention_master) +
                                    ownerNickName + " ";
                            ChatRoomMessage message = ChatRoomMessageBuilder
                                    .createChatRoomTextMessage(roomId, content);
                            Map<String, Object> map = new HashMap<>();
                            map.put("sendTextType", "2");
                            message.setRemoteExtension(map);
                            sendChatRoomMessage(message, false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.showToastRes(R.string.net_error);
                    }
                });
    }

    /**
     * 加载聊天室队列
     */
    protected void loadMemberQueue(final boolean update) {
        NIMClient.getService(ChatRoomService.class)
                .fetchQueue(roomId).setCallback(new RequestCallback<List<Entry<String, String>>>() {
            @Override
            public void onSuccess(List<Entry<String, String>> entries) {
                onQueueLoaded(update, entries);
            }

            @Override
            public void onFailed(int code) {
                onQueueLoaded(update, null);
            }

            @Override
            public void onException(Throwable exception) {
                onQueueLoaded(update, null);
            }
        });
    }

    /**
     * Empty here; subclasses handle the fetched queue entries through it.
     */
    protected void onQueueLoaded(boolean updateViews,
                                 List<Entry<String, String>> members) {
    }

    /**
     * Posts a hide event with closeChatRoom false, so receivers hide the thumbnail without being
     * told to close the room.
     */
    protected void hideChatRoomThumb() {
        EventChatRoomThumb thumb = new EventChatRoomThumb();
        thumb.show = false; // 是否显示
        thumb.closeChatRoom = false;
        EventBus.getDefault().post(thumb);
    }

    /**
     * The show event carries name, cover and id so a receiver can draw the thumbnail and reopen
     * this room.
     */
    public void showChatRoomThumb() {
        EventChatRoomThumb thumb = new EventChatRoomThumb();
        thumb.show = true; // 是否显示
        thumb.name = roomName;
        thumb.coverImage = coverImage;
        thumb.roomId = roomId;
        EventBus.getDefault().post(thumb);
    }

    /**
     * The sender name comes from the message's remote extension, and the current user's own
     * messages read "您"; with no extension the name is empty.
     */
    protected SpannableStringBuilder buildGiftText(ChatRoomMessage message) {
        String nickName = "";
        Map<String, Object> map = message.getRemoteExtension();
        if (map != null) {
            nickName = (String) map.get("nickName");
            if (TextUtils.equals(message.getFromAccount(), AppSession.getUserId())) {
                nickName = "您";
            }
        }
        // The message text is the gift's name (sendGiftMessage sets it).
        String totalText = nickName + " 打赏 " + message.getContent();
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(
            totalText);
        // Colours the three characters after the name, the space and "打赏": for name "Amy" the span
        // runs from index 3 to 6.
        spannableBuilder.setSpan(
            new ForegroundColorSpan(
                getAttachActivity().getResources()
                    .getColor(R.color.chat_red_package_text)),
            nickName.length(), nickName.length() + 3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableBuilder;
    }

    @NonNull
    protected AnimationSet createGiftAnimation(boolean justHide) {
        AnimationSet set = new AnimationSet(false);
        if (!justHide) {
            TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            set.addAnimation(translateAnimation);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setStartOffset(300);
            alphaAnimation.setDuration(2200);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
            set.addAnimation(alphaAnimation);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setStartOffset(1000);
            alphaAnimation.setDuration(300);
            alphaAnimation.setInterpolator(new LinearInterpolator());
            set.addAnimation(alphaAnimation);
        }
        // Keeps the final transparent state after the animation, so the banner stays unseen until
        // the next animation or until its visibility is changed.
        set.setFillAfter(true);
        return set;
    }

    /**
     * 刷新房间收益
     * doRequest 为true时请求接口, 否则从聊天室信息中读取
     */
    protected void refreshRoomIncome(final boolean doRequest) {
        if (doRequest) {
            ChatRoomRequests.getChatRoomIncomeList(roomId, 0)
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatRoomInComeList>() {
                    @Override
                    public void onFailure(int code, String msg, Object obj) {

                    }

                    @Override
                    public void showError(String msg) {

                    }

                    @Override
                    public void onResult(RespChatRoomInComeList result) {
                        updateRoomCounter("chat_room_num1", result.totalCostMoney);
                    }
                });
        } else {
            NIMClient.getService(ChatRoomService.class)
                .fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
                @Override
                public void onSuccess(ChatRoomInfo param) {
                    Map<String, Object> map = param.getExtension();
                    // A missing extension gives 0.
                    int i = map != null ? ImageUrlUtils.toInt(
                        map.get("chat_room_num1")) : 0;
                    onCostUpdated(i);
                }

                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
        }
    }

    /**
     * Adds cost to the running total and writes the whole total under key, with notification
     * enabled and the same map as the notify extension. Starting from 0, cost 52000 writes
     * {chat_room_num1: 52000}.
     */
    public void updateRoomCounter(final String key, int cost) {
        totalCost += cost;
        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put(key, totalCost);
        ChatRoomUpdateInfo info = new ChatRoomUpdateInfo();
        info.setExtension(updateMap);
        // 更新聊天室信息
        NIMClient.getService(ChatRoomService.class)
            .updateRoomInfo(roomId, info, true, updateMap).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // Reports totalCost as it stands when the callback runs, which may already include
                // later additions; on failure totalCost stays increased but nothing is reported.
                onCostUpdated(totalCost);
            }
            @Override
            public void onFailed(int code) {

            }
            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * 发弹幕
     *
     * @param content
     * @param barrage
     */
    protected void sendBarrage(final String content, final int barrage) {
        ChatRoomRequests.sendChatRoomDanmaku(barrage)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatRoomDanmaku>() {
                    @Override
                    public void onResult(RespChatRoomDanmaku result) {
                        ChatRoomMessage message = ChatRoomMessageBuilder
                                .createChatRoomTextMessage(roomId, content);
                        Map<String, Object> map = new HashMap<>();
                        map.put("barrage", barrage);
                        message.setRemoteExtension(map);
                        // Sent before addBarrageMessage because sendChatRoomMessage writes headImg
                        // into the message's remote extension, and addBarrageMessage needs that
                        // key to load the avatar.
                        sendChatRoomMessage(message, false);
                        addBarrageMessage(message);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.showToastRes(R.string.net_error);
                    }
                });
    }

    /**
     * 是否显示顶部活动
     */
    protected void showActiveItems() {
        List<RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity> list = AppSession.getChatRoomActiveItems(roomCategory);
        if (!CollectionUtils.isEmpty(list)) {
            activeItemsLayout.setVisibility(VISIBLE);
            ChatRoomBannerAdapter adapter = new ChatRoomBannerAdapter(getAttachActivity(), list);
            viewPager.setAdapter(adapter);
            pagerIndicator.setViewPager(viewPager);
        }
    }

    /**
     * Empty here; receives the room income total from refreshRoomIncome and updateRoomCounter.
     */
    protected void onCostUpdated(int newCount) {
    }

    /**
     * true registers this view for AV chat callbacks and false removes it.
     */
    protected void observeAvChatState(boolean observe) {
        AVChatManager.getInstance().observeAVChatState(this, observe);
    }

    //******************************** AVChatStateObserver ***********************************
    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
    }

    @Override
    public void onConnectionTypeChanged(int netType) {
    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {
    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {
    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {
    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {
    }

    @Override
    public void onVideoFpsReported(String account, int fps) {
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return false;
    }

    /**
     * 加入房间回调
     */
    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile) {
    }

    @Override
    public void onLeaveChannel() {
    }

    @Override
    public void onUserJoined(String account) {
    }

    @Override
    public void onUserLeave(String account, int event) {
    }

    @Override
    public void onProtocolIncompatible(int status) {
    }

    @Override
    public void onDisconnectServer() {
    }

    @Override
    public void onNetworkQuality(String user, int quality, AVChatNetworkStats stats) {

    }

    @Override
    public void onCallEstablished() {
    }

    @Override
    public void onDeviceEvent(int code, String desc) {
    }

    @Override
    public void onFirstVideoFrameRendered(String user) {
    }

    @Override
    public void onVideoFrameResolutionChanged(String user, int width, int height, int rotate) {
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        return false;
    }

    @Override
    public void onAudioDeviceChanged(int device) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

    }

    @Override
    public void onAudioMixingEvent(int event) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats sessionStats) {

    }

    @Override
    public void onLiveEvent(int event) {
    }

    /**
     * *************************************** 分享 *********************************************
     */

    /**
     * 分享聊天室
     */
    public void shareChatRoom() {
        shareToWechat = ShareToWechat.getInstance();
        shareToWechat.init(attachActivity);

        shareToTencent = ShareToTencent.getInstance();
        shareToTencent.init(attachActivity);

        shareToWeibo = ShareToWeibo.getInstance();
        shareToWeibo.init(attachActivity);

        shareDialog = new ShareDialog();
        shareDialog.setBlockInfo(0, null);
        shareDialog.setShareOptions(new ArrayList<>());
        shareDialog.show(attachActivity.getSupportFragmentManager(), "share");

        final String title = ownerNickName + "向你发送了一个聊天室互动邀请!";
        final String content = "还不快去围观?";
        // The roomId placeholder is replaced to build the link shared on every channel and copied
        // by the link option.
        final String url = "http://web.example/chatroom/chatRoomShare/${roomId}".replace("${roomId}", roomId);

        final String coverUrl = coverImage;

        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String code) {
                switch (code) {
                    case "SHARE_QQ":
                        // Only the QQ and Qzone paths report a share reward, and only from
                        // onComplete.
                        shareToTencent.shareToQQ(title, content, url, ImageUrlUtils.getShareImageUrl(coverUrl, ImageSize.SIZE_100),//图片url
                                new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {
                                        reportShareReward();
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
                        shareToTencent.shareToQzone(title, content, url, ImageUrlUtils.getShareImageUrl(coverUrl, ImageSize.SIZE_100),//图片url
                                new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {
                                        reportShareReward();
                                    }

                                    @Override
                                    public void onError(UiError uiError) {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        break;

                    case "SHARE_WX_FIREND":
                        // The friend share uses a fixed description instead of content.
                        shareToWechat.shareToSceneSession(title, "ExampleApp,寻找你的专属女神", url, ImageUrlUtils.getShareImageUrl(coverUrl, ImageSize.SIZE_100),//图片url
                                R.mipmap.ic_yuenvsheng);
                        break;

                    case "SHARE_WX_CIRCLE":
                        shareToWechat.shareToTimeline(title, content, url, ImageUrlUtils.getShareImageUrl(coverUrl, ImageSize.SIZE_100),//图片url
                                R.mipmap.ic_yuenvsheng);
                        break;

                    case "SHARE_WB":
                        // The Weibo text joins title, link and a fixed tag; the post is made only
                        // after the full-size cover image has loaded.
                        final String shareInfo = title + url + " @ExampleApp";
                        imageLoader.loadImage(ImageUrlUtils.getShareImageUrl(coverUrl, ImageSize.SIZE_ORIGINAL), new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                shareToWeibo.share(shareInfo, loadedImage);
                            }
                        });
                        break;

                    case "SHARE_LINK":
                        ViewUtils.copyToClipboard(attachActivity, url);
                        break;
                }
            }
        });
    }

    /**
     * 分享奖励
     */
    public void reportShareReward() {
        UserApi2.share().subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespShare>() {

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                    }

                    @Override
                    public void showError(String msg) {
                    }

                    @Override
                    public void onResult(RespShare result) {
                    }
                });
    }

    /**
     * Passes activity results to the QQ helper only after shareChatRoom has created it, so its
     * share listeners can get the result.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data){
        if (shareToTencent != null)
        shareToTencent.onActivityResult(requestCode, resultCode, data);


    }
}
