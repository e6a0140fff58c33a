/*
 * Connects the fragment's layout to its fields. bind looks up each view by resource id in the
 * inflated source, casts it to the field's declared type and stores it on the target. For the six
 * podium head images and the user's own head image it also attaches a click listener that forwards
 * to target.onViewClicked. unbind sets every one of those fields back to null. The fragment calls
 * ButterKnife.bind right after inflating its layout and ButterKnife.unbind in onDestroyView, so
 * the fields can only be used between those two points.
 */
package com.elnedex.yuebaobao.ui.fragment.toplist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * The binder is typed on T so it also serves subclasses of GuardBoardHotTenFragment; the fields it
 * writes have no access modifier, which is why it must sit in the same package as the fragment.
 */
public class GuardBoardHotTenFragment$$ViewBinder<T extends GuardBoardHotTenFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the inflated layout, or the found view is
   * not of the field's type, Butter Knife throws with the quoted description. So a layout change
   * that drops or retypes any of these views fails here at bind time, not later through a null
   * field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all lookups, and each listener attaches to whatever view was found
    // just before it. No other lookup may be placed between a findRequiredView call and its
    // setOnClickListener.
    View view;
    // The description string only feeds error messages, naming the field that could not be filled.
    view = (View) finder.findRequiredView(source, R.id.layout_board_bg, "field 'mLayoutBoardBg'");
    target.mLayoutBoardBg = finder.castView(view, R.id.layout_board_bg, "field 'mLayoutBoardBg'");
    view = (View) finder.findRequiredView(source, R.id.sv_board_bg, "field 'mSvBoardBg'");
    target.mSvBoardBg = finder.castView(view, R.id.sv_board_bg, "field 'mSvBoardBg'");
    // The description names both the field and onViewClicked, since a missing view here would
    // leave both the field and its click handler unset.
    view = (View) finder.findRequiredView(source, R.id.iv_baby_second_head, "field 'mIvBabySecondHead' and method 'onViewClicked'");
    target.mIvBabySecondHead = finder.castView(view, R.id.iv_baby_second_head, "field 'mIvBabySecondHead'");
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap on a
    // head image dispatches one onViewClicked. The view is passed through so the fragment's switch
    // can tell the seven heads apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final and captured, so this listener keeps calling into the same fragment
        // instance for as long as the view holds it, even after unbind has nulled the fields.
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_second_bg_baby, "field 'mRlSecondBgBaby'");
    target.mRlSecondBgBaby = finder.castView(view, R.id.rl_second_bg_baby, "field 'mRlSecondBgBaby'");
    view = (View) finder.findRequiredView(source, R.id.tv_baby_second_name, "field 'mTvBabySecondName'");
    target.mTvBabySecondName = finder.castView(view, R.id.tv_baby_second_name, "field 'mTvBabySecondName'");
    view = (View) finder.findRequiredView(source, R.id.iv_user_second_head, "field 'mIvUserSecondHead' and method 'onViewClicked'");
    target.mIvUserSecondHead = finder.castView(view, R.id.iv_user_second_head, "field 'mIvUserSecondHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_second_bg_user, "field 'mRlSecondBgUser'");
    target.mRlSecondBgUser = finder.castView(view, R.id.rl_second_bg_user, "field 'mRlSecondBgUser'");
    view = (View) finder.findRequiredView(source, R.id.tv_user_second_name, "field 'mTvUserSecondName'");
    target.mTvUserSecondName = finder.castView(view, R.id.tv_user_second_name, "field 'mTvUserSecondName'");
    // The three ll_ containers are the podium slots whose visibility bindTopThree switches on one
    // after another; the binding order here has no effect on that.
    view = (View) finder.findRequiredView(source, R.id.ll_second, "field 'mLlSecond'");
    target.mLlSecond = finder.castView(view, R.id.ll_second, "field 'mLlSecond'");
    view = (View) finder.findRequiredView(source, R.id.iv_baby_first_head, "field 'mIvBabyFirstHead' and method 'onViewClicked'");
    target.mIvBabyFirstHead = finder.castView(view, R.id.iv_baby_first_head, "field 'mIvBabyFirstHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_first_bg_baby, "field 'mRlFirstBgBaby'");
    target.mRlFirstBgBaby = finder.castView(view, R.id.rl_first_bg_baby, "field 'mRlFirstBgBaby'");
    view = (View) finder.findRequiredView(source, R.id.tv_baby_first_name, "field 'mTvBabyFirstName'");
    target.mTvBabyFirstName = finder.castView(view, R.id.tv_baby_first_name, "field 'mTvBabyFirstName'");
    view = (View) finder.findRequiredView(source, R.id.iv_user_first_head, "field 'mIvUserFirstHead' and method 'onViewClicked'");
    target.mIvUserFirstHead = finder.castView(view, R.id.iv_user_first_head, "field 'mIvUserFirstHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_first_bg_user, "field 'mRlFirstBgUser'");
    target.mRlFirstBgUser = finder.castView(view, R.id.rl_first_bg_user, "field 'mRlFirstBgUser'");
    view = (View) finder.findRequiredView(source, R.id.tv_user_first_name, "field 'mTvUserFirstName'");
    target.mTvUserFirstName = finder.castView(view, R.id.tv_user_first_name, "field 'mTvUserFirstName'");
    view = (View) finder.findRequiredView(source, R.id.ll_first, "field 'mLlFirst'");
    target.mLlFirst = finder.castView(view, R.id.ll_first, "field 'mLlFirst'");
    view = (View) finder.findRequiredView(source, R.id.iv_baby_third_head, "field 'mIvBabyThirdHead' and method 'onViewClicked'");
    target.mIvBabyThirdHead = finder.castView(view, R.id.iv_baby_third_head, "field 'mIvBabyThirdHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_three_bg_baby, "field 'mRlThreeBgBaby'");
    target.mRlThreeBgBaby = finder.castView(view, R.id.rl_three_bg_baby, "field 'mRlThreeBgBaby'");
    view = (View) finder.findRequiredView(source, R.id.tv_baby_third_name, "field 'mTvBabyThirdName'");
    target.mTvBabyThirdName = finder.castView(view, R.id.tv_baby_third_name, "field 'mTvBabyThirdName'");
    view = (View) finder.findRequiredView(source, R.id.iv_user_third_head, "field 'mIvUserThirdHead' and method 'onViewClicked'");
    target.mIvUserThirdHead = finder.castView(view, R.id.iv_user_third_head, "field 'mIvUserThirdHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_three_bg_user, "field 'mRlThreeBgUser'");
    target.mRlThreeBgUser = finder.castView(view, R.id.rl_three_bg_user, "field 'mRlThreeBgUser'");
    view = (View) finder.findRequiredView(source, R.id.tv_user_third_name, "field 'mTvUserThirdName'");
    target.mTvUserThirdName = finder.castView(view, R.id.tv_user_third_name, "field 'mTvUserThirdName'");
    view = (View) finder.findRequiredView(source, R.id.ll_third, "field 'mLlThird'");
    target.mLlThird = finder.castView(view, R.id.ll_third, "field 'mLlThird'");
    // mLv is a plain LinearLayout that receives one child per remaining rank entry; its measured
    // height is later copied onto mLayoutBoardBg.
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = (View) finder.findRequiredView(source, R.id.layout_sv_content, "field 'mLayoutSvContent'");
    target.mLayoutSvContent = finder.castView(view, R.id.layout_sv_content, "field 'mLayoutSvContent'");
    // mSv is the custom SmartScrollView whose scroll offsets the fragment replays onto mSvBoardBg.
    view = (View) finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    view = (View) finder.findRequiredView(source, R.id.iv_second_num, "field 'mIvSecondNum'");
    target.mIvSecondNum = finder.castView(view, R.id.iv_second_num, "field 'mIvSecondNum'");
    view = (View) finder.findRequiredView(source, R.id.iv_third_num, "field 'mIvThirdNum'");
    target.mIvThirdNum = finder.castView(view, R.id.iv_third_num, "field 'mIvThirdNum'");
    view = (View) finder.findRequiredView(source, R.id.iv_first_num, "field 'mIvFirstNum'");
    target.mIvFirstNum = finder.castView(view, R.id.iv_first_num, "field 'mIvFirstNum'");
    view = (View) finder.findRequiredView(source, R.id.rl_first_num, "field 'mRlFirstNum'");
    target.mRlFirstNum = finder.castView(view, R.id.rl_first_num, "field 'mRlFirstNum'");
    view = (View) finder.findRequiredView(source, R.id.rl_third_num, "field 'mRlThirdNum'");
    target.mRlThirdNum = finder.castView(view, R.id.rl_third_num, "field 'mRlThirdNum'");
    view = (View) finder.findRequiredView(source, R.id.rl_second_num, "field 'mRlSecondNum'");
    target.mRlSecondNum = finder.castView(view, R.id.rl_second_num, "field 'mRlSecondNum'");
    view = (View) finder.findRequiredView(source, R.id.iv_second_num_bg, "field 'mIvSecondNumBg'");
    target.mIvSecondNumBg = finder.castView(view, R.id.iv_second_num_bg, "field 'mIvSecondNumBg'");
    // The user's own head also gets a listener, though the fragment's switch takes no action for
    // this id.
    view = (View) finder.findRequiredView(source, R.id.iv_mine_head, "field 'mIvMineHead' and method 'onViewClicked'");
    target.mIvMineHead = finder.castView(view, R.id.iv_mine_head, "field 'mIvMineHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_mine_ranking, "field 'mTvMineRanking'");
    target.mTvMineRanking = finder.castView(view, R.id.tv_mine_ranking, "field 'mTvMineRanking'");
    view = (View) finder.findRequiredView(source, R.id.tv_ranking_state, "field 'mTvRankingState'");
    target.mTvRankingState = finder.castView(view, R.id.tv_ranking_state, "field 'mTvRankingState'");
    view = (View) finder.findRequiredView(source, R.id.tv_cp_state, "field 'mTvCpState'");
    target.mTvCpState = finder.castView(view, R.id.tv_cp_state, "field 'mTvCpState'");
    // This is the last required view. Any id added to both the layout and the fragment must also
    // be added here and in unbind to be filled and cleared.
    view = (View) finder.findRequiredView(source, R.id.iv_first_head_bg, "field 'mIvFirstHeadBg'");
    target.mIvFirstHeadBg = finder.castView(view, R.id.iv_first_head_bg, "field 'mIvFirstHeadBg'");
  }

  /**
   * Clears every bound field so the fragment drops its references to the destroyed view hierarchy;
   * listeners already set on the views are not removed. After this, code such as the fragment's
   * layout callback must check fields for null.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound. The two lists must stay in step,
    // because a field that is bound but not cleared keeps its old view reachable.
    target.mLayoutBoardBg = null;
    target.mSvBoardBg = null;
    target.mIvBabySecondHead = null;
    target.mRlSecondBgBaby = null;
    target.mTvBabySecondName = null;
    target.mIvUserSecondHead = null;
    target.mRlSecondBgUser = null;
    target.mTvUserSecondName = null;
    target.mLlSecond = null;
    target.mIvBabyFirstHead = null;
    target.mRlFirstBgBaby = null;
    target.mTvBabyFirstName = null;
    target.mIvUserFirstHead = null;
    target.mRlFirstBgUser = null;
    target.mTvUserFirstName = null;
    target.mLlFirst = null;
    target.mIvBabyThirdHead = null;
    target.mRlThreeBgBaby = null;
    target.mTvBabyThirdName = null;
    target.mIvUserThirdHead = null;
    target.mRlThreeBgUser = null;
    target.mTvUserThirdName = null;
    target.mLlThird = null;
    target.mLv = null;
    target.mLayoutSvContent = null;
    target.mSv = null;
    target.mIvSecondNum = null;
    target.mIvThirdNum = null;
    target.mIvFirstNum = null;
    target.mRlFirstNum = null;
    target.mRlThirdNum = null;
    target.mRlSecondNum = null;
    target.mIvSecondNumBg = null;
    target.mIvMineHead = null;
    target.mTvMineRanking = null;
    target.mTvRankingState = null;
    target.mTvCpState = null;
    target.mIvFirstHeadBg = null;
  }
}
