/*
 * Drives the chat-room message area: a RecyclerView of messages and tips, a danmaku overlay for
 * barrage messages, member entry animations and a pager of activity banners. onViewCreated binds
 * the views, creates the list and adapter and prepares the danmaku view. initListeners needs that
 * adapter, and the entry chains need the ChatRoomMemberListener set by bindAction. refresh and
 * clearAll each start a self-repeating animation chain guarded by a boolean flag, which ends when
 * the listener reports no member or its role check fails. Barrage messages first load the sender's
 * head image, then addBarrage queues them in the danmaku view, where drawHandler paints the
 * avatar, backdrop and text.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.chatroom.adapter.ChatRoomMsgAdapter;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomMemberListener;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.ChatRoomView;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomBannerAdapter;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.OfficialComingView;
import com.elnedex.yuebaobao.ui.view.VipComingWithPlayView;
import com.elnedex.yuebaobao.ui.view.VipUserComingView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ImageUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.ui.widget.DanmakuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */
public class ChatRoomMsgController extends BaseChatRoomBar<Object> implements ChatRoomView {

    @Bind(R.id.rv_chat_room_msg) RecyclerView mRvChatRoomMsg;    // 消息列表
    @Bind(R.id.vp_chat_room_party) ViewPager mVpChatRoomParty;
    @Bind(R.id.v_chat_room_party_indicator) PagerIndicator mVChatRoomPartyIndicator;
    @Bind(R.id.layout_chat_room_party) RelativeLayout mLayoutChatRoomParty;
    @Bind(R.id.v_danmaku) DanmakuView mVDanmaku;
    @Bind(R.id.message_list_view_layout) LinearLayout mMessageListViewLayout;



    /**
     * Configured once in initDanmaku and used by addBarrage, whose danmaku factory creates each
     * barrage item; it is null until initDanmaku runs.
     */
    private master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext;
    /**
     * Created in initMessageList and handed to the adapter; showMessages reads its size as the
     * position of the first newly appended row.
     */
    private List<ChatRoomMessage> messageList;
    private ChatRoomMsgAdapter messageAdapter;
    private ChatRoomMemberListener memberListener;
    /**
     * True while the VIP/official entry chain runs; refresh starts a chain only when this is
     * false, and the chain clears it when no member is left or isManager returns false.
     */
    private boolean vipComingShowing;
    /**
     * Same guard for the owner entry-text chain started by clearAll and ended in showNewComing or
     * showNewComingAnimation.
     */
    private boolean newComingShowing;
    @Bind(R.id.v_vip_coming) VipUserComingView mVVipComing;// 贵族进入
    @Bind(R.id.v_official_coming_view) OfficialComingView mVOfficialComingView;// 官方号进入动画
    @Bind(R.id.tv_new_coming) ImageTextView mTvNewComing; // 进入房间
    @Bind(R.id.ll_user_coming) LinearLayout mLlUserComing; // 用户进入信息
    @Bind(R.id.vipplayView) VipComingWithPlayView mVipplayView;
    public ChatRoomMsgController(Context context, int layoutId) {
        super(context, layoutId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_chatroom_msg;
    }

    @Override
    protected void onViewCreated(View root) {
        // Binding has to come first because initMessageList uses mRvChatRoomMsg and, through
        // initDanmaku, mVDanmaku.
        ButterKnife.bind(this, root);
        initMessageList();
    }

    // 初始化消息列表
    public void initMessageList() {
        // recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRvChatRoomMsg.setLayoutManager(layoutManager);
        messageList = new ArrayList<>();
        messageAdapter = new ChatRoomMsgAdapter(context, messageList);
        mRvChatRoomMsg.setAdapter(messageAdapter);
        // 弹幕
        initDanmaku();
    }

    /**
     * Must run after onViewCreated because it uses messageAdapter, and it reads the room id from
     * AppApplication.friendsHelper at call time. Both entry views call showNextVipComing when
     * their animation ends, and that is what keeps the VIP chain going.
     */
    public void initListeners() {
        // 设置VIP等级动画
        mVVipComing.setOnVipUserAnimListener(new VipUserComingView.VipUserAnimListener() {
            @Override
            public void onStopped() {

            }

            @Override
            public void onEnterFinished() {
                showNextVipComing();
            }
        });

        mVOfficialComingView.setOnOfficialAnimListener(new OfficialComingView.OfficialAnimListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onHidden() {
                showNextVipComing();
            }
        });


        messageAdapter.setRoomId(AppApplication.friendsHelper.roomInfo.roomId);
        // Tapping an account name in a message row forwards that account to the listener's
        // onMemberKicked, so bindAction must have run before any tap.
        messageAdapter.setAccountClickListener(new ChatRoomMsgAdapter.OnAccountClickListener() {

            @Override
            public void onAccountClick(String account) {
                memberListener.onMemberKicked(account);
            }
        });
    }

    @Override
    public void bindAction(ChatRoomMemberListener presenter) {
        memberListener = presenter;
    }


    // 初始化弹幕
    protected void initDanmaku() {
        danmakuContext = master.flame.danmaku.danmaku.model.android.DanmakuContext.create();
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 0);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(6, true);
        overlappingEnablePair.put(5, true);
        // The style, line and overlap maps are passed to the library unchanged. Duplicate merging
        // is off so repeated identical barrages all appear, and drawHandler is installed as the
        // cache stuffer, so its drawDanmaku paints every barrage item.
        danmakuContext.setDanmakuStyle(0, new float[]{0})
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(drawHandler, danmakuCallbacks)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(20);
        // Playback starts only from the prepared callback, after prepare below has run the parser.
        mVDanmaku.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {
                mVDanmaku.seekTo(Long.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                mVDanmaku.start();
            }
        });
        // The parser returns an empty collection, so the view starts with no items and every
        // barrage comes from addBarrage.
        mVDanmaku.prepare(new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return newDanmakus();
            }

            protected master.flame.danmaku.danmaku.model.android.Danmakus newDanmakus() {
                return new master.flame.danmaku.danmaku.model.android.Danmakus();
            }
        }, danmakuContext);
        mVDanmaku.showFPS(false);
        mVDanmaku.enableDanmakuDrawingCache(true);
    }

    /**
     * Builds one barrage item and queues it 300 ms after the danmaku view's current time. userHash
     * holds the plain content that drawHandler measures and draws, userId holds the avatar side in
     * pixels (26dp), and tag holds the circular avatar bitmap that drawDanmaku paints.
     */
    protected void addBarrage(String content, int level, Bitmap icon) {
        master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1, danmakuContext);
        danmaku.text = buildBarrageText(content, icon);
        danmaku.userHash = content;
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = false;
        // 弹幕头像边长
        danmaku.userId = ViewUtils.dipToPx(context, 26);
        danmaku.textColor = 0xffffffff;
        // Levels 50 and 100 share a text colour but get different backdrop colours; any other
        // level gets white text with the third backdrop colour.
        if (level == 50) {
            danmaku.textColor = 0xffede73a;
            danmaku.borderColor = 0x6631033b;
        } else if (level == 100) {
            danmaku.textColor = 0xffede73a;
            danmaku.borderColor = 0x8cc113e5;
        } else {
            danmaku.textColor = 0xffffffff;
            danmaku.borderColor = 0x80000000;
        }
        // 字体大小
        danmaku.textSize = ViewUtils.dipToPx(context, 12);
        danmaku.textShadowColor = 0;
        danmaku.underlineColor = 0;
        danmaku.tag = ImageUtils.toCircleBitmap(icon);
        danmaku.setTime(mVDanmaku.getCurrentTime() + 300);
        mVDanmaku.addDanmaku(danmaku);
    }

    // 构建弹幕文本
    private SpannableStringBuilder buildBarrageText(String content, Bitmap bitmap) {
        String content1 = "bitmap";
        SpannableStringBuilder builder = new SpannableStringBuilder(content1);
        // The six-character placeholder "bitmap" is covered by an ImageSpan of the avatar, so the
        // text renders as the image followed by content. The transparent background span then
        // covers the whole text.
        builder.setSpan(new ImageSpan(context, bitmap), 0, content1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(content);
        builder.setSpan(new BackgroundColorSpan(Color.parseColor("#00000000")), 0, builder.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Starts the VIP entry chain only if none is running; calls made while it runs do nothing,
     * because the chain itself pulls each next member from the listener.
     */
    @Override
    public void refresh() {
        if (!vipComingShowing) {
            vipComingShowing = true;
            showNextVipComing();
        }
    }

    /**
     * The chain continues from here after each entry animation ends; when isManager returns false
     * the chain stops and the flag clears so a later refresh can restart it.
     */
    public void showNextVipComing() {
        if (memberListener.isManager()) {
            showVipComing();
        } else {
            vipComingShowing = false;
        }
    }

    protected void showVipComing() {
        ChatRoomMember member = memberListener.getCurrentMember();
        if (member != null) {
            String account = member.getNick();
            // A member whose extension has isOurUser equal to "1" gets the official entry view;
            // any other member gets the VIP view and the play view at their member level. A null
            // member ends the chain.
            if (TextUtils.equals((String) member.getExtension().get("isOurUser"), "1")) {
                mVOfficialComingView.show(account);
            } else {
                // 设置VIP等级
                int memberLevel = member.getMemberLevel();
                mVVipComing.setVipNick(account);
                mVVipComing.setVipLevel(memberLevel);
                mVVipComing.startAnimation();

                mVipplayView.showVipLayout(memberLevel);
            }
        } else {
            vipComingShowing = false;
        }
    }

    @Override
    public void showTip(String roomId, String tip) {
        // Null or empty tips are dropped; any other tip becomes a local text message for the given
        // room and is added as a list row.
        if (!TextUtils.isEmpty(tip)) {
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, tip);
            messageAdapter.addItem(message);
            messageAdapter.notifyDataChangedWithHeaderFooter();
        }
    }

    @Override
    public void showMessages(final List<ChatRoomMessage> messages) {
        // 追加数据
        int startPosition = messageList.size();
        messageAdapter.addData(messages);
        messageAdapter.notifyItemRangeChangedAt(startPosition, messages.size());

        int lastPosition = messageAdapter.getItemCount() - 1;
        mRvChatRoomMsg.scrollToPosition(lastPosition);
    }

    @Override
    public void clearAll() {
        // It clears nothing. It only starts the owner entry-text chain, and only once while
        // newComingShowing is true.
        if (!newComingShowing) {
            newComingShowing = true;
            showNewComing();
        }
    }

    @Override
    public void showMessageWithExtra(Map<String, Object> extra, final ChatRoomMessage message) {
        // Only messages whose barrage extra converts to a positive level reach the danmaku view.
        // The head image is fetched at SIZE_100 and addBarrage runs only on load completion, so a
        // failed load adds no barrage and loads that finish out of order queue out of order.
        final int barrageLevel = ImageUrlUtils.toInt(extra.get("barrage"));
        if (barrageLevel > 0) {
            String headImg = (String) extra.get("headImg");
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(ImageUrlUtils.getSizedUrl(headImg, ImageSize.SIZE_100),
                    ImageOptions.getHeadImageOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    addBarrage(message.getContent(), barrageLevel, loadedImage);
                }
            });
        }
    }

    private void showNewComing() {
        // The owner chain continues from here: while isOwner holds another entry text is shown,
        // otherwise the flag clears and the text is hidden.
        if (memberListener.isOwner()) {
            showNewComingAnimation();
        } else {
            newComingShowing = false;
            mTvNewComing.setVisibility(View.GONE);
        }
    }

    /**
     * 显示一条进入动画
     */
    private void showNewComingAnimation() {
        ChatRoomMember member = memberListener.getOwnerMember();
        if (member != null) {
            int level = member.getMemberLevel();
            String resImgName = "icon_chat_msg_vip_%d";
            // Levels of 1000 or more switch to the disable icon pattern with 1000 subtracted, so
            // 1003 uses that pattern with 3. A remaining level of 0 or less clears the image, and
            // a missing drawable keeps the previous one.
            if (level >= 1000) {
                resImgName = "icon_chat_msg_vip_disable_%d";
                level = level - 1000;
            }

            if (level > 0) {
                Drawable drawable = ViewUtils.getDrawableByName(context, resImgName, level);
                if (drawable != null) {
                    mTvNewComing.setImage(drawable);
                }
            } else {
                mTvNewComing.setImage(0);
            }

            String nick = member.getNick();
            String decorateStr = " 进入聊天室";

            // 如果超过最大值，截取之后添加一个省略号
            int maxTextLength = 20;
            int subTextLength = 12;

            // Nicks whose display length exceeds 20 are cut to their first 9 characters plus "..."
            // (12 minus the three dots). The colour span then covers exactly the nick, shortened
            // or not.
            if (ImageUrlUtils.getDisplayLength(nick) > maxTextLength) {
                nick = nick.substring(0, subTextLength - 3) + "...";
            }
            String text = nick + decorateStr;
            mTvNewComing.setText(text);
            mTvNewComing.setSpanColor(0, nick.length(), context.getResources().getColor(R.color.chat_room_msg_nick_text));
            mTvNewComing.setVisibility(View.VISIBLE);

            // The text fades in over 500 ms, holds, then fades out from 2000 ms for 500 ms, and
            // fillAfter keeps it hidden. When the set ends at 2500 ms, showNewComing shows the
            // next entry if the listener still returns an owner member.
            AnimationSet animationSet = new AnimationSet(false);

            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500);
            animationSet.addAnimation(fadeIn);

            Animation disappearAnim = new AlphaAnimation(1.0f, 0.0f);
            disappearAnim.setDuration(500);
            disappearAnim.setStartOffset(2000);
            disappearAnim.setFillAfter(true);
            animationSet.addAnimation(disappearAnim);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    showNewComing();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mTvNewComing.startAnimation(animationSet);
        } else {
            mTvNewComing.setVisibility(View.GONE);
            newComingShowing = false;
        }
    }



    /**
     * drawStroke and drawText do nothing; all painting happens in drawDanmaku from the fields that
     * addBarrage set.
     */
    private SpannedCacheStuffer drawHandler = new SpannedCacheStuffer() {
        @Override
        public void drawStroke(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, String content, Canvas canvas, float
                textLeft, float textTop, Paint backgroundPaint) {
        }

        @Override
        public void drawText(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, String content, Canvas canvas, float x, float y, TextPaint paint, boolean fromWorkerThread) {

        }

        @Override
        public void drawDanmaku(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, Canvas canvas, float x, float y, boolean fromWorkerThread, master.flame.danmaku.danmaku.model.android.AndroidDisplayer.DisplayerConfig cache) {
            Paint paint = new Paint();
            paint.setTextSize(danmaku.textSize);
            // With avatar side s = userId, bitmapLength is 2s/3. The backdrop starts at x + s/2
            // and is s + text width + 2s/3 wide, and it runs from y + s/6 for 4s/6 in height. For
            // s = 78 that gives a corner radius of 52 and a 52-pixel-tall backdrop starting at y +
            // 13, with integer division truncating each step.
            int bitmapLength = danmaku.userId * 2 / 3;

            // 文本的宽度
            Rect rect = new Rect();
            paint.getTextBounds(danmaku.userHash, 0, danmaku.userHash.length(), rect);
            float l, t, r, b1;
            l = x + danmaku.userId / 2;
            t = y + danmaku.userId / 6;
            r = danmaku.userId + l + rect.width() + bitmapLength;
            b1 = t + danmaku.userId * 4 / 6;
            paint.setColor(danmaku.borderColor);
            paint.setAntiAlias(true);
            RectF _rectf = new RectF(l, t, r, b1);
            canvas.drawRoundRect(_rectf, bitmapLength, bitmapLength, paint);
            paint.setShader(null);
            paint.setColor(danmaku.textColor);
            // The text x is s + bitmapLength/2, and the baseline y is s minus (s/2 minus half the
            // text height); for s = 78 and a text height of 20 that is (104, 49).
            canvas.drawText(danmaku.userHash, danmaku.userId + bitmapLength / 2, danmaku.userId - (danmaku.userId / 2 - rect.height

                    () / 2), paint);

            // The avatar is drawn last, scaled into the s-by-s square at (x, y), so it overlaps
            // the left end of the backdrop.
            RectF rectf1 = new RectF(x, y, x + danmaku.userId, y + danmaku.userId);
            canvas.drawBitmap((Bitmap) danmaku.tag, null, rectf1, paint);
        }
    };

    /**
     * Passed to setCacheStuffer together with drawHandler; both hooks do nothing, so no per-item
     * preparation or release happens here.
     */
    private master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy danmakuCallbacks = new master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, boolean fromWorkerThread) {
            if (danmaku.text instanceof Spanned) {

            }
        }

        @Override
        public void releaseResource(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {

        }
    };

    @Override
    public void showActiveItems(List<RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity> list) {
        // Shows the banner area and builds a new adapter from the given list on every call, then
        // attaches the indicator to the pager so it tracks the new pages.
        mLayoutChatRoomParty.setVisibility(View.VISIBLE);
        ChatRoomBannerAdapter chatRoomBannerAdapter = new ChatRoomBannerAdapter(getContext(), list);
        mVpChatRoomParty.setAdapter(chatRoomBannerAdapter);
        mVChatRoomPartyIndicator.setViewPager(mVpChatRoomParty);
    }
}
