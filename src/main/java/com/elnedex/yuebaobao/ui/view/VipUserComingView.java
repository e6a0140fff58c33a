/*
 * Plays a one-shot VIP entrance banner: callers set a level and a nickname, then call
 * startAnimation. It measures the text, sizes the background and border to fit it, and slides the
 * whole view in from the right screen edge. When the slide ends, a light image sweeps across, and
 * levels 3 and up get a second sweep. The end of the last sweep posts a message that slides the
 * view off to the left, hides it and calls onEnterFinished. Levels 9 and 10 also twinkle five star
 * images on a staggered schedule, and the Handler sequences these timed steps while stopAnimation
 * drops any that are still pending.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.widget.dialog.EmptyAnimatorListener;
import com.elnedex.yuebaobao.util.ViewUtils;

public class VipUserComingView extends RelativeLayout {

    @Bind(R.id.iv_star_top)
    ImageView mIvStarTop;
    @Bind(R.id.iv_star_out)
    ImageView mIvStarOut;
    @Bind(R.id.iv_star_left_bottom)
    ImageView mIvStarLeftBottom;
    @Bind(R.id.iv_star_nick)
    ImageView mIvStarNick;
    @Bind(R.id.iv_star_head)
    ImageView mIvStarHead;
    @Bind(R.id.iv_bound)
    ImageView mIvBound;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;

    @Bind(R.id.iv_light1)
    ImageView mIvLight1;

    @Bind(R.id.iv_light2)
    ImageView mIvLight2;

    @Bind(R.id.rl_layout)
    RelativeLayout mRlLayout;

    @Bind(R.id.iv_vip_icon)
    ImageView mIvVipIcon;

    @Bind(R.id.rtv_text)
    RichTextView mRtvText;


    @Bind(R.id.rl_star)
    RelativeLayout mRlStar;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;
    @Bind(R.id.ll_bg)
    LinearLayout mLlBg;
    @Bind(R.id.v_bg_left)
    View mVBgLeft;
    @Bind(R.id.v_bg_right)
    View mVBgRight;

    private VipUserAnimListener animListener;
    /**
     * Icon per level, indexed by vipLevel - 1, so level 1 uses the first entry; startEnterAnim
     * reads leftColorIds, rightColorIds and endColorIds at that same index.
     */
    private int[] iconResIds = new int[]{R.mipmap.icon_chat_msg_vip_1, R.mipmap.icon_chat_msg_vip_2, R.mipmap.icon_chat_msg_vip_3,
            R.mipmap.icon_chat_msg_vip_4, R.mipmap.icon_chat_msg_vip_5, R.mipmap.icon_chat_msg_vip_6,
            R.mipmap.icon_chat_msg_vip_7, R.mipmap.icon_chat_msg_vip_8, R.mipmap.icon_chat_msg_vip_9,
            R.mipmap.icon_chat_msg_vip_10, R.mipmap.icon_chat_msg_vip_11, R.mipmap.icon_chat_msg_vip_12,
            R.mipmap.icon_chat_msg_vip_13, R.mipmap.icon_chat_msg_vip_14, R.mipmap.icon_chat_msg_vip_15};

    //VIP等级
    private int vipLevel = -1;
    /**
     * Start color of the left background gradient. The matching rightColorIds entry ends it and
     * also starts the right half, whose gradient ends at endColorIds, so the two halves meet on
     * the same color.
     */
    private int[] leftColorIds = new int[]{R.color.chatroom_vip_comein_1, R.color.chatroom_vip_comein_2, R.color.chatroom_vip_comein_3,
            R.color.chatroom_vip_comein_4, R.color.chatroom_vip_comein_5, R.color.chatroom_vip_comein_6,
            R.color.chatroom_vip_comein_7, R.color.chatroom_vip_comein_8, R.color.chatroom_vip_comein_9,
            R.color.chatroom_vip_comein_10, R.color.chatroom_vip_comein_11, R.color.chatroom_vip_comein_12,
            R.color.chatroom_vip_comein_13, R.color.chatroom_vip_comein_13, R.color.chatroom_vip_comein_13};

    private int[] rightColorIds = new int[]{R.color.chatroom_vip_comein_1_right, R.color.chatroom_vip_comein_2_right, R.color.chatroom_vip_comein_3_right,
            R.color.chatroom_vip_comein_4_right, R.color.chatroom_vip_comein_5_right, R.color.chatroom_vip_comein_6_right,
            R.color.chatroom_vip_comein_7_right, R.color.chatroom_vip_comein_8_right, R.color.chatroom_vip_comein_9_right,
            R.color.chatroom_vip_comein_10_right, R.color.chatroom_vip_comein_11_right, R.color.chatroom_vip_comein_12_right,
            R.color.chatroom_vip_comein_13_right, R.color.chatroom_vip_comein_13_right, R.color.chatroom_vip_comein_13_right};

    private int[] endColorIds = new int[]{R.color.chatroom_vip_comein_1_end, R.color.chatroom_vip_comein_2_end, R.color.chatroom_vip_comein_3_end,
            R.color.chatroom_vip_comein_4_end, R.color.chatroom_vip_comein_5_end, R.color.chatroom_vip_comein_6_end,
            R.color.chatroom_vip_comein_7_end, R.color.chatroom_vip_comein_8_end, R.color.chatroom_vip_comein_9_end,
            R.color.chatroom_vip_comein_10_end, R.color.chatroom_vip_comein_11_end, R.color.chatroom_vip_comein_12_end,
            R.color.chatroom_vip_comein_13_end, R.color.chatroom_vip_comein_13_end, R.color.chatroom_vip_comein_13_end};

    private String vipNick;
    /**
     * Durations in milliseconds: the slide-in, each light sweep, the slide-out, and the wait
     * between the last sweep ending and the slide-out starting.
     */
    private int slideDuration = 2500;
    private int fadeDuration = 2000;
    private int outDuration = 800;
    private int messageDelay = 200;
    /**
     * Screen X of mRlRoot read in the constructor; the exit distance subtracts it along with
     * contentWidth.
     */
    private int rootLocationX;

    /**
     * Carries mRtvText's text size and is used only in measureTextWidth, so measured widths follow
     * the banner's text size.
     */
    private Paint textPaint;
    /**
     * Extra width added to the measured text width to give contentWidth.
     */
    private int textPadding;
    /**
     * Start translationX of the slide-in, which puts the view one screen width to the right of its
     * resting place.
     */
    private int screenWidth;
    /**
     * Text width plus textPadding, set by startAnimation; it drives the width of the left
     * background and the border, the light sweep distance and the exit distance.
     */
    private int contentWidth;

    /**
     * Bound to the looper of the thread that builds the view. Message codes are 0 for the
     * slide-out, 1 for the second light sweep, and 2 to 6 for one star each; stopAnimation removes
     * all of them.
     */
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Moves far enough left to clear the screen: contentWidth 234, rootLocationX 0
                    // and 30dp = 60 px at density 2 give -294.
                    float toTransX = -contentWidth - rootLocationX - ViewUtils.dipToPx(getContext(), 30);
                    animateTranslateOut(0, toTransX);
                    break;
                case 1:
                    animateLight(mIvLight2, 2);
                    break;
                case 2:
                    doAnim_star(mIvStarHead);
                    break;
                case 3:
                    doAnim_star(mIvStarOut);
                    break;
                case 4:
                    doAnim_star(mIvStarNick);
                    break;
                case 5:
                    doAnim_star(mIvStarTop);
                    break;
                case 6:
                    doAnim_star(mIvStarLeftBottom);
                    break;
            }
        }
    };
    private int edgeMargin;
    private int highlightColor;

    public VipUserComingView(Context context) {
        this(context, null);
    }

    public VipUserComingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipUserComingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children here and returns this, so
        // ButterKnife binds the fields to them.
        View view = inflate(getContext(), R.layout.layout_vip_user_coming, this);
        ButterKnife.bind(view);

        // The lights stay transparent until animateLight sets them to 1, so they do not show
        // during the slide-in.
        ViewHelper.setAlpha(mIvLight1, 0);
        ViewHelper.setAlpha(mIvLight2, 0);

        Rect screenRect = ViewUtils.getScreenRect(getContext());
        screenWidth = screenRect.width();

        int[] rootLoc = new int[2];
        mRlRoot.getLocationOnScreen(rootLoc);
        rootLocationX = rootLoc[0];

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float textSize = mRtvText.getTextSize();
        textPaint.setTextSize(textSize);
        textPadding = ViewUtils.dipToPx(getContext(), 42);

        edgeMargin = ViewUtils.dipToPx(getContext(), 16);

        // Color applied from the end of the nickname to the end of the text in measureTextWidth.
        highlightColor = getContext().getResources().getColor(R.color.chat_msg_coming_color);
    }

    /**
     * Levels above 13 are stored as 13, the highest border and light images. Stars show only for 9
     * and 10. startAnimation needs a level of at least 1 set first, because startEnterAnim reads
     * the arrays at vipLevel - 1, and the default -1 would read index -2 and throw.
     */
    public void setVipLevel(int vipLevel) {
        this.vipLevel = (vipLevel > 13) ? 13 : vipLevel;
        mRlStar.setVisibility((vipLevel >= 9 && vipLevel <= 10) ? VISIBLE : GONE);
    }

    /**
     * 设置VIP昵称
     *
     * @param nick 昵称，超过11个字符时截断
     */
    public void setVipNick(String nick) {
        this.vipNick = nick;
        if (!TextUtils.isEmpty(vipNick)) {
            // Nicknames longer than 11 characters keep the first 11 plus "...": a 14-character
            // nick shows 11 characters, "...", then the entering suffix.
            if (nick.length() > 11) {
                this.vipNick = this.vipNick.substring(0, 11) + "...";
            }
            mRtvText.setText(this.vipNick + " 进入聊天室");
        } else {
            // With no nickname the text starts with two spaces, so measureTextWidth finds the
            // suffix at index 1 and still measures a non-zero width.
            mRtvText.setText("  进入聊天室");
        }
    }

    private float getBg1Alpha() {
        if (vipLevel == 1 || vipLevel == 2 || vipLevel == 4) {
            return 0.6f;
        } else if (vipLevel == 3 || vipLevel == 5) {
            return 0.55f;
        }
        return 0.3f;
    }

    /**
     * 按VIP等级设置进场的边框、图标和背景
     */
    private void startEnterAnim() {
        // Level 9 uses index 8, the ninth icon and colors; the background alpha is passed as a
        // fixed 0.5.
        int vipPosition = vipLevel - 1;
        updateBoundImage();
        setupEnterViews(slideDuration, iconResIds[vipPosition], vipNick,
                leftColorIds[vipPosition], rightColorIds[vipPosition],
                endColorIds[vipPosition], 0.5F);
    }

    /**
     * Levels 6 and up pick a frame by range (6-8, 9-10, 11, 12, 13+), while 3, 4 and 5 each have
     * their own frame. Levels 1, 2 and anything lower get a transparent drawable; level 7, for
     * example, uses bound_6.
     */
    private void updateBoundImage() {
        if (vipLevel >= 13) {
            mIvBound.setImageResource(R.mipmap.ic_vip_come_in_bound_13);
        } else if (vipLevel >= 12) {
            mIvBound.setImageResource(R.mipmap.ic_vip_come_in_bound_12);
        } else if (vipLevel >= 11) {
            mIvBound.setImageResource(R.mipmap.ic_vip_come_in_bound_11);
        } else if (vipLevel >= 9) {
            mIvBound.setImageResource(R.mipmap.ic_vip_come_in_bound_9);
        } else if (vipLevel >= 6) {
            mIvBound.setImageResource(R.mipmap.ic_vip_come_in_bound_6);
        } else if (vipLevel == 3) {
            mIvBound.setImageResource(R.mipmap.ic_vip_come_in_bound_3);
        } else if (vipLevel == 4) {
            mIvBound.setImageResource(R.mipmap.ic_vip_come_in_bound_4);
        } else if (vipLevel == 5) {
            mIvBound.setImageResource(R.mipmap.ic_vip_come_in_bound_5);
        } else {
            mIvBound.setImageResource(R.drawable.transparent);
        }
    }

    //一些在进场时会变的View
    private void setupEnterViews(int slideDuration, int vipIcon, String vipNick, int leftColorid,
                                 int rightColorId, int endColorid, float bg1Alpha) {
        Drawable leftBgDrawable = createLeftBackground(leftColorid, rightColorId);
        Drawable rightBgDrawable = createRightBackground(rightColorId, endColorid);

        this.slideDuration = slideDuration;

        ImageLoader.getInstance().displayImage(("drawable://" + vipIcon), mIvVipIcon, ImageOptions.getDefaultOptions());
        ViewGroup.LayoutParams layoutParams = mIvVipIcon.getLayoutParams();
        layoutParams.height = getIconHeight(vipLevel);
        layoutParams.width = getIconWidth(vipLevel);
        mIvVipIcon.setLayoutParams(layoutParams);

        mVBgLeft.setBackground(leftBgDrawable);
        mVBgRight.setBackground(rightBgDrawable);
        // The alpha applies to the whole background container, both halves together.
        mLlBg.setAlpha(bg1Alpha);
    }

    private Drawable createLeftBackground(int leftColorId, int rightColorId) {
        int radius = ViewUtils.dipToPx(getContext(), 3);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the left corners are rounded. createRightBackground rounds the other two, and side by
        // side the halves form one rectangle with 3dp corners.
        float[] leftBgCornerRadii = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};

        GradientDrawable leftBgDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getColorFromRes(leftColorId), getColorFromRes(rightColorId)});
        leftBgDrawable.setShape(GradientDrawable.RECTANGLE);
        leftBgDrawable.setCornerRadii(leftBgCornerRadii);

        StateListDrawable leftBg = new StateListDrawable();
        // The empty state set matches every state, so the gradient shows whatever the view's
        // pressed or focused state.
        leftBg.addState(new int[]{}, leftBgDrawable);
        return leftBg;
    }

    private Drawable createRightBackground(int leftColorId, int rightColorId) {
        int radius = ViewUtils.dipToPx(getContext(), 3);
        float[] rightBgCornerRadii = new float[]{0, 0, radius, radius, radius, radius, 0, 0};

        GradientDrawable rightBgDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getColorFromRes(leftColorId), getColorFromRes(rightColorId)});
        rightBgDrawable.setShape(GradientDrawable.RECTANGLE);
        rightBgDrawable.setCornerRadii(rightBgCornerRadii);

        StateListDrawable rightBg = new StateListDrawable();
        rightBg.addState(new int[]{}, rightBgDrawable);
        return rightBg;
    }

    /**
     * 播放VIP动画
     */
    public void startAnimation() {
        // onStopped is called at the start of every run. If the text measures 0 wide, nothing is
        // shown and no onEnterFinished follows for this call.
        if (animListener != null) {
            animListener.onStopped();
        }

        //测量宽度
        int textWidth = measureTextWidth();
        if (textWidth == 0) {
            return;
        }

        // Text 150 px wide plus 42dp = 84 px at density 2 gives a contentWidth of 234;
        // layoutWidths must run after this assignment.
        contentWidth = textWidth + textPadding;
        layoutWidths();
        startEnterSequence();
    }

    /**
     * 测量文字宽度，文字为空或发生异常时返回0
     */
    private int measureTextWidth() {
        // Besides measuring, this recolors the span from the end of the nickname to the end of the
        // text with highlightColor, so each call restyles the text.
        int textWidth = 0;
        try {
            String text = mRtvText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                int nickEndIndex = text.indexOf(" 进入聊天室");
                // If the suffix is missing, index -1 becomes 0 and the whole text is colored.
                nickEndIndex = (nickEndIndex < 0) ? 0 : nickEndIndex;

                Rect rect = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), rect);

                mRtvText.setSpanColor(nickEndIndex, text.length(), highlightColor);

                // rect covers the glyph bounds of the entire text, nickname and suffix together.
                textWidth = rect.width();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return textWidth;
    }

    /**
     * CycleInterpolator(32) turns the 1-to-0 alpha run into 32 oscillations over 20 seconds, about
     * 625 ms each, so the star twinkles instead of fading once.
     */
    public void doAnim_star(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.f, 0.f);
        objectAnimator.setDuration(20000);
        objectAnimator.setInterpolator(new CycleInterpolator(32));
        objectAnimator.start();
    }

    private void startEnterSequence() {
        // The view is made visible and styled before the slide begins. The slide runs from
        // screenWidth to the current translationX, which the slide-in and slide-out end handlers
        // reset to 0.
        setVisibility(View.VISIBLE);
        startEnterAnim();
        animateTranslateIn(screenWidth, getTranslationX());
        if (mRlStar.getVisibility() == VISIBLE) {
            // Stars start at 100, 300, 450, 675 and 850 ms, in the order head, left-bottom, nick,
            // out, top.
            animHandler.sendEmptyMessageDelayed(2, 100);
            animHandler.sendEmptyMessageDelayed(6, 100 + 200);
            animHandler.sendEmptyMessageDelayed(4, 100 + 200 + 150);
            animHandler.sendEmptyMessageDelayed(3, 100 + 200 + 150 + 225);
            animHandler.sendEmptyMessageDelayed(5, 100 + 200 + 150 + 225 + 175);
        }
    }

    /**
     * 本方法必须在内容更新后调用
     */
    private void layoutWidths() {
        // Levels 9 and 10, the star levels, give mRlLayout a 6dp left margin. The left background
        // and the border both take contentWidth so they frame the measured text.
        if (vipLevel >= 9 && vipLevel <= 10) {
            setLeftMargin(6);
        } else {
            setLeftMargin(0);
        }
        ViewGroup.LayoutParams layoutParams = mVBgLeft.getLayoutParams();
        layoutParams.width = contentWidth;
        mVBgLeft.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams lp = (LayoutParams) mIvBound.getLayoutParams();
        lp.width = contentWidth;
        mIvBound.setLayoutParams(lp);
    }

    private void setLeftMargin(int marginDp) {
        LayoutParams layoutParams = (LayoutParams) mRlLayout.getLayoutParams();
        // Converts dp to px before storing it; 6dp at density 2 is 12 px.
        layoutParams.leftMargin = ViewUtils.dipToPx(getContext(),marginDp);
        mRlLayout.setLayoutParams(layoutParams);
    }

    /**
     * 平移控件
     *
     * @param fromx 起始位置X坐标
     * @param endx  结束位置X坐标
     */
    private void animateTranslateIn(float fromx, float endx) {
        final ObjectAnimator translateObjectAnimator = ObjectAnimator
                .ofFloat(this, "translationX", fromx, endx); //平移动画

        translateObjectAnimator
                .addListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Resets translationX to 0 so the slide-out, which starts from 0, begins
                        // at the resting position.
                        ViewHelper.setTranslationX(VipUserComingView.this, 0);

                        updateLightImages();
                        animateLight(mIvLight1, 1);

                        // The condition holds for every level of 3 or more. Those levels get the
                        // second sweep 600 ms later and exit after it, while levels 1 and 2 exit
                        // after the first sweep.
                        if (vipLevel >= 3
                                && vipLevel <= 12
                                || vipLevel >= 13) {
                            animHandler.sendEmptyMessageDelayed(1, 600);
                        }
                    }
                });
        translateObjectAnimator.setDuration(slideDuration).start();
    }

    /**
     * Levels 11 and 12 make the second light invisible, but it is still animated and the end of
     * its sweep still posts the exit.
     */
    private void updateLightImages() {
        if (vipLevel <= 10) {
            mIvLight1.setImageResource(R.mipmap.ic_vip_come_in_light);
            mIvLight2.setImageResource(R.mipmap.ic_vip_come_in_light);
            mIvLight2.setVisibility(VISIBLE);
            mIvLight1.setVisibility(VISIBLE);
        } else {
            if (vipLevel == 11) {
                mIvLight1.setImageResource(R.mipmap.ic_vip_come_in_light_11);
                mIvLight2.setVisibility(INVISIBLE);
                mIvLight1.setVisibility(VISIBLE);
            } else if (vipLevel == 12) {
                mIvLight1.setImageResource(R.mipmap.ic_vip_come_in_light_12);
                mIvLight2.setVisibility(INVISIBLE);
                mIvLight1.setVisibility(VISIBLE);
            } else {
                mIvLight2.setVisibility(VISIBLE);
                mIvLight1.setVisibility(VISIBLE);
                mIvLight1.setImageResource(R.mipmap.ic_vip_come_in_light_13);
                mIvLight2.setImageResource(R.mipmap.ic_vip_come_in_light_13);
            }
        }
    }

    /**
     * 播放光动画
     */
    private void animateLight(final View view, final int which) {
        //设置显示
        ViewHelper.setAlpha(view, 1);
        // Above level 10 the light also fades out while it moves, both over fadeDuration; at lower
        // levels it stays opaque until the sweep ends.
        if (vipLevel > 10) {
            ObjectAnimator fadeObjectAnimator = ObjectAnimator
                    .ofFloat(view, "alpha", 1, 0);

            fadeObjectAnimator.setDuration(fadeDuration)
                    .start();
        }

        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(view, "translationX", 0, contentWidth);       //平移动画
        objectAnimator
                .addListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only the last sweep posts the exit: the first sweep for levels 1 and 2,
                        // the second sweep for every other level.
                        if (which == 1) {
                            if (vipLevel <= 2) {
                                animHandler.sendEmptyMessageDelayed(0, messageDelay);
                            }
                        } else if (which == 2) {
                            animHandler.sendEmptyMessageDelayed(0, messageDelay);
                        }

                        // Hidden again so the light does not stay visible at its end position.
                        ViewHelper.setAlpha(view, 0);
                    }
                });
        objectAnimator.setDuration(fadeDuration)
                .start();
    }

    /**
     * 平移控件
     *
     * @param fromx 起始位置X坐标
     * @param endx  结束位置X坐标
     */
    private void animateTranslateOut(float fromx, float endx) {
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(this, "translationX", fromx, endx); //平移动画
        objectAnimator
                .addListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view is set to gone and back to translationX 0 so the next run
                        // starts from rest, then the listener is told the banner has left.
                        setVisibility(View.GONE);
                        ViewHelper.setTranslationX(VipUserComingView.this, 0);
                        if (animListener != null) {
                            animListener.onEnterFinished();
                        }
                    }
                });
        objectAnimator.setDuration(outDuration)
                .start();
    }

    private int getColorFromRes(int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    /**
     * 移除待处理的消息并清除星星动画
     */
    public void stopAnimation() {
        // Passing null removes every pending message, so scheduled stars, the second sweep and the
        // exit are dropped; when the exit is dropped, onEnterFinished does not follow.
        animHandler.removeCallbacksAndMessages(null);
        mIvStarTop.clearAnimation();
        mIvStarHead.clearAnimation();
        mIvStarOut.clearAnimation();
        mIvStarLeftBottom.clearAnimation();
        mIvStarNick.clearAnimation();
    }

    public void setOnVipUserAnimListener(VipUserAnimListener vipUserAnimListener) {
        this.animListener = vipUserAnimListener;
    }

    /**
     * Levels 11 and up get the larger 39x17dp icon (see getIconHeight), and the rest get 26x13dp.
     */
    private int getIconWidth(int vipLevel) {
        if (vipLevel == 11 || vipLevel == 12 || vipLevel == 13 || vipLevel == 14 || vipLevel == 15) {
            return ViewUtils.dipToPx(getContext(), 39);
        } else {
            return ViewUtils.dipToPx(getContext(), 26);
        }
    }

    private int getIconHeight(int vipLevel) {
        if (vipLevel == 11 || vipLevel == 12 || vipLevel == 13 || vipLevel == 14 || vipLevel == 15) {
            return ViewUtils.dipToPx(getContext(), 17);
        } else {
            return ViewUtils.dipToPx(getContext(), 13);
        }
    }

    /**
     * onStopped fires at the start of each startAnimation, and onEnterFinished fires after the
     * slide-out ends.
     */
    public interface VipUserAnimListener {
        void onStopped();

        void onEnterFinished();
    }


}
