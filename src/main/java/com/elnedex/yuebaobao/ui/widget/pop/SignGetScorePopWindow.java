/*
 * A slide-in popup telling the user how many points a completed task earned. The score string is
 * captured in the constructor, and createMenuView inflates the layout, binds its views, and writes
 * the score into both the badge and a sentence with the number coloured. The close icon dismisses
 * it.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;

/**
 * 签到获得的积分
 */

public class SignGetScorePopWindow extends BaseSlidePopWindow {
    private String score;

    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.tv_score)
    ImageTextView mTvScore;
    @Bind(R.id.tv_describe)
    RichTextView mTvDescribe;
    @Bind(R.id.iv_close)
    ImageView mIvClose;

    /**
     * The score is stored before init(context) runs, so it is already set if init leads to
     * createMenuView, which reads it.
     */
    public SignGetScorePopWindow(Context context, String score) {
        super(context);
        this.score = score;
        init(context);
    }


    @Override
    protected View createMenuView() {
        View v = inflater.inflate(R.layout.pop_sign_get_score_success, null, false);
        ButterKnife.bind(this, v);

        mTvScore.setText(score);
        mTvDescribe.setText("恭喜您已完成任务,获得" + score + "个积分");
        // The prefix 恭喜您已完成任务,获得 is 11 characters long, so the colour span starts right at the
        // score. For score "20", it covers indices 11 to 13.
        mTvDescribe.setSpanColor(11, 11 + score.length(), context.getResources().getColor(R.color.sign_describe_score));

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return v;
    }
}
