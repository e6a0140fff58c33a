/*
 * A slide-in popup confirming a check-in, with the streak length and points earned. The
 * constructor copies the reward and day count from the response and the mode. createMenuView then
 * builds colour-spanned text, using a plain layout for mode 0 and a Sunday layout with a
 * base-plus-bonus split for any other mode. Dismissing also unbinds the views.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;

/**
 * 签到成功提示
 */

public class SignSuccessPopWindow extends BaseSlidePopWindow {
    private String reward;
    private String signDay;
    private int signMode;

    @Bind(R.id.tv_score)
    ImageTextView mTvScore;
    @Bind(R.id.tv_describe)
    RichTextView mTvDescribe;
    @Bind(R.id.rl_sign_sunday)
    LinearLayout mRlSignSunday;
    @Bind(R.id.tv_get_score)
    RichTextView mTvGetScore;
    @Bind(R.id.iv_close)
    ImageView mIvClose;

    /**
     * signInDay is turned into a string so its length can size the colour span. The fields are set
     * before init(context), so they are ready for createMenuView.
     */
    public SignSuccessPopWindow(Context context, int mode, RespDoSignIn signSuccessBean) {
        super(context);
        reward = signSuccessBean.signInReward;
        signDay = signSuccessBean.signInDay + "";
        signMode = mode;
        init(context);
    }

    /**
     * The views are unbound after the window closes. Any later access to the bound fields sees
     * null.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }

    @Override
    protected View createMenuView() {
        View v = inflater.inflate(R.layout.pop_sign_success_new, null, false);
        ButterKnife.bind(this, v);

        int signDayLength = signDay.length();
        int rewardLength = reward.length();
        int reward_other = signDayLength + rewardLength;
        // In both layouts, 恭喜您已连续签到 is 8 characters. For signDay "7", the day span covers indices
        // 8 to 9.
        if (signMode == 0) {
            //已连续签到xx天,
            mTvDescribe.setText("恭喜您已连续签到" + signDay + "天,");
            mTvDescribe.setSpanColor(8, 8 + signDayLength, context.getResources().getColor(R.color.sign_describe_score), 14);
            mTvGetScore.setText("获得" + reward + "个积分");
            mTvGetScore.setSpanColor(2, 2 + rewardLength, context.getResources().getColor(R.color.sign_describe_score), 14);
            mTvScore.setText(reward + "");
        } else {
            //显示周日奖励布局
            mRlSignSunday.setVisibility(View.VISIBLE);
            // reward must be a decimal integer string, or parseInt throws NumberFormatException.
            // When reward is 5 or less in a non-zero mode, only the Sunday layout is made visible
            // and no text is set here.
            if (Integer.parseInt(reward) > 5) {
                // Since extra is reward-5, origin is always exactly 5. For reward "8", extra is 3
                // and origin is 5.
                int extra = Integer.parseInt(reward) - 5;
                int origin = Integer.parseInt(reward) - extra;

                mTvDescribe.setText("恭喜您已连续签到" + signDay + "天,");
                mTvDescribe.setSpanColor(8, 8 + signDayLength, context.getResources().getColor(R.color.sign_describe_score), 14);

                //获得xx个积分
                mTvScore.setText(origin + "");
                //获得xx个积分并额外奖励xx积分
                mTvGetScore.setText("获得" + origin + "个积分" + "并额外奖励" + extra + "积分");
                mTvGetScore.setSpanColor(2, 2 + rewardLength, context.getResources().getColor(R.color.sign_describe_score), 14);
                // The bonus span starts after 获得 (2 characters), the origin digits, and 个积分并额外奖励
                // (8 characters). For origin 5 and extra 3, the text is 获得5个积分并额外奖励3积分, and the
                // span covers index 11 to 12, which is the 3.
                mTvGetScore.setSpanColor(2 + (origin + "").length() + 8, 2 + (origin + "").length() + 8 + (extra + "").length(), context.getResources().getColor(R.color.sign_describe_score), 14);
            }
        }
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }
}
