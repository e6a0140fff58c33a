/*
 * Plays chat-room gift and red-envelope effects one message at a time, pulling them from the bound
 * ChatRoomMessageListener. clearTips starts a chain of playNext calls, and playNext hands each
 * pending message to showRedEnvelope. That method may open a full-screen animation dialog chosen
 * from the amount or scoreId, fills the sliding banner with text, image and count, and starts a
 * banner animation. Whichever finishes last, the dialog's dismissal or the banner animation, calls
 * playNext again, and the shared animating flag is cleared only when no message is left.
 * bindSeatAction, onViewCreated and loadGiftInfo must all run before playback, because the chain
 * dereferences the listener, the bound views, imageLoader and giftInfoMap.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftType;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomMessageListener;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.RoomTipView;
import com.elnedex.yuebaobao.nim.chatroom.message.GiftMessage;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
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
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialogBirthday12;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialogBirthday6;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialogVip4;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialogVip5;
import com.elnedex.yuebaobao.ui.widget.dialog.VipLevelUpdateDialog;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.Locale;
import java.util.Map;

/**
 * 屏幕特效动画
 */
public class ChatRoomScreenAnimController extends BaseChatRoomBar<Object> implements RoomTipView {

    @Bind(R.id.tv_chat_gift_message)
    TextView mTvChatGiftMessage;
    @Bind(R.id.rl_red_message)
    RelativeLayout mRlRedMessage;
    @Bind(R.id.iv_red_image)
    ImageView mIvRedImage;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.rl_red_backage)
    LinearLayout mRlRedBackage;
    @Bind(R.id.layout_anim_container)
    FrameLayout mLayoutAnimContainer;

    /**
     * 显示礼物信息的动画是否还在执行
     */
    private boolean animating;
    /**
     * 礼物信息列表
     */
    private Map<String, RespSystemConfig.SysConfigEntity.GiftInfoEntity> giftInfoMap;
    /**
     * 礼物图片加载
     */
    private ImageLoader imageLoader;
    /**
     * ChatRoom消息的监听
     */
    private ChatRoomMessageListener messageListener;

    public ChatRoomScreenAnimController(Context context, int type) {
        super(context, type);
    }

    /**
     * playNext and showRedEnvelope call this listener without a null check, so it must be set
     * before clearTips is first called.
     */
    @Override
    public void bindSeatAction(ChatRoomMessageListener listener) {
        this.messageListener = listener;
    }

    /**
     * Starts playback only when no chain is running. A call made while animating returns at once,
     * because the running chain checks hasPendingMessage again each time it finishes a message.
     */
    @Override
    public void clearTips() {
        if (!animating) {
            animating = true;
            playNext();
        }
    }

    /**
     * 播放下一条消息
     */
    private void playNext() {
        // Every completion path comes back here. When the queue is empty, the flag is reset so
        // that the next clearTips can start a new chain, and the banner is hidden.
        if (messageListener.hasPendingMessage()) {
            showRedEnvelope();
        } else {
            animating = false;
            mRlRedBackage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 展示一条礼物或红包消息
     */
    private void showRedEnvelope() {
        // A null message ends the chain in the same way as an empty queue (see the else branch at
        // the bottom).
        ChatRoomMessage message = messageListener.getLastMessage();
        if (message != null) {
            // The cast requires every queued message to carry a GiftMessage attachment; any other
            // attachment throws ClassCastException here.
            GiftMessage giftMessage = (GiftMessage) message.getAttachment();
            int money = giftMessage.getSendMoney();
            GiftType giftType = giftMessage.getGift();
            AppCompatDialog animDialog = null;
            // 礼物  红包  特效播放
            AnimationSet set = null;
            // Any other gift type shows nothing and goes straight on to the next message.
            if ((giftType == GiftType.RED_ENVELOPE) || (giftType == GiftType.SCORE_GIFT)) {
                // A null result, meaning no config entry for this scoreId, selects the fallback
                // banner branch further down, which uses a built-in icon and shows the amount.
                RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfoEntity =
                        giftInfoMap.get(giftMessage.getScoreId());
                if (giftType == GiftType.RED_ENVELOPE) {
                    String scoreId = giftMessage.getScoreId();
                    //动画 520，1314，3344  //未找到动画的滚动播放原图
                    if ((money == 52000 || TextUtils.equals(scoreId, "1_52000_1"))) {
                        animDialog = new GiftAnimDialog520(getContext());
                    } else if ((money == 131400 || TextUtils.equals(scoreId, "1_131400_1"))) {
                        animDialog = new GiftAnimDialog1314(getContext());
                    } else if ((money == 334400 || TextUtils.equals(scoreId, "1_334400_1"))) {
                        animDialog = new GiftAnimDialog3344(getContext());
                    } else {
                        // The remaining dialogs are chosen by exact scoreId only. If nothing
                        // matches, animDialog stays null and only the banner plays.
                        if (TextUtils.equals(scoreId, "1_9900_1")) {
                            animDialog = new GiftAnimDialog99(getContext());
                        } else if (TextUtils.equals(scoreId, "1_18800_1")) {
                            animDialog = new GiftAnimDialog188(getContext());
                        } else if (TextUtils.equals(scoreId, "1_6600_1")) {
                            animDialog = new GiftAnimDialog66(getContext());
                        } else if (TextUtils.equals(scoreId, "1_3800_1")) {
                            animDialog = new GiftAnimDialog38(getContext());
                        } else if (TextUtils.equals(scoreId, "1_2100_1")) {
                            animDialog = new GiftAnimDialog21(getContext());
                        } else if (TextUtils.equals(scoreId, "3_40000_1")) {
                            animDialog = new GiftAnimDialog400(getContext());
                        } else if (TextUtils.equals(scoreId, "4_660_1")) {
                            animDialog = new GiftAnimDialogBirthday6(getContext());
                        } else if (TextUtils.equals(scoreId, "4_1290_2")) {
                            animDialog = new GiftAnimDialogBirthday12(getContext());
                        } else if (TextUtils.equals(scoreId, "4_3000_3")) {
                            animDialog = new GiftAnimDialogVip4(getContext());
                        } else if (TextUtils.equals(scoreId, "4_4000_4")) {
                            animDialog = new GiftAnimDialogVip5(getContext());
                        }
                    }
                } else if ((giftType == GiftType.SCORE_GIFT) && (giftMessage.getSendScore() == 20)) {
                    animDialog = new GiftAnimDialog20Integral(context);
                }
                // The context must be an Activity, or this cast throws. The dialog is shown only
                // while that Activity is neither finishing nor destroyed.
                if ((animDialog != null) && !((Activity) getContext()).isFinishing() && !((Activity)
                        getContext()).isDestroyed()) {
                    // While a dialog is on screen, its dismissal is what advances the queue.
                    animDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            playNext();
                        }
                    });
                    if (!((Activity) getContext()).isFinishing()) {
                        animDialog.show();
                    }
                }
                // The banner text is set before the banner is made visible, so the previous
                // message's text is never shown with the new image.
                mTvChatGiftMessage.setText(buildGiftMessage(message));
                mRlRedBackage.setVisibility(View.VISIBLE);
                if (giftInfoEntity != null) {
                    imageLoader.displayImage(ImageUrlUtils.buildUrl(giftInfoEntity.image,
                            ImageSize.SIZE_ORIGINAL), mIvRedImage, ImageOptions.getDisplayOptions());
                    int giftCount = giftMessage.getCount();
                    // This is captured once. If a dialog is showing now, the banner animation
                    // below must not call playNext, because the dialog's dismissal already will.
                    final boolean dialogShowing = (animDialog != null) && animDialog.isShowing();
                    // For a count above 1, an alpha animation from 1 to 1 keeps the banner fully
                    // visible for 300 ms and acts only as a timer. With a count of 3, "x3" shows
                    // for 300 ms and then playNext runs, unless a dialog is showing.
                    // clearAnimation first cancels any banner animation that is still running.
                    if (giftCount > 1) {
                        mRlRedBackage.clearAnimation();
                        mTvMoney.setText(String.format(Locale.CHINA, "x%s", giftCount));
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 1.0F);
                        alphaAnimation.setDuration(300L);
                        alphaAnimation.setInterpolator(new LinearInterpolator());
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (!dialogShowing) {
                                    playNext();
                                }
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        mRlRedBackage.startAnimation(alphaAnimation);
                    } else {
                        // A count of 1 or less gets the slide-in and fade-out set instead, which
                        // is started in the dispatch further down.
                        set = createAnimationSet(false);
                        mTvMoney.setText(String.format(Locale.CHINA, "x%s", giftCount));
                    }
                } else {
                    // Without gift info, the icon and amount depend on isDiamond. If it is false,
                    // the amount is passed through CommonUtils.formatMoney; if it is true, the raw
                    // value is shown.
                    set = createAnimationSet(false);
                    if (!giftMessage.isDiamond()) {
                        mIvRedImage.setImageResource(R.mipmap.icon_profile_red_envelope_rmb);
                        mTvMoney.setText(String.format(Locale.CHINA, "x%s", CommonUtils.formatMoney
                                (money)));
                    } else {
                        mTvMoney.setText(String.format(Locale.CHINA, "x%s", money));
                        mIvRedImage.setImageResource(R.mipmap.ic_red_backage);
                    }
                }
                // The set is null only in the count-above-1 branch, which has already started its
                // own timer. Here there is no dialog, or it failed to show, so the end of the set
                // advances the queue.
                if (set != null && (animDialog == null || !animDialog.isShowing())) {
                    set.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            playNext();
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mRlRedBackage.startAnimation(set);
                } else if ((set != null) && (animDialog != null)) { // 代表正在播放动画
                    set.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mRlRedBackage.setVisibility(View.INVISIBLE);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mRlRedBackage.startAnimation(set);
                }
            } else {
                // Unsupported types are skipped at once. Several in a row recurse through playNext
                // and showRedEnvelope until a supported message appears or the queue empties.
                playNext();
            }
        } else {
            mRlRedBackage.setVisibility(View.INVISIBLE);
            animating = false;
        }
    }

    /**
     * Runs independently of the gift queue and the animating flag. The message string is passed
     * straight to setCostLevel.
     */
    @Override
    public void showNotice(String message) {
        VipLevelUpdateDialog vipLevelUpdateDialog = new VipLevelUpdateDialog(context);
        vipLevelUpdateDialog.setCostLevel(message);
        vipLevelUpdateDialog.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_room_anim;
    }


    /**
     * Must run before any playback, because showRedEnvelope uses both the bound views and
     * imageLoader.
     */
    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        imageLoader = ImageLoader.getInstance();


    }

    /**
     * Fills the map, keyed by scoreId, that showRedEnvelope reads. Calling this is a precondition
     * for red-envelope and score-gift messages.
     */
    public void loadGiftInfo() {
        giftInfoMap = AppSession.getGiftInfoMap(true);
    }

    /**
     * Builds "nick 打赏 toNick", where the nickname is "您" when the current user sent the message,
     * and colors the three characters after the nickname. For example, with the nickname "ab" the
     * span covers indices 2 to 5, which is " 打赏". With no remote extension the nickname is empty
     * and the span is 0 to 3.
     */
    protected SpannableStringBuilder buildGiftMessage(ChatRoomMessage message) {
        Map<String, Object> content = message.getRemoteExtension();
        String nickName = "";
        if (content != null) {
            nickName = (String) content.get("nickName");
            if (TextUtils.equals(message.getFromAccount(), AppSession.getUserId())) {
                nickName = "您";
            }
        }
        String text;
        text = (new StringBuilder()).append(nickName).append(" 打赏 ").append(((GiftMessage) message.getAttachment()).getToNickName()).toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.chat_red_package_text)), nickName.length(), nickName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * RELATIVE_TO_SELF is 1. With fade false, the banner slides in from one full width to the left
     * over 300 ms, then fades from 1 to 0 between 300 and 2500 ms. With fade true, it holds for
     * 1000 ms and then fades over 300 ms. Because shareInterpolator is false, each child keeps its
     * own interpolator. fillAfter leaves the banner at alpha 0 until the next animation is
     * started.
     */
    @NonNull
    protected AnimationSet createAnimationSet(boolean fade) {
        AnimationSet animationSet = new AnimationSet(false);
        if (!fade) {
            TranslateAnimation translateAnimation = new TranslateAnimation(1, -1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
            translateAnimation.setDuration(300L);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(translateAnimation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            alphaAnimation.setStartOffset(300L);
            alphaAnimation.setDuration(2200L);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(alphaAnimation);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            alphaAnimation.setStartOffset(1000L);
            alphaAnimation.setDuration(300L);
            alphaAnimation.setInterpolator(new LinearInterpolator());
            animationSet.addAnimation(alphaAnimation);
        }
        animationSet.setFillAfter(true);
        return animationSet;
    }
}
