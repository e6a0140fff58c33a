/*
 * Provides the base for drawer-style popups: a full-screen window whose menu slides up from the
 * bottom over a fading background and which also closes when the background is tapped. The
 * constructor prepares the inflater. A subclass then calls init, which inflates the shared layout,
 * adds the view from createMenuView into the menu container, hooks the background click, sizes the
 * window and starts the entry animation. Closing goes through dismissWithAnimation, which
 * dismisses the window and calls onDismissed 200 ms after the exit animations start.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ViewUtils;

/**
 * 抽屉效果弹窗
 */
public abstract class BaseSlidePopWindow extends PopupWindow {

    protected ViewGroup menuView;
    protected LayoutInflater inflater;
    protected Context context;
    protected View contentView;

    public BaseSlidePopWindow(Context context) {
        super(context);
        this.context = context;
        // Created here rather than in init so that a subclass's createMenuView, which runs inside
        // init, can already use it.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected abstract View createMenuView();


    public interface ViewClickListener {
        void onClick(View view);
    }

    protected View backgroundView;

    /**
     * Reacts only to the view with id layout_background; clicks on any other view carrying this
     * listener are ignored.
     */
    protected View.OnClickListener backgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_background:    //用户点击背景区域关闭菜单
                    onBackgroundClick();
                    break;
            }
        }
    };

    protected void init(Context context) {

        View view = inflater.inflate(getLayoutResId(), null);
        backgroundView = view.findViewById(R.id.layout_background);
        menuView = (ViewGroup) view.findViewById(R.id.layout_menu);
        this.setContentView(view);

        View v = createMenuView();
        menuView.addView(v);

        // 设置背景点击监听器
        backgroundView.setOnClickListener(backgroundClickListener);

        // 设置窗口布局属性
        setupWindow();

        //布局延伸到状态栏下方
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        showWithAnimation();
    }

    /**
     * @return 弹窗布局的 ResId
     */
    private int getLayoutResId() {
        return R.layout.layout_base_pop;
    }

    /**
     * Replaces the whole window content with a fresh layout, so the background and menu containers
     * built by init are no longer shown; the animation methods still act on those old views.
     */
    public void setContentLayout(@LayoutRes int layoutResId) {
        contentView = inflater.inflate(layoutResId, null, false);
        super.setContentView(contentView);
    }

    @Override
    public void setContentView(View contentView) {
        this.contentView = contentView;
        super.setContentView(contentView);
    }

    /**
     * The pickers call this from createMenuView, which init runs before setupWindow. setupWindow's
     * full-screen size and transparent background then replace the size and background set here.
     */
    protected void setupWindowStyle() {
        this.setOutsideTouchable(false);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setAlpha(76);
        this.setBackgroundDrawable(colorDrawable);
    }

    protected void setupWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Takes a color resource id and returns the resolved color value.
     */
    protected int getColorValue(int color) {
        return context.getResources().getColor(color);
    }

    public void showWithAnimation() {
        //开始动画
        menuView.setVisibility(View.VISIBLE);
        AnimationSet mAnimationSet = new AnimationSet(true);
        // The reverse of the exit slide: Y runs from one own height below to zero over 200 ms.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        mTranslateAnimation.setDuration(200);
        mAnimationSet.addAnimation(mTranslateAnimation);
        menuView.startAnimation(mAnimationSet);

        //背景淡入
        backgroundView.setVisibility(View.VISIBLE);
        AnimationSet mAnimationSet2 = new AnimationSet(true);
        AlphaAnimation mAlphaAnimation2 = new AlphaAnimation(0, 1);
        mAlphaAnimation2.setDuration(200);
        mAnimationSet2.addAnimation(mAlphaAnimation2);
        backgroundView.startAnimation(mAlphaAnimation2);
    }

    /**
     * 隐藏弹出菜单
     */
    public void dismissWithAnimation() {
        //菜单滑出
        AnimationSet mAnimationSet = new AnimationSet(true);
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        mTranslateAnimation.setDuration(200);
        mAnimationSet.addAnimation(mTranslateAnimation);
        menuView.startAnimation(mAnimationSet);

        // 背景淡出
        AnimationSet mAnimationSet2 = new AnimationSet(true);
        AlphaAnimation mAlphaAnimation2 = new AlphaAnimation(1, 0);
        mAlphaAnimation2.setDuration(200);
        mAnimationSet2.addAnimation(mAlphaAnimation2);
        backgroundView.startAnimation(mAlphaAnimation2);

        // The delay equals the 200 ms animation length; change them together. The window stays
        // open while the menu slides out, so listeners can still read its views until this
        // runnable runs.
        ViewUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseSlidePopWindow.this.dismiss();
                onDismissed();
            }
        }, 200);

    }


    protected void onDismissed() {
    }

    /**
     * Default reaction to a background tap; override it to keep the popup open or to do more
     * before closing.
     */
    protected void onBackgroundClick() {
        dismissWithAnimation();
    }

}
