package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.b.a.j;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.model.ChatRoomHeartResult;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.List;

/**
 * Plays a queue of heart-match results one at a time. Each result slides the two heads inward and
 * fades the chat-room layer. The next result is then taken from the front of the list until the
 * list is empty, and the dialog then dismisses.
 */
public class HeartResultDialog extends BaseFullscreenDialog {
    private final Context mContext;
    /**
     * The caller's list is consumed: remove(0) takes entries out of it, so it is empty once every
     * result has played.
     */
    private List<ChatRoomHeartResult> results;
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

        // With no results the dialog dismisses without showing anything.
        if (!CollectionUtils.isEmpty(results)) {
            ChatRoomHeartResult chatRoomHeartResult = results.remove(0);
            showResult(chatRoomHeartResult);
        } else {
            dismiss();
        }
    }

    /**
     * Each result needs a non-null man and woman, because their header and name are read here.
     */
    private void showResult(ChatRoomHeartResult chatRoomHeartResult) {
        com.c.a.b.d_2.a().a(ImageUrlUtils.getSizedUrl(chatRoomHeartResult.man.header, ImageSize.SIZE_200), mIvBoyHead, ImageOptions.getHeadOptions());
        com.c.a.b.d_2.a().a(ImageUrlUtils.getSizedUrl(chatRoomHeartResult.woman.header, ImageSize.SIZE_200), mIvGirlHead, ImageOptions.getHeadOptions());

        mTvBoyName.setText(chatRoomHeartResult.man.name);
        mTvGirlName.setText(chatRoomHeartResult.woman.name);

        // The views are set up again for every result, because the previous result ended with
        // mRlChatroom's "alpha" animation running from 1 to 0.
        com.b.c.a_2.a(mRlChatroom, 1);
        // 设置初始位置
        com.b.c.a_2.i(mLayoutGirlHead, ViewUtils.dipToPx(mContext, screenWidth / 2));
        com.b.c.a_2.i(mLayoutBoyHead, ViewUtils.dipToPx(mContext, -screenWidth / 2));
        com.b.c.a_2.j(mIvStar, ViewUtils.dipToPx(mContext, -screenHeight / 2));

        // Posting with zero delay runs the animations after the current message, once the
        // placement above is done. animateHeartsApart starts from the same half-width offsets, so
        // the two must change together.
        mRlChatroom.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateHeartsApart();
                startStarAnimation();
            }
        }, 0);
    }

    /**
     * The girl's head goes from plus half the width to plus the offset and the boy's from minus
     * half the width to minus the offset, with the offset computed from 20 by dipToPx. girthHead
     * and boyHead hold the same value.
     */
    private void animateHeartsApart() {
        int girthHead = ViewUtils.dipToPx(mContext, screenWidth / 2);
        int boyHead = ViewUtils.dipToPx(mContext, screenWidth / 2);
        int offset = ViewUtils.dipToPx(mContext, 20);
        j girthAnim = j.a(mLayoutGirlHead, "translationX", girthHead, offset);
        j boyAnim = j.a(mLayoutBoyHead, "translationX", -boyHead, -offset);
        com.b.a.c_2 set = new com.b.a.c_2();
        set.a(girthAnim, boyAnim);
        set.b(500L);
        set.c(1000L);
        set.a(new com.b.a.a_2.a_3() {

            @Override
            public void a(com.b.a.a_2 animator) {

            }

            // The fade starts only after both head animations end together.
            @Override
            public void b(com.b.a.a_2 animator) {
                fadeOutChatroom();
            }

            @Override
            public void c(com.b.a.a_2 animator) {

            }

            @Override
            public void d(com.b.a.a_2 animator) {

            }
        });
        set.a();
    }

    /**
     * When this fade's b callback fires, the next result is taken from the front of results, or
     * the dialog dismisses when none is left, so results never overlap.
     */
    private void fadeOutChatroom() {
        j fadeOutAnim = j.a(mRlChatroom, "alpha", 1f, 0f);
        fadeOutAnim.b(500L);
        fadeOutAnim.e(1000L);
        fadeOutAnim.a(new com.b.a.a_2.a_3() {

            @Override
            public void a(com.b.a.a_2 animator) {

            }

            @Override
            public void b(com.b.a.a_2 animator) {

                // Posted rather than run inline, so showResult starts after the finishing
                // animator's callback has returned.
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
            public void c(com.b.a.a_2 animator) {

            }

            @Override
            public void d(com.b.a.a_2 animator) {

            }
        });
        fadeOutAnim.a();
    }

    @Override
    protected void initData() {

    }

    /**
     * startStarAnimation also runs from each result's post in showResult, so it is triggered here
     * and once per result.
     */
    @Override
    public void show() {
        super.show();
        startStarAnimation();
    }

    private void startStarAnimation() {
        mIvStar.setVisibility(View.VISIBLE);
        int halfScreenHeight = ViewUtils.getScreenRect(getContext()).height() / 2;
        // The keyframes use screenHeight from initView with integer division. For a screenHeight
        // of 1920 they are -960, 640 and 0 on "translationY".
        j anim = j.a(mIvStar, "translationY", -this.screenHeight / 2, this.screenHeight / 3, 0);
        com.b.a.c_2 set = new com.b.a.c_2();
        set.b(anim);
        set.c(1500L);
        set.a();
    }

}
