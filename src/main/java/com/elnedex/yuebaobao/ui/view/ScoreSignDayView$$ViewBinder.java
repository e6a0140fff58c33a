/*
 * Connects the annotated fields of ScoreSignDayView to the views inflated from its layout, and
 * later clears them. bind looks up each id in the source through the finder, casts the found view
 * to the field's declared type and stores it on the target. unbind sets the same forty fields back
 * to null. bind must run after the layout is in place. Every lookup is required, so one absent id
 * stops binding part way, with an exception naming the field.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * The binder is typed on the view class so it can write the target's package-private fields
 * directly. That access only compiles while the binder sits in the same package as
 * ScoreSignDayView.
 */
public class ScoreSignDayView$$ViewBinder<T extends com.elnedex.yuebaobao.ui.view.ScoreSignDayView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each found view is cast and stored before
    // the next lookup overwrites it.
    View view;
    // The seven day containers come first. The cast result is a RelativeLayout because the type of
    // the target field drives the cast.
    view = finder.findRequiredView(source, R.id.rl_first, "field 'mRlFirst'");
    target.mRlFirst = finder.castView(view, R.id.rl_first, "field 'mRlFirst'");
    view = finder.findRequiredView(source, R.id.rl_second, "field 'mRlSecond'");
    target.mRlSecond = finder.castView(view, R.id.rl_second, "field 'mRlSecond'");
    view = finder.findRequiredView(source, R.id.rl_third, "field 'mRlThird'");
    target.mRlThird = finder.castView(view, R.id.rl_third, "field 'mRlThird'");
    view = finder.findRequiredView(source, R.id.rl_fourth, "field 'mRlFourth'");
    target.mRlFourth = finder.castView(view, R.id.rl_fourth, "field 'mRlFourth'");
    view = finder.findRequiredView(source, R.id.rl_fifth, "field 'mRlFifth'");
    target.mRlFifth = finder.castView(view, R.id.rl_fifth, "field 'mRlFifth'");
    view = finder.findRequiredView(source, R.id.rl_sixth, "field 'mRlSixth'");
    target.mRlSixth = finder.castView(view, R.id.rl_sixth, "field 'mRlSixth'");
    view = finder.findRequiredView(source, R.id.rl_seventh, "field 'mRlSeventh'");
    target.mRlSeventh = finder.castView(view, R.id.rl_seventh, "field 'mRlSeventh'");
    // Only six plain score images are bound here. The seventh day's reward uses the separate
    // score_0, score_1, add and score_2 images bound further down.
    view = finder.findRequiredView(source, R.id.iv_first_score, "field 'mIvFirstScore'");
    target.mIvFirstScore = finder.castView(view, R.id.iv_first_score, "field 'mIvFirstScore'");
    view = finder.findRequiredView(source, R.id.iv_second_score, "field 'mIvSecondScore'");
    target.mIvSecondScore = finder.castView(view, R.id.iv_second_score, "field 'mIvSecondScore'");
    view = finder.findRequiredView(source, R.id.iv_third_score, "field 'mIvThirdScore'");
    target.mIvThirdScore = finder.castView(view, R.id.iv_third_score, "field 'mIvThirdScore'");
    view = finder.findRequiredView(source, R.id.iv_fourth_score, "field 'mIvFourthScore'");
    target.mIvFourthScore = finder.castView(view, R.id.iv_fourth_score, "field 'mIvFourthScore'");
    view = finder.findRequiredView(source, R.id.iv_fifth_score, "field 'mIvFifthScore'");
    target.mIvFifthScore = finder.castView(view, R.id.iv_fifth_score, "field 'mIvFifthScore'");
    view = finder.findRequiredView(source, R.id.iv_six_score, "field 'mIvSixScore'");
    target.mIvSixScore = finder.castView(view, R.id.iv_six_score, "field 'mIvSixScore'");
    // Seven check-mark images, one per day. updateDayView and applySelectedStyle show them for
    // signed days.
    view = finder.findRequiredView(source, R.id.iv_first_flag, "field 'mIvFirstFlag'");
    target.mIvFirstFlag = finder.castView(view, R.id.iv_first_flag, "field 'mIvFirstFlag'");
    view = finder.findRequiredView(source, R.id.iv_second_flag, "field 'mIvSecondFlag'");
    target.mIvSecondFlag = finder.castView(view, R.id.iv_second_flag, "field 'mIvSecondFlag'");
    view = finder.findRequiredView(source, R.id.iv_third_flag, "field 'mIvThirdFlag'");
    target.mIvThirdFlag = finder.castView(view, R.id.iv_third_flag, "field 'mIvThirdFlag'");
    view = finder.findRequiredView(source, R.id.iv_fourth_flag, "field 'mIvFourthFlag'");
    target.mIvFourthFlag = finder.castView(view, R.id.iv_fourth_flag, "field 'mIvFourthFlag'");
    view = finder.findRequiredView(source, R.id.iv_fifth_flag, "field 'mIvFifthFlag'");
    target.mIvFifthFlag = finder.castView(view, R.id.iv_fifth_flag, "field 'mIvFifthFlag'");
    view = finder.findRequiredView(source, R.id.iv_sixth_flag, "field 'mIvSixthFlag'");
    target.mIvSixthFlag = finder.castView(view, R.id.iv_sixth_flag, "field 'mIvSixthFlag'");
    view = finder.findRequiredView(source, R.id.iv_seventh_flag, "field 'mIvSeventhFlag'");
    target.mIvSeventhFlag = finder.castView(view, R.id.iv_seventh_flag, "field 'mIvSeventhFlag'");
    // Seven red background images, one per day. The view shows only the one for the day that is
    // due.
    view = finder.findRequiredView(source, R.id.iv_first_red_bg, "field 'mIvFirstRedBg'");
    target.mIvFirstRedBg = finder.castView(view, R.id.iv_first_red_bg, "field 'mIvFirstRedBg'");
    view = finder.findRequiredView(source, R.id.iv_second_red_bg, "field 'mIvSecondRedBg'");
    target.mIvSecondRedBg = finder.castView(view, R.id.iv_second_red_bg, "field 'mIvSecondRedBg'");
    view = finder.findRequiredView(source, R.id.iv_third_red_bg, "field 'mIvThirdRedBg'");
    target.mIvThirdRedBg = finder.castView(view, R.id.iv_third_red_bg, "field 'mIvThirdRedBg'");
    view = finder.findRequiredView(source, R.id.iv_fourth_red_bg, "field 'mIvFourthRedBg'");
    target.mIvFourthRedBg = finder.castView(view, R.id.iv_fourth_red_bg, "field 'mIvFourthRedBg'");
    view = finder.findRequiredView(source, R.id.iv_fifth_red_bg, "field 'mIvFifthRedBg'");
    target.mIvFifthRedBg = finder.castView(view, R.id.iv_fifth_red_bg, "field 'mIvFifthRedBg'");
    view = finder.findRequiredView(source, R.id.iv_sixth_red_bg, "field 'mIvSixthRedBg'");
    target.mIvSixthRedBg = finder.castView(view, R.id.iv_sixth_red_bg, "field 'mIvSixthRedBg'");
    view = finder.findRequiredView(source, R.id.iv_seventh_red_bg, "field 'mIvSeventhRedBg'");
    target.mIvSeventhRedBg = finder.castView(view, R.id.iv_seventh_red_bg, "field 'mIvSeventhRedBg'");
    // The top strip pieces, one per day. The view swaps their background between the active and
    // normal images.
    view = finder.findRequiredView(source, R.id.iv_sign_day_top_1, "field 'mIvSignDayTop1'");
    target.mIvSignDayTop1 = finder.castView(view, R.id.iv_sign_day_top_1, "field 'mIvSignDayTop1'");
    view = finder.findRequiredView(source, R.id.iv_sign_day_top_2, "field 'mIvSignDayTop2'");
    target.mIvSignDayTop2 = finder.castView(view, R.id.iv_sign_day_top_2, "field 'mIvSignDayTop2'");
    view = finder.findRequiredView(source, R.id.iv_sign_day_top_3, "field 'mIvSignDayTop3'");
    target.mIvSignDayTop3 = finder.castView(view, R.id.iv_sign_day_top_3, "field 'mIvSignDayTop3'");
    view = finder.findRequiredView(source, R.id.iv_sign_day_top_4, "field 'mIvSignDayTop4'");
    target.mIvSignDayTop4 = finder.castView(view, R.id.iv_sign_day_top_4, "field 'mIvSignDayTop4'");
    // textView3 is looked up between top_4 and top_5. Each lookup is independent, so the order of
    // these pairs does not change the result.
    view = finder.findRequiredView(source, R.id.textView3, "field 'mTextView3'");
    target.mTextView3 = finder.castView(view, R.id.textView3, "field 'mTextView3'");
    view = finder.findRequiredView(source, R.id.iv_sign_day_top_5, "field 'mIvSignDayTop5'");
    target.mIvSignDayTop5 = finder.castView(view, R.id.iv_sign_day_top_5, "field 'mIvSignDayTop5'");
    view = finder.findRequiredView(source, R.id.iv_sign_day_top_6, "field 'mIvSignDayTop6'");
    target.mIvSignDayTop6 = finder.castView(view, R.id.iv_sign_day_top_6, "field 'mIvSignDayTop6'");
    view = finder.findRequiredView(source, R.id.iv_sign_day_top_7, "field 'mIvSignDayTop7'");
    target.mIvSignDayTop7 = finder.castView(view, R.id.iv_sign_day_top_7, "field 'mIvSignDayTop7'");
    // Day seven has four images. score_0 holds a single digit, while score_1, the add sign and
    // score_2 together show a split reward. setData chooses which set is visible.
    view = finder.findRequiredView(source, R.id.iv_seventh_score_0, "field 'mIvSeventhScore0'");
    target.mIvSeventhScore0 = finder.castView(view, R.id.iv_seventh_score_0, "field 'mIvSeventhScore0'");
    view = finder.findRequiredView(source, R.id.iv_seventh_score_1, "field 'mIvSeventhScore1'");
    target.mIvSeventhScore1 = finder.castView(view, R.id.iv_seventh_score_1, "field 'mIvSeventhScore1'");
    view = finder.findRequiredView(source, R.id.iv_seventh_score_add, "field 'mIvSeventhScoreAdd'");
    target.mIvSeventhScoreAdd = finder.castView(view, R.id.iv_seventh_score_add, "field 'mIvSeventhScoreAdd'");
    view = finder.findRequiredView(source, R.id.iv_seventh_score_2, "field 'mIvSeventhScore2'");
    target.mIvSeventhScore2 = finder.castView(view, R.id.iv_seventh_score_2, "field 'mIvSeventhScore2'");
    // The start marker is bound last. ScoreSignDayView moves this one view between day containers
    // by changing its layout rules.
    view = finder.findRequiredView(source, R.id.iv_start_first, "field 'mIvStartFirst'");
    target.mIvStartFirst = finder.castView(view, R.id.iv_start_first, "field 'mIvStartFirst'");
  }

  @Override
  public void unbind(T target) {
    target.mRlFirst = null;
    target.mRlSecond = null;
    target.mRlThird = null;
    target.mRlFourth = null;
    target.mRlFifth = null;
    target.mRlSixth = null;
    target.mRlSeventh = null;
    target.mIvFirstScore = null;
    target.mIvSecondScore = null;
    target.mIvThirdScore = null;
    target.mIvFourthScore = null;
    target.mIvFifthScore = null;
    target.mIvSixScore = null;
    target.mIvFirstFlag = null;
    target.mIvSecondFlag = null;
    target.mIvThirdFlag = null;
    target.mIvFourthFlag = null;
    target.mIvFifthFlag = null;
    target.mIvSixthFlag = null;
    target.mIvSeventhFlag = null;
    target.mIvFirstRedBg = null;
    target.mIvSecondRedBg = null;
    target.mIvThirdRedBg = null;
    target.mIvFourthRedBg = null;
    target.mIvFifthRedBg = null;
    target.mIvSixthRedBg = null;
    target.mIvSeventhRedBg = null;
    target.mIvSignDayTop1 = null;
    target.mIvSignDayTop2 = null;
    target.mIvSignDayTop3 = null;
    target.mIvSignDayTop4 = null;
    target.mTextView3 = null;
    target.mIvSignDayTop5 = null;
    target.mIvSignDayTop6 = null;
    target.mIvSignDayTop7 = null;
    target.mIvSeventhScore0 = null;
    target.mIvSeventhScore1 = null;
    target.mIvSeventhScoreAdd = null;
    target.mIvSeventhScore2 = null;
    target.mIvStartFirst = null;
  }
}
