/*
 * Shows a full-screen popup whose menu slides up from the bottom over a fading background, and
 * reverses both before closing. A subclass supplies the menu in createMenuView. init inflates the
 * shared layout, keeps its background and menu containers, inserts the subclass view, sizes the
 * window and starts the entry animation. Nothing in this class calls init, so a subclass must call
 * it once, after any fields its createMenuView reads are set.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
 * 底部弹出菜单的基类
 */
public abstract class BaseAnimPopWindow extends PopupWindow {

    protected Context context;
    protected View contentView;
    protected LayoutInflater inflater;
    protected View backgroundView;       //背景view
    protected ViewGroup menuView;       //菜单

    public BaseAnimPopWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setContentView(View contentView) {
        this.contentView = contentView;
        super.setContentView(contentView);
    }

    /**
     * 创建菜单视图
     *
     * @return 菜单视图
     */
    protected abstract View createMenuView();


    protected void setupWindow() {
        // Fills the screen in both directions so the background view can cover everything behind
        // the menu.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    protected void init(Context context) {
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the window size set in setupWindow decides the size
        // rather than the layout root's params.
        View view = inflater.inflate(getLayoutResId(), null);
        backgroundView = view.findViewById(R.id.layout_background);
        menuView = (ViewGroup) view.findViewById(R.id.layout_menu);
        this.setContentView(view);

        // createMenuView runs only after both containers are found, so the menu container exists
        // when its view is added. The returned view must have no parent, or addView throws.
        View v = createMenuView();
        menuView.addView(v);

        setupWindow();

        //布局延伸到状态栏下方
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // init only starts the view animations; it calls no PopupWindow show method.
        showWithAnimation();
    }

    private int getLayoutResId() {
        return R.layout.layout_base_pop;
    }

    /**
     * 显示弹出菜单
     */
    public void showWithAnimation() {
        //开始动画
        menuView.setVisibility(View.VISIBLE);
        AnimationSet mAnimationSet = new AnimationSet(true);
        // Y goes from 1 to 0 of the menu's own height: the menu starts one full height below its
        // place and slides up into it over 200 ms.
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
        AnimationSet mAnimationSet = new AnimationSet(true);
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        mTranslateAnimation.setDuration(200);
        mAnimationSet.addAnimation(mTranslateAnimation);
        menuView.startAnimation(mAnimationSet);

        AnimationSet mAnimationSet2 = new AnimationSet(true);
        AlphaAnimation mAlphaAnimation2 = new AlphaAnimation(1, 0);
        mAlphaAnimation2.setDuration(200);
        mAnimationSet2.addAnimation(mAlphaAnimation2);
        backgroundView.startAnimation(mAlphaAnimation2);

        // The 200 ms delay matches both animation durations, so the window closes once they
        // finish; change them together. Each call posts its own runnable, so calling twice
        // dismisses twice and runs onDismissed twice.
        ViewUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseAnimPopWindow.this.dismiss();
                onDismissed();
            }
        }, 200);

    }

    protected void onDismissed() {
    }

}
