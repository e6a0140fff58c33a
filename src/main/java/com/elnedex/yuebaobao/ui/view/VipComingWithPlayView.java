/*
 * Plays a VIP entrance animation over this layout. showVipLayout inflates one of three layouts by
 * level. It then waits for the next layout pass so that sizes are known, and runs the routine for
 * that level. Each routine scales and fades the whole layout in from zero while runPathAnimation
 * moves it along a Bezier curve through the reflective setter setAnimView. Levels 12 and 13 then
 * pulse a light image and leave along a straight path while shrinking out. All routines share the
 * animView field, the screenWidth read once at construction and the entrance counter.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.animation.bezier.BezierEvaluator;
import com.elnedex.yuebaobao.animation.bezier.BezierPath;
import com.elnedex.yuebaobao.animation.bezier.BezierPoint;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.ui.widget.dialog.EmptyAnimatorListener;

//座驾入场效果
public class VipComingWithPlayView extends RelativeLayout {

    /**
     * Full screen width in pixels, read once in the constructor; every path uses it as its
     * horizontal reference.
     */
    private int screenWidth;
    /**
     * View.inflate with this as the parent attaches the layout and returns that parent, so
     * animView is this layout itself; the field keeps its value after removeAllViews, so the null
     * checks in the routines only matter before the first inflate.
     */
    View animView;
    // Counts entrances, so that a level 11 hide left from an earlier one leaves the new one be.
    private int entrance;

    public VipComingWithPlayView(Context context) {
        this(context, null);
    }

    public VipComingWithPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipComingWithPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenWidth();
    }

    private void initScreenWidth() {
        screenWidth = ViewUtils.getScreenRect(getContext()).width();

    }

    /**
     * Levels 11 and 12 get their own layouts, while 13 and above share the level 13 layout and are
     * clamped to 13 so that playVipAnimation matches a case; below 11 nothing is inflated and no
     * case matches, so the call only clears the layout. Incrementing entrance first voids any
     * pending level 11 hide.
     */
    public void showVipLayout(int vipLevel) {
        entrance++;
        removeAllViews();
        if (vipLevel == 11) {
            animView = inflate(getContext(), R.layout.layout_vip_coming_with_play_vip11, this);
        } else if (vipLevel == 12) {
            animView = inflate(getContext(), R.layout.layout_vip_coming_with_play_vip12, this);
        } else if (vipLevel >= 13) {
            animView = inflate(getContext(), R.layout.layout_vip_coming_with_play_vip13, this);
            vipLevel = 13;
        }

        final int vipLevel0 = vipLevel;
        // The paths read getWidth and getHeight, which are zero until the new children are laid
        // out, so the animation starts on the first global layout; the listener removes itself so
        // it runs once per call.
        getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                playVipAnimation(vipLevel0);
                                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
    }

    private void playVipAnimation(int vipLevel) {
        switch (vipLevel) {
            case 11:
                playVip11Animation();
                break;
            case 12:
                playVip12Animation();
                break;
            case 13:
                playVip13Animation();
                break;
        }
    }

    private void playVip13Animation() {
        if (animView == null) {
            return;
        }
        final ImageView iv_vip13_car = (ImageView) animView.findViewById(R.id.iv_vip13_car);
        final ImageView iv_light = (ImageView) animView.findViewById(R.id.iv_light);//灯光

        AnimationDrawable drawable = (AnimationDrawable) iv_vip13_car.getDrawable();
        drawable.start();

        // A one-element array lets the anonymous listeners update the count; it counts finished
        // light fade-ins, and the third one starts the exit.
        final int[] fadeOutAnimCount = {0};

        // Starts fully collapsed and transparent so that the 2200 ms scale and alpha growth, timed
        // with the 2200 ms car path, reveals the car as it arrives.
        ViewHelper.setScaleX(animView, 0.0F);
        ViewHelper.setScaleY(animView, 0.0F);
        ViewHelper.setAlpha(animView, 0.0F);

        // The light starts at zero scale so that fadeInCar grows it from nothing.
        ViewHelper.setScaleX(iv_light, 0.0F);
        ViewHelper.setScaleY(iv_light, 0.0F);

        animView.setVisibility(VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator anim0 = ObjectAnimator.ofFloat(animView,
                "scaleX",
                new float[] {0.0F, 1.0F});
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(animView,
                "scaleY",
                new float[] {0.0F, 1.0F});
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(animView,
                "alpha",
                new float[] {0.0F, 1.0F});
        animatorSet.playTogether(anim0, anim1, anim2);
        animatorSet.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the entrance is done, this starts the light pulse and also schedules the
                // exit 2000 ms later from whatever translation the layout has reached.
                fadeInCar();
                animView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        float translationX = ViewHelper.getTranslationX(animView);
                        float translationY = ViewHelper.getTranslationY(animView);
                        animateLightPath(translationX, translationY);
                        shrinkOutCar();
                    }
                }, 2000);
            }

            // Shrinks and fades the light over 400 ms, then hands back to fadeInCar; the two
            // alternate until the count reaches 3.
            void fadeOutCar() {
                AnimatorSet animatorSet = new AnimatorSet();

                ObjectAnimator anim0 = ObjectAnimator.ofFloat(
                        iv_light,
                        "scaleX",
                        new float[] {1.0F, 0.0F});
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(
                        iv_light,
                        "scaleY",
                        new float[] {1.0F, 0.0F});
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(
                        iv_light,
                        "alpha",
                        new float[] {1.0F, 0.0F});
                animatorSet.playTogether(anim0, anim1, anim2);
                animatorSet.addListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fadeInCar();
                    }
                });
                animatorSet.setDuration(400).start();
            }

            void fadeInCar() {
                AnimatorSet animatorSet = new AnimatorSet();

                ObjectAnimator anim0 = ObjectAnimator.ofFloat(
                        iv_light,
                        "scaleX",
                        new float[] {0.0F, 1.0F});
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(
                        iv_light,
                        "scaleY",
                        new float[] {0.0F, 1.0F});
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(
                        iv_light,
                        "alpha",
                        new float[] {0.0F, 1.0F});
                animatorSet.playTogether(anim0, anim1, anim2);
                animatorSet.addListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Trace: the fade-in started at the end of the entrance makes 1, the next
                        // out/in pair makes 2, and the one after makes 3 and exits.
                        fadeOutAnimCount[0]++;
                        if (fadeOutAnimCount[0] >= 3) {
                            float translationX = ViewHelper.getTranslationX(animView);
                            float translationY = ViewHelper.getTranslationY(animView);
                            animateLightPath(translationX, translationY);
                            shrinkOutCar();
                        } else {
                            fadeOutCar();
                        }
                    }
                });
                animatorSet.setDuration(400).start();
            }

            // Collapses the whole layout over 800 ms, the same duration as animateLightPath, so it
            // vanishes while flying off.
            void shrinkOutCar() {
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator anim0 = ObjectAnimator.ofFloat(
                        animView,
                        "scaleX",
                        new float[] {1.0F, 0.0F});
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(
                        animView,
                        "scaleY",
                        new float[] {1.0F, 0.0F});
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(
                        animView,
                        "alpha",
                        new float[] {1.0F, 0.0F});
                animatorSet.playTogether(anim0, anim1, anim2);
                animatorSet.setDuration(800).start();
            }
        });
        animatorSet.setDuration(2200).start();
        // Runs alongside the 2200 ms reveal; it reads the layout's width and height, which is why
        // it must run after layout.
        animateCarPath(iv_vip13_car);
    }

    /**
     * The curve starts one layout width left of the origin, bends through 0.3 of the screen width
     * at 30 dp, and ends at the centre, 22 dp below half the height; with screenWidth 1080 the
     * control x is 324 and the end x is 540.
     */
    private void animateCarPath(ImageView carIv) {
        BezierPath path = new BezierPath();
        path.moveTo(-animView.getWidth(), 0);
        path.quadTo((int) (screenWidth * 0.3f), ViewUtils.dipToPx(getContext(), 30),
                screenWidth / 2, getHeight() / 2 + ViewUtils.dipToPx(getContext(), 22));

                runPathAnimation("animView", path, 2200);
    }

    /**
     * Level 11 has no light pulse: after the 2200 ms reveal it waits 2000 ms, then shrinks out
     * over 800 ms and clears the layout.
     */
    private void playVip11Animation() {

        if (animView == null) {
            return;
        }
        final ImageView iv_vip11_bike = (ImageView) animView.findViewById(R.id.iv_vip11_bike);
        ImageView iv_vip11_light = (ImageView) animView.findViewById(R.id. iv_vip11_light);

        ViewHelper.setScaleX(animView, 0.0F);
        ViewHelper.setScaleY(animView, 0.0F);
        ViewHelper.setAlpha(animView, 0.0F);

        animView.setVisibility(VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator anim0 = ObjectAnimator.ofFloat(animView,
                "scaleX",
                new float[] {0.0F, 1.0F});
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(animView,
                "scaleY",
                new float[] {0.0F, 1.0F});
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(animView,
                "alpha",
                new float[] {0.0F, 1.0F});
        animatorSet.playTogether(anim0, anim1, anim2);

        animateBikePath(screenWidth / 2, getHeight() / 2);

        // Snapshot of the entrance counter; the hide steps compare it with the field and do
        // nothing once a newer showVipLayout has run.
        final int shown = entrance;
        final Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                if (shown != entrance) {
                    return;
                }
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator anim0 = ObjectAnimator.ofFloat(animView,
                        "scaleX",
                        new float[] {1.0F, 0.0F});
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(animView,
                        "scaleY",
                        new float[] {1.0F, 0.0F});
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(animView,
                        "alpha",
                        new float[] {1.0F, 0.0F});
                animatorSet.playTogether(anim0, anim1, anim2);
                animatorSet.addListener(new EmptyAnimatorListener() {
                                  @Override
                                  public void onAnimationEnd(Animator animation) {
                                      // Checked again here because a new entrance may start during
                                      // the 800 ms shrink, and removeAllViews would wipe out its
                                      // newly inflated layout.
                                      if (shown != entrance) {
                                          return;
                                      }
                                      animView.setVisibility(INVISIBLE);
                                      removeAllViews();
                                  }
                              }
                );
                animatorSet.setDuration(800).start();
            }
        };

        animatorSet.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animView.postDelayed(hideRunnable, 2000);
            }
        });
        animatorSet.setDuration(2200).start();
    }

    /**
     * The same reveal as level 11, plus a light pulse: fadeOutBike and fadeInBike call each other
     * at 400 ms each, scaling the light without changing its alpha, and then the layout flies off
     * and shrinks.
     */
    private void playVip12Animation() {
        if (animView == null) {
            return;
        }
        final ImageView iv_vip12_bike = (ImageView) animView.findViewById(R.id.iv_vip12_bike);//摩托车
        final ImageView iv_vip12_light = (ImageView) animView.findViewById(R.id.iv_vip12_light);//摩托车灯

        final int[] fadeOutAnimCount = {0};

        ViewHelper.setScaleX(animView, 0.0F);
        ViewHelper.setScaleY(animView, 0.0F);
        ViewHelper.setAlpha(animView, 0.0F);

        animView.setVisibility(VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator anim0 = ObjectAnimator.ofFloat(animView,
                "scaleX",
                new float[] {0.0F, 1.0F});
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(animView,
                "scaleY",
                new float[] {0.0F, 1.0F});
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(animView,
                "alpha",
                new float[] {0.0F, 1.0F});
        animatorSet.playTogether(anim0, anim1, anim2);

        animateBikePath(screenWidth / 2, getHeight() / 2);

        animatorSet.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fadeOutBike();
            }

            void fadeOutBike() {
                AnimatorSet animatorSet = new AnimatorSet();

                ObjectAnimator anim0 = ObjectAnimator.ofFloat(
                        iv_vip12_light,
                        "scaleX",
                        new float[] {1.0F, 0.0F});
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(
                        iv_vip12_light,
                        "scaleY",
                        new float[] {1.0F, 0.0F});
                animatorSet.playTogether(anim0, anim1);
                animatorSet.addListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fadeInBike();
                    }
                });
                animatorSet.setDuration(400).start();
            }

            void fadeInBike() {
                AnimatorSet animatorSet = new AnimatorSet();

                ObjectAnimator anim0 = ObjectAnimator.ofFloat(
                        iv_vip12_light,
                        "scaleX",
                        new float[] {0.0F, 1.0F});
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(
                        iv_vip12_light,
                        "scaleY",
                        new float[] {0.0F, 1.0F});
                animatorSet.playTogether(anim0, anim1);
                animatorSet.addListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The pulse begins with a fade-out, so three out/in pairs (2400 ms) run
                        // before the exit.
                        fadeOutAnimCount[0]++;
                        if (fadeOutAnimCount[0] >= 3) {
                            float translationX = ViewHelper.getTranslationX(animView);
                            float translationY = ViewHelper.getTranslationY(animView);
                            animateLightPath(translationX, translationY);
                            shrinkOutBike();
                        } else {
                            fadeOutBike();
                        }
                    }
                });
                animatorSet.setDuration(400).start();
            }

            void shrinkOutBike() {
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator anim0 = ObjectAnimator.ofFloat(
                        animView,
                        "scaleX",
                        new float[] {1.0F, 0.0F});
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(
                        animView,
                        "scaleY",
                        new float[] {1.0F, 0.0F});
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(
                        animView,
                        "alpha",
                        new float[] {1.0F, 0.0F});
                animatorSet.playTogether(anim0, anim1, anim2);
                animatorSet.addListener(new EmptyAnimatorListener() {
                                  @Override
                                  public void onAnimationEnd(Animator animation) {
                                      // Hidden and emptied at the end, so nothing of this entrance
                                      // stays on screen.
                                      animView.setVisibility(INVISIBLE);
                                      removeAllViews();
                                  }
                              }
                );
                animatorSet.setDuration(800).start();
            }
        });
        animatorSet.setDuration(2200).start();
    }

    /**
     * The curve starts at the right screen edge at the top, is pulled toward the left edge at 26
     * dp, and ends at (left, top); the callers pass the centre, for example 540 and 300 for a
     * screen 1080 wide and a layout 600 high.
     */
    private void animateBikePath(int left, int top) {
        BezierPath path = new BezierPath();
        path.moveTo(screenWidth, 0);

        path.quadTo(0, ViewUtils.dipToPx(getContext(), 26), left, top);

        runPathAnimation("animView", path, 2200);
    }

    /**
     * A straight exit from the given translation to 44 dp past the right screen edge at the
     * layout's full height; the callers pass the current translation, so the move starts without a
     * jump.
     */
    private void animateLightPath(float left, float top) {
        BezierPath path = new BezierPath();
        path.moveTo(left, top);

        path.lineTo(screenWidth + ViewUtils.dipToPx(getContext(), 44),
                getHeight());

        runPathAnimation("animView", path, 800);
    }

    // Drives setAnimView(BezierPoint) through the points of the path
    private void runPathAnimation(String attr, BezierPath path, int duration) {
        // Uses the framework ObjectAnimator, not the nineoldandroids one used elsewhere. The name
        // in attr is resolved by reflection to a setter taking the point type, so renaming
        // setAnimView or changing its parameter breaks every path; BezierEvaluator blends between
        // the path's points.
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofObject(this, attr, new BezierEvaluator(),
                path.getPoints().toArray());
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Public so that the reflective lookup can reach it; it sets a translation, so the layout's
     * position within its parent does not change.
     */
    public void setAnimView(BezierPoint point) {
        animView.setTranslationX(point.pointX);
        animView.setTranslationY(point.pointY);
    }
}
