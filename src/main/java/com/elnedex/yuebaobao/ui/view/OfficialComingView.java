/*
 * Plays a one-shot entrance banner showing a shortened nickname. The view slides in from the right
 * edge of the screen, a light image sweeps across it, and after a short pause it slides out to the
 * left and is hidden. show starts the chain. Each step starts the next from an animator end
 * callback, except the slide-out, which is started by a delayed message to hideHandler. rootWidth,
 * measured in measureViews, is shared by the light sweep and the slide-out. An optional
 * OfficialAnimListener is told when showing starts and when the view has gone.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.ObjectAnimator;
import com.orhanobut.logger.Logger;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.ui.widget.dialog.EmptyAnimatorListener;

/**
 * 聊天室金光闪闪！！！！
 */

public class OfficialComingView extends RelativeLayout {

    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.ll_bg)
    LinearLayout mLlBg;
    @Bind(R.id.iv_light)
    ImageView mIvLight;
    @Bind(R.id.iv_bound)
    ImageView mIvBound;
    @Bind(R.id.tv_nick)
    TextView mTvNick;
    @Bind(R.id.v_bg_left)
    View mVBgLeft;
    @Bind(R.id.v_bg_right)
    View mVBgRight;
    private String nick;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;
    @Bind(R.id.v_bg_guanfang)
    View mVBgGuanfang;
    /**
     * Width of rl_root, read in measureViews; it is the light's sweep distance and, with 30dp
     * added, the slide-out distance.
     */
    private int rootWidth;
    /**
     * Screen X of the root, taken after translation is reset to 0; it places the start of the
     * slide-in at the right edge of the screen.
     */
    private int rootScreenX;
    /**
     * Animation durations in milliseconds for the slide-in, the light sweep and the slide-out.
     */
    private int slideInDuration = 2500;
    private int lightDuration = 2000;
    private int slideOutDuration = 1000;

    /**
     * 光效结束后到滑出前的延迟
     */
    private int hideDelay = 200;
    private int screenWidth;

    /**
     * Any message starts the slide-out, from rl_root's translationX to one root width plus 30dp
     * left of the rest position; the message's content is ignored.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            animateSlideOut(mRlRoot.getTranslationX(), -rootWidth - ViewUtils.dipToPx(getContext(), 30));
        }
    };

    public OfficialComingView(Context context) {
        this(context, null);
    }

    public OfficialComingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialComingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view and binds the @Bind fields, so those fields can only
        // be used after this line.
        ButterKnife.bind(inflate(context, R.layout.layout_official_coming_chatroom, this));

        // The light image starts fully transparent and is shown only while it sweeps; the
        // background container is kept at 40% opacity.
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvLight, 0.0F);
        com.nineoldandroids.view.ViewHelper.setAlpha(mLlBg, 0.4F);

        mIvBound.setBackgroundResource(R.mipmap.ic_bg_official_comein_chatroom);

        screenWidth = ViewUtils.getScreenRect(getContext()).width();

        mVBgLeft.setBackground(createLeftBackground());
        mVBgRight.setBackground(createRightBackground());

    }

    /**
     * onShown fires at once, before anything moves; the slide-in starts 400ms later, after the
     * widths have been read from the children.
     */
    public void show(String nick) {
        setNick(nick);
        if (animListener != null) {
            animListener.onShown();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                measureViews();
                startEntrance();
            }
        }, 400);
    }

    private void startEntrance() {
        setVisibility(VISIBLE);
        // Translation is reset first, so getLocationOnScreen reports the rest position without any
        // earlier offset.
        com.nineoldandroids.view.ViewHelper.setTranslationX(this, 0.0F);
        int[] loc = new int[2];
        mRlRoot.getLocationOnScreen(loc);
        rootScreenX = loc[0];
        // With translation at 0, the start value puts the root's left edge at the right edge of
        // the screen; e.g. a 1080px screen with the root at x 40 starts at 1040 and slides to 0
        // over 2.5s.
        animateSlide(screenWidth - rootScreenX + getTranslationX(), getTranslationX());
    }

    private void animateSlide(float start, float end) {
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(this, "translationX", new float[]{start, end});
        slideAnim.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                animateLight(mIvLight);
            }
        });
        slideAnim.setDuration(slideInDuration).start();
    }

    private void animateLight(final ImageView view) {
        com.nineoldandroids.view.ViewHelper.setAlpha(view, 1.0F);
        // Sweeps the light from the left of its container across one root width.
        ObjectAnimator lightAnim = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, rootWidth});
        lightAnim.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                // The slide-out is queued through hideHandler 200ms later, so hide() can still
                // cancel it by removing pending messages; the light is then made transparent
                // again.
                hideHandler.sendEmptyMessageDelayed(0, hideDelay);

                com.nineoldandroids.view.ViewHelper.setAlpha(view, 0.0F);
            }
        });
        lightAnim.setDuration(lightDuration).start();
    }

    private void animateSlideOut(float start, float end) {
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(this, "translationX", new float[]{start, end});
        slideAnim.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                Logger.d("official  off");
                // After the slide-out the view is GONE and onHidden is reported; show can run
                // again because startEntrance resets the visibility and the translation.
                setVisibility(GONE);
                float offScreenTranslationX = getTranslationX();
                if (animListener != null) {
                    animListener.onHidden();
                }
            }
        });
        slideAnim.setDuration(slideOutDuration).start();
    }

    private void measureViews() {
        int contentWidth = mLlContent.getWidth();
        Logger.d("contentWidth = " + contentWidth);
        int removeRightWidth = mVBgRight.getWidth();
        int removeGuanfangWidth = mVBgGuanfang.getWidth();
        // The left gradient takes whatever content width is left after the right gradient and
        // v_bg_guanfang, e.g. 600 - 120 - 80 = 400.
        int leftWidth = contentWidth - removeRightWidth - removeGuanfangWidth;
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mVBgLeft.getLayoutParams();
        llp.width = leftWidth;
        mVBgLeft.setLayoutParams(llp);

        RelativeLayout.LayoutParams rllp = (LayoutParams) mIvBound.getLayoutParams();
        // The bound image is stretched to the full content width.
        rllp.width = contentWidth;
        mIvBound.setLayoutParams(rllp);
        rootWidth = mRlRoot.getWidth();
        Logger.d("rootview width = " + rootWidth);
    }

    private void setNick(String nick) {
        this.nick = nick;
        // A null or empty nick clears the text; a nick longer than 8 characters keeps its first 8
        // and gets "..." appended, and the shortened form is stored in the field.
        if (TextUtils.isEmpty(nick)) {
            mTvNick.setText("");
        } else {
            if (nick.length() > 8) {
                this.nick = this.nick.substring(0, 8) + "...";
            }
            mTvNick.setText(this.nick);
        }
    }

    /**
     * Square-cornered horizontal gradient from the opaque color to the same color at 0x80 alpha;
     * the right segment continues from 0x80 to fully transparent, so the two segments together
     * fade out toward the right.
     */
    private Drawable createLeftBackground() {
        int radius = ViewUtils.dipToPx(getContext(), 3);
        float[] outterRadius = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        int startColor = Color.parseColor("#210427");
        int endColor = Color.parseColor("#80210427");
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(outterRadius);
        // The empty state set matches every state, so the same gradient is shown whether the view
        // is pressed, focused or neither.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{}, drawable);
        return states;
    }

    private Drawable createRightBackground() {
        int radius = ViewUtils.dipToPx(getContext(), 3);
        float[] outterRadius = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        int startColor = Color.parseColor("#80210427");
        int endColor = Color.parseColor("#00210427");
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(outterRadius);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{}, drawable);
        return states;
    }

    /**
     * Callbacks around one showing: onShown when show is called, and onHidden after the slide-out
     * ends.
     */
    public interface OfficialAnimListener {
        void onShown();

        void onHidden();
    }

    private OfficialAnimListener animListener;

    public void setOnOfficialAnimListener(OfficialAnimListener animListener) {
        this.animListener = animListener;

    }

    /**
     * Drops any queued slide-out message and clears the view animation.
     */
    public void hide() {
        hideHandler.removeCallbacksAndMessages(null);
        clearAnimation();
    }
}
