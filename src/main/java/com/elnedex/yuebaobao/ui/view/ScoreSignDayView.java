/*
 * Renders a seven-day sign-in strip and styles each day as signed, due or upcoming. The
 * constructors inflate the layout and bind its views. setData then takes a RespScoreTask, keeps
 * each of the seven list entries, sets each day's reward image through getScoreImageRes, and calls
 * updateDayView to style that day against the signed count and the session's sign-in status.
 * positionStartFirst moves one shared start marker onto whichever day is due. selectSign lets a
 * caller restyle one day as signed afterwards, which also hides that marker.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreTask;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.List;

/**
 * 功能描述：连续七天签到控件
 */

public class ScoreSignDayView extends RelativeLayout {

    /**
     * These are the day containers in order. Once a day counts as signed, they are dimmed to half
     * alpha.
     */
    @Bind(R.id.rl_first)
    RelativeLayout mRlFirst;
    @Bind(R.id.rl_second)
    RelativeLayout mRlSecond;
    @Bind(R.id.rl_third)
    RelativeLayout mRlThird;
    @Bind(R.id.rl_fourth)
    RelativeLayout mRlFourth;
    @Bind(R.id.rl_fifth)
    RelativeLayout mRlFifth;
    @Bind(R.id.rl_sixth)
    RelativeLayout mRlSixth;
    @Bind(R.id.rl_seventh)
    RelativeLayout mRlSeventh;

    @Bind(R.id.iv_first_score)
    ImageView mIvFirstScore;
    @Bind(R.id.iv_second_score)
    ImageView mIvSecondScore;
    @Bind(R.id.iv_third_score)
    ImageView mIvThirdScore;
    @Bind(R.id.iv_fourth_score)
    ImageView mIvFourthScore;
    @Bind(R.id.iv_fifth_score)
    ImageView mIvFifthScore;
    @Bind(R.id.iv_six_score)
    ImageView mIvSixScore;

    /**
     * These are the per-day check marks. Signed days show them with the red selected image.
     */
    @Bind(R.id.iv_first_flag)
    ImageView mIvFirstFlag;
    @Bind(R.id.iv_second_flag)
    ImageView mIvSecondFlag;
    @Bind(R.id.iv_third_flag)
    ImageView mIvThirdFlag;
    @Bind(R.id.iv_fourth_flag)
    ImageView mIvFourthFlag;
    @Bind(R.id.iv_fifth_flag)
    ImageView mIvFifthFlag;
    @Bind(R.id.iv_sixth_flag)
    ImageView mIvSixthFlag;
    @Bind(R.id.iv_seventh_flag)
    ImageView mIvSeventhFlag;

    /**
     * These are the per-day red backgrounds. They are turned on for the day that is due next.
     */
    @Bind(R.id.iv_first_red_bg)
    ImageView mIvFirstRedBg;
    @Bind(R.id.iv_second_red_bg)
    ImageView mIvSecondRedBg;
    @Bind(R.id.iv_third_red_bg)
    ImageView mIvThirdRedBg;
    @Bind(R.id.iv_fourth_red_bg)
    ImageView mIvFourthRedBg;
    @Bind(R.id.iv_fifth_red_bg)
    ImageView mIvFifthRedBg;
    @Bind(R.id.iv_sixth_red_bg)
    ImageView mIvSixthRedBg;
    @Bind(R.id.iv_seventh_red_bg)
    ImageView mIvSeventhRedBg;


    /**
     * These are the top strip pieces above each day. Their background switches between the active
     * and normal images.
     */
    @Bind(R.id.iv_sign_day_top_1)
    ImageView mIvSignDayTop1;
    @Bind(R.id.iv_sign_day_top_2)
    ImageView mIvSignDayTop2;
    @Bind(R.id.iv_sign_day_top_3)
    ImageView mIvSignDayTop3;
    @Bind(R.id.iv_sign_day_top_4)
    ImageView mIvSignDayTop4;
    @Bind(R.id.iv_sign_day_top_5)
    ImageView mIvSignDayTop5;
    @Bind(R.id.iv_sign_day_top_6)
    ImageView mIvSignDayTop6;
    @Bind(R.id.iv_sign_day_top_7)
    ImageView mIvSignDayTop7;
    /**
     * These are the seventh-day reward images. setData shows either score_0 alone, or score_1, the
     * add sign and score_2 together.
     */
    @Bind(R.id.iv_seventh_score_0)
    ImageView mIvSeventhScore0;
    @Bind(R.id.iv_seventh_score_1)
    ImageView mIvSeventhScore1;
    @Bind(R.id.iv_seventh_score_add)
    ImageView mIvSeventhScoreAdd;
    @Bind(R.id.iv_seventh_score_2)
    ImageView mIvSeventhScore2;

    @Bind(R.id.textView3)
    TextView mTextView3;

    //标记：开始第一次
    @Bind(R.id.iv_start_first)
    ImageView mIvStartFirst;

    //数据
    private RespScoreTask.SignInListBean firstDayBean;
    /**
     * Each slot holds the list entry last shown for that day. setData overwrites a slot only when
     * the entry is non-null, so a null entry leaves the earlier value in place.
     */
    private RespScoreTask.SignInListBean secondDayBean;
    private RespScoreTask.SignInListBean thirdDayBean;
    private RespScoreTask.SignInListBean fourthDayBean;
    private RespScoreTask.SignInListBean fifthDayBean;
    private RespScoreTask.SignInListBean sixthDayBean;
    private RespScoreTask.SignInListBean seventhDayBean;
    /**
     * The listener is only stored here. The interface declares no methods.
     */
    private OnScoreSignListener scoreSignListener;

    public ScoreSignDayView(Context context) {
        this(context, null);
    }

    public ScoreSignDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. So the layout is inflated and bound whichever way the
     * view is created, including inflation from XML with attrs.
     */
    public ScoreSignDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout. Binding must come after, because the binder searches these children and
        // fails on any missing id.
        inflate(getContext(), R.layout.view_score_sign_day, this);
        ButterKnife.bind(this);
    }

    public interface OnScoreSignListener {
    }

    public void setOnScoreSignListener(OnScoreSignListener scoreSignListener) {
        this.scoreSignListener = scoreSignListener;
    }

    /**
     * 设置数值
     */
    public void setData(RespScoreTask respScoreTask) {
        // The list is read by position: index 0 is day one and index 6 is day seven. Entries past
        // seven are ignored, and seven entries are expected once the list is non-empty.
        List<RespScoreTask.SignInListBean> signInList = respScoreTask.signInList;
        // An empty list returns early, leaving every day's current look and stored entry
        // unchanged.
        if (CollectionUtils.isEmpty(signInList)) {
            return;
        }
        // This is the total number of days already signed. Inside updateDayView it is compared
        // with each entry's own signInDays, which gives that entry's day number.
        int singInDays = respScoreTask.signInDays;
        RespScoreTask.SignInListBean signInListBean = signInList.get(0);
        if (signInListBean != null) {
            firstDayBean = signInListBean;
            mIvFirstScore.setImageResource(getScoreImageRes(signInListBean.signInReward));
            updateDayView(singInDays, signInListBean.signInDays, mRlFirst, mIvFirstFlag, mIvFirstRedBg
                    , mIvSignDayTop1);
        }
        signInListBean = signInList.get(1);
        if (signInListBean != null) {
            secondDayBean = signInListBean;
            mIvSecondScore.setImageResource(getScoreImageRes(signInListBean.signInReward));
            updateDayView(singInDays, signInListBean.signInDays, mRlSecond, mIvSecondFlag, mIvSecondRedBg
                    , mIvSignDayTop2);
        }
        signInListBean = signInList.get(2);
        if (signInListBean != null) {
            thirdDayBean = signInListBean;
            mIvThirdScore.setImageResource(getScoreImageRes(signInListBean.signInReward));
            updateDayView(singInDays, signInListBean.signInDays, mRlThird, mIvThirdFlag, mIvThirdRedBg
                    , mIvSignDayTop3);
        }
        signInListBean = signInList.get(3);
        if (signInListBean != null) {
            fourthDayBean = signInListBean;
            mIvFourthScore.setImageResource(getScoreImageRes(signInListBean.signInReward));
            updateDayView(singInDays, signInListBean.signInDays, mRlFourth, mIvFourthFlag, mIvFourthRedBg
                    , mIvSignDayTop4);
        }
        signInListBean = signInList.get(4);
        if (signInListBean != null) {
            fifthDayBean = signInListBean;
            mIvFifthScore.setImageResource(getScoreImageRes(signInListBean.signInReward));
            updateDayView(singInDays, signInListBean.signInDays, mRlFifth, mIvFifthFlag, mIvFifthRedBg
                    , mIvSignDayTop5);
        }
        signInListBean = signInList.get(5);
        if (signInListBean != null) {
            sixthDayBean = signInListBean;
            mIvSixScore.setImageResource(getScoreImageRes(signInListBean.signInReward));
            updateDayView(singInDays, signInListBean.signInDays, mRlSixth, mIvSixthFlag, mIvSixthRedBg
                    , mIvSignDayTop6);
        }
        signInListBean = signInList.get(6);
        if (signInListBean != null) {
            seventhDayBean = signInListBean;
            //7天
            if (signInListBean.signInReward > 5) {
                mIvSeventhScore1.setVisibility(VISIBLE);
                mIvSeventhScore2.setVisibility(VISIBLE);
                mIvSeventhScoreAdd.setVisibility(VISIBLE);
                mIvSeventhScore0.setVisibility(GONE);

                mIvSeventhScore1.setImageResource(getScoreImageRes(5));
                // getScoreImageRes covers only 0 to 9, so the second part maps to a digit image
                // only while the reward is 14 or less.
                mIvSeventhScore2.setImageResource(getScoreImageRes(signInListBean.signInReward - 5));
            } else {
                mIvSeventhScore1.setVisibility(GONE);
                mIvSeventhScore2.setVisibility(GONE);
                mIvSeventhScoreAdd.setVisibility(GONE);
                mIvSeventhScore0.setVisibility(VISIBLE);
                mIvSeventhScore0.setImageResource(getScoreImageRes(signInListBean.signInReward));
            }
            updateDayView(singInDays, signInListBean.signInDays, mRlSeventh, mIvSeventhFlag, mIvSeventhRedBg
                    , mIvSignDayTop7);
        }
    }

    /**
     * signInDays is the overall signed count, and signDay is the day this container stands for.
     * The count is a local copy, so the adjustment below does not carry into the next call.
     */
    private void updateDayView(int signInDays, int signDay, RelativeLayout rlRoot, ImageView
            ivSelect, ImageView ivRedBg, ImageView ivBgLine) {
        if (signInDays > 0) {
            String singInStatus = AppSession.getLogin().signInStatus;
            // When today is not yet signed (status anything but "1"), the due day is one past the
            // count. For example, with 3 days signed, day 4 is treated as the current day.
            if (!TextUtils.equals(singInStatus, "1")) {
                signInDays = signInDays + 1;
            }

            // The current day splits two ways. If today is already signed, it is drawn like a past
            // day and the start marker is hidden. Otherwise it gets its red background and the
            // start marker is moved onto it.
            if (signInDays == signDay) {
                if (TextUtils.equals(singInStatus, "1")) {
                    ivSelect.setVisibility(VISIBLE);
                    rlRoot.setAlpha(0.5f);
                    ivSelect.setImageResource(R.mipmap.ic_sign_red_selected);
                    ivRedBg.setVisibility(GONE);
                    mIvStartFirst.setVisibility(GONE);
                } else {
                    ivRedBg.setVisibility(VISIBLE);
                    positionStartFirst(rlRoot);
                }

                ivBgLine.setBackgroundResource(R.mipmap.icon_sign_day_top_active);

            } else if (signInDays > signDay) {
                ivSelect.setVisibility(VISIBLE);
                rlRoot.setAlpha(0.5f);
                ivSelect.setImageResource(R.mipmap.ic_sign_red_selected);
                ivBgLine.setBackgroundResource(R.mipmap.icon_sign_day_top_active);
                ivRedBg.setVisibility(GONE);

            } else if (signInDays < signDay) {
                ivRedBg.setVisibility(GONE);
                ivBgLine.setBackgroundResource(R.mipmap.icon_sign_day_top_nomal);

            }
        } else if (signDay == 1){
            ivRedBg.setVisibility(VISIBLE);
            positionStartFirst(rlRoot);
            ivBgLine.setBackgroundResource(R.mipmap.icon_sign_day_top_active);
            positionStartFirst(rlRoot);
        } else {
            // In the no-signed case, every other day shows the normal top piece and turns on day
            // one's red background rather than its own.
            mIvFirstRedBg.setVisibility(VISIBLE);
            ivBgLine.setBackgroundResource(R.mipmap.icon_sign_day_top_nomal);
        }
    }

    /**
     * 修改开始标识位置
     */
    private void positionStartFirst(RelativeLayout rlRoot) {
        // The cast needs the marker's parent to be a RelativeLayout, so that its params are
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvStartFirst
                .getLayoutParams();
        // addRule replaces any earlier anchor for the same rule. So each call moves the one marker
        // to line up with the end and top edges of rlRoot, rather than keeping an old position.
        // The rules resolve against the id of rlRoot.
        params.addRule(RelativeLayout.ALIGN_END, rlRoot.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, rlRoot.getId());
        // Setting the params again applies the changed rules on the next layout pass.
        mIvStartFirst.setLayoutParams(params);
        mIvStartFirst.setVisibility(VISIBLE);
    }


    /**
     * 显示某天的选中状态
     */
    public void selectSign(int day) {
        // This public entry restyles one day as signed. A value outside 1 to 7 matches no case and
        // leaves the view unchanged.
        setSignSeleced(day);
    }


    /**
     * 设置选中状态
     */
    private void setSignSeleced(int day) {
        switch (day) {
            case 1:
                applySelectedStyle(mRlFirst, mIvFirstFlag, mIvSignDayTop1, mIvFirstRedBg);
                break;
            case 2:
                applySelectedStyle(mRlSecond, mIvSecondFlag, mIvSignDayTop2, mIvSecondRedBg);
                break;
            case 3:
                applySelectedStyle(mRlThird, mIvThirdFlag, mIvSignDayTop3, mIvThirdRedBg);
                break;
            case 4:
                applySelectedStyle(mRlFourth, mIvFourthFlag, mIvSignDayTop4, mIvFourthRedBg);
                break;
            case 5:
                applySelectedStyle(mRlFifth, mIvFifthFlag, mIvSignDayTop5, mIvFifthRedBg);
                break;
            case 6:
                applySelectedStyle(mRlSixth, mIvSixthFlag, mIvSignDayTop6, mIvSixthRedBg);
                break;
            case 7:
                applySelectedStyle(mRlSeventh, mIvSeventhFlag, mIvSignDayTop7, mIvSeventhRedBg);
                break;
        }
    }

    /**
     * This uses the same look as a past day in updateDayView. It also forces the check mark to
     * full alpha and hides the shared start marker, since the chosen day now counts as signed.
     */
    private void applySelectedStyle(RelativeLayout rlRoot, ImageView ivSelect, ImageView ivNormal
            , ImageView ivRedbg) {
        rlRoot.setAlpha(0.5f);
        ivSelect.setVisibility(VISIBLE);
        ivSelect.setImageResource(R.mipmap.ic_sign_red_selected);
        ivSelect.setAlpha(1.0f);
        ivNormal.setBackgroundResource(R.mipmap.icon_sign_day_top_active);
        mIvStartFirst.setVisibility(GONE);
        ivRedbg.setVisibility(GONE);
    }

    /**
     * Maps a single digit to its score image. Any score outside 0 to 9 falls through the switch
     * and returns 0.
     */
    public static int getScoreImageRes(int score) {
        int mipmapRes = 0;
        switch (score) {
            case 0:
                mipmapRes = R.mipmap.ic_zero_score;
                break;
            case 1:
                mipmapRes = R.mipmap.ic_one_score;
                break;
            case 2:
                mipmapRes = R.mipmap.ic_two_score;
                break;
            case 3:
                mipmapRes = R.mipmap.ic_three_score;
                break;
            case 4:
                mipmapRes = R.mipmap.ic_four_score;
                break;
            case 5:
                mipmapRes = R.mipmap.ic_five_score;
                break;
            case 6:
                mipmapRes = R.mipmap.ic_six_score;
                break;
            case 7:
                mipmapRes = R.mipmap.ic_seven_score;
                break;
            case 8:
                mipmapRes = R.mipmap.ic_eight_score;
                break;
            case 9:
                mipmapRes = R.mipmap.ic_nine_score;
                break;
        }
        return mipmapRes;
    }

}
