/*
 * Full-screen dialog that plays chat-room heart results one after another. For each result it
 * shows the man's and woman's heads and names, slides the two head layouts in from the sides,
 * drops a star from above, then fades the chat-room layout out. initView takes the first entry and
 * showResult sets the start positions. A zero-delay post then runs animateHeartsApart and
 * startStarAnimation. The end of animateHeartsApart starts fadeOutChatroom, and the fade's end
 * shows the next entry or dismisses.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.model.ChatRoomHeartResult;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.List;

public class HeartResultDialog extends BaseFullscreenDialog {
    private final Context mContext;
    /**
     * The caller's own list, stored without copying. Each shown entry is removed from index 0, so
     * the list empties as the results play.
     */
    private List<ChatRoomHeartResult> results;
    /**
     * Screen size in pixels, filled in initView. showResult and startStarAnimation read these
     * fields, so they are zero until initView has run.
     */
    private int screenWidth;
    private int screenHeight;

    @Bind(R.id.iv_boy_head)
    CircleImageView mIvBoyHead;
    @Bind(R.id.iv_girl_head)
    CircleImageView mIvGirlHead;
    @Bind(R.id.iv_star)
    ImageView mIvStar;
    @Bind(R.id.rl_chatroom)
    RelativeLayout mRlChatroom;
    @Bind(R.id.tv_boy_name)
    TextView mTvBoyName;
    @Bind(R.id.layout_boy_head)
    LinearLayout mLayoutBoyHead;
    @Bind(R.id.tv_girl_name)
    TextView mTvGirlName;
    @Bind(R.id.layout_girl_head)
    LinearLayout mLayoutGirlHead;
    @Bind(R.id.layout_heart_layout)
    RelativeLayout mLayoutHeartLayout;

    public HeartResultDialog(Context context, List<ChatRoomHeartResult> results) {
        super(context);
        this.mContext = context;
        this.results = results;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_heart_result;
    }

    @Override
    protected void initView() {
        Rect screenRect = ViewUtils.getScreenRect(mContext);
        screenWidth = screenRect.width();
        screenHeight = screenRect.height();

        // With nothing to show, the dialog dismisses right away instead of showing empty heads.
        if (!CollectionUtils.isEmpty(results)) {
            ChatRoomHeartResult chatRoomHeartResult = results.remove(0);
            showResult(chatRoomHeartResult);
        } else {
            dismiss();
        }
    }

    private void showResult(ChatRoomHeartResult chatRoomHeartResult) {
        // Head URLs are requested at the SIZE_200 variant and load asynchronously into the circle
        // views. The man maps to the boy views and the woman to the girl views.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(chatRoomHeartResult.man.header, ImageSize.SIZE_200), mIvBoyHead, ImageOptions.getHeadOptions());
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(chatRoomHeartResult.woman.header, ImageSize.SIZE_200), mIvGirlHead, ImageOptions.getHeadOptions());

        mTvBoyName.setText(chatRoomHeartResult.man.name);
        mTvGirlName.setText(chatRoomHeartResult.woman.name);

        // Alpha is reset to 1 because the previous result's fade left mRlChatroom fully
        // transparent. Without this, every result after the first would stay invisible.
        com.nineoldandroids.view.ViewHelper.setAlpha(mRlChatroom, 1);
        // 设置初始位置
        com.nineoldandroids.view.ViewHelper.setTranslationX(mLayoutGirlHead, ViewUtils.dipToPx(mContext, screenWidth / 2));
        com.nineoldandroids.view.ViewHelper.setTranslationX(mLayoutBoyHead, ViewUtils.dipToPx(mContext, -screenWidth / 2));
        com.nineoldandroids.view.ViewHelper.setTranslationY(mIvStar, ViewUtils.dipToPx(mContext, -screenHeight / 2));

        // The zero-delay post runs both animations on a later pass of the view's message queue,
        // after the start positions above are applied, rather than inside this call.
        mRlChatroom.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateHeartsApart();
                startStarAnimation();
            }
        }, 0);
    }

    /**
     * Moves the girl layout from +dipToPx(screenWidth / 2) to +dipToPx(20) and the boy layout from
     * the mirrored negative value to -dipToPx(20). The heads end 20 dp to either side of their
     * laid-out positions. Motion starts 500 ms after the post and takes 1000 ms, so it ends at
     * 1500 ms.
     */
    private void animateHeartsApart() {
        int girthHead = ViewUtils.dipToPx(mContext, screenWidth / 2);
        int boyHead = ViewUtils.dipToPx(mContext, screenWidth / 2);
        int offset = ViewUtils.dipToPx(mContext, 20);
        ObjectAnimator girthAnim = ObjectAnimator.ofFloat(mLayoutGirlHead, "translationX", girthHead, offset);
        ObjectAnimator boyAnim = ObjectAnimator.ofFloat(mLayoutBoyHead, "translationX", -boyHead, -offset);
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        set.playTogether(girthAnim, boyAnim);
        set.setStartDelay(500L);
        set.setDuration(1000L);
        set.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                // Chaining here means the chat-room layout only begins to fade after both heads
                // have arrived.
                fadeOutChatroom();
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

            }
        });
        set.start();
    }

    /**
     * When this fade's onAnimationEnd callback fires, the next result is taken from the front of results, or
     * the dialog dismisses when none is left, so results never overlap.
     */
    private void fadeOutChatroom() {
        // Timeline per result: the heads stop at 1500 ms, this fade waits 1000 ms and then runs
        // for 500 ms. The next result therefore starts about 3000 ms after the previous one was
        // shown.
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(mRlChatroom, "alpha", 1f, 0f);
        fadeOutAnim.setDuration(500L);
        fadeOutAnim.setStartDelay(1000L);
        fadeOutAnim.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {

                // The next step is posted rather than run inline, so showResult or dismiss is not
                // called from within this animator's end callback.
                mRlChatroom.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!CollectionUtils.isEmpty(results)) {
                            ChatRoomHeartResult chatRoomHeartResult = results.remove(0);
                            showResult(chatRoomHeartResult);
                        } else {
                            dismiss();
                        }
                    }
                }, 0);
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

            }
        });
        fadeOutAnim.start();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void show() {
        // The star animation starts here after super.show(). It also starts for every result from
        // showResult's posted runnable, so the first result triggers it from both places.
        super.show();
        startStarAnimation();
    }

    private void startStarAnimation() {
        // Keyframes go from half the screen height above, down past rest to a third of the screen
        // height below, and back to 0, all over 1500 ms. With screenHeight 1920 that is -960, 640,
        // 0 pixels. These values are not passed through dipToPx, unlike the star's start offset in
        // showResult.
        mIvStar.setVisibility(View.VISIBLE);
        int halfScreenHeight = ViewUtils.getScreenRect(getContext()).height() / 2;
        ObjectAnimator anim = ObjectAnimator.ofFloat(mIvStar, "translationY", -this.screenHeight / 2, this.screenHeight / 3, 0);
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        set.playSequentially(anim);
        set.setDuration(1500L);
        set.start();
    }

}
