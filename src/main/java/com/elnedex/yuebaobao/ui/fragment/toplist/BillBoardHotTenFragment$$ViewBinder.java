/*
 * Connects the fragment's view fields to views in the inflated layout, and sends taps on seven of
 * those views to one shared handler. bind looks up each view by id, checks its type, and stores it
 * in the matching field of the target. For the three head images, the three follow icons and the
 * state text, it also attaches a click listener that calls target.onClick. unbind reverses the
 * field part only: it sets every bound field back to null. The fragment must not read these fields
 * before bind or after unbind.
 */
package com.elnedex.yuebaobao.ui.fragment.toplist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * T is bounded by the fragment class so that the fragment's package-visible fields and its onClick
 * method can be reached directly on target.
 */
public class BillBoardHotTenFragment$$ViewBinder<T extends BillBoardHotTenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that needs both a field assignment and a click listener, so the looked-up
    // view is not fetched twice.
    View view;
    // findRequiredView fails when the id is absent from the layout, and its message includes the
    // description string. A missing id therefore surfaces here during bind, not later as a null
    // field.
    view = finder.findRequiredView(source, R.id.iv_second_head, "field 'mIvSecondHead' and method 'onClick'");
    target.mIvSecondHead = finder.castView(view, R.id.iv_second_head, "field 'mIvSecondHead'");
    // ButterKnife's debouncing listener drops repeated taps that arrive in quick succession, then
    // forwards the tap to onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView checks that the found view is of the field's declared type. Changing a widget type
    // in the layout without changing the field breaks binding at this point.
    target.mTvSecondSexAndAge = finder.castView(finder.findRequiredView(source, R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'"), R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'");
    target.mIvSecondVipLevel = finder.castView(finder.findRequiredView(source, R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'"), R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'");
    view = finder.findRequiredView(source, R.id.iv_first_head, "field 'mIvFirstHead' and method 'onClick'");
    target.mIvFirstHead = finder.castView(view, R.id.iv_first_head, "field 'mIvFirstHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvFirstSexAndAge = finder.castView(finder.findRequiredView(source, R.id.tv_first_sex_and_age, "field 'mTvFirstSexAndAge'"), R.id.tv_first_sex_and_age, "field 'mTvFirstSexAndAge'");
    target.mIvFirstVipLevel = finder.castView(finder.findRequiredView(source, R.id.iv_first_vip_level, "field 'mIvFirstVipLevel'"), R.id.iv_first_vip_level, "field 'mIvFirstVipLevel'");
    view = finder.findRequiredView(source, R.id.iv_third_head, "field 'mIvThirdHead' and method 'onClick'");
    target.mIvThirdHead = finder.castView(view, R.id.iv_third_head, "field 'mIvThirdHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvThirdSexAndAge = finder.castView(finder.findRequiredView(source, R.id.tv_third_sex_and_age, "field 'mTvThirdSexAndAge'"), R.id.tv_third_sex_and_age, "field 'mTvThirdSexAndAge'");
    target.mIvThirdVipLevel = finder.castView(finder.findRequiredView(source, R.id.iv_third_vip_level, "field 'mIvThirdVipLevel'"), R.id.iv_third_vip_level, "field 'mIvThirdVipLevel'");
    // mLv is a plain LinearLayout that the fragment fills with row views itself, not an
    // adapter-backed list.
    target.mLv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id.lv, "field 'mLv'");
    target.mTvFirstName = finder.castView(finder.findRequiredView(source, R.id.tv_first_name, "field 'mTvFirstName'"), R.id.tv_first_name, "field 'mTvFirstName'");
    target.mTvSecondName = finder.castView(finder.findRequiredView(source, R.id.tv_second_name, "field 'mTvSecondName'"), R.id.tv_second_name, "field 'mTvSecondName'");
    target.mTvThirdName = finder.castView(finder.findRequiredView(source, R.id.tv_third_name, "field 'mTvThirdName'"), R.id.tv_third_name, "field 'mTvThirdName'");
    view = finder.findRequiredView(source, R.id.iv_second_collect, "field 'mIvSecondCollect' and method 'onClick'");
    target.mIvSecondCollect = finder.castView(view, R.id.iv_second_collect, "field 'mIvSecondCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_first_collect, "field 'mIvFirstCollect' and method 'onClick'");
    target.mIvFirstCollect = finder.castView(view, R.id.iv_first_collect, "field 'mIvFirstCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_third_collect, "field 'mIvThirdCollect' and method 'onClick'");
    target.mIvThirdCollect = finder.castView(view, R.id.iv_third_collect, "field 'mIvThirdCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlFirst = finder.castView(finder.findRequiredView(source, R.id.ll_first, "field 'mLlFirst'"), R.id.ll_first, "field 'mLlFirst'");
    target.mLlSecond = finder.castView(finder.findRequiredView(source, R.id.ll_second, "field 'mLlSecond'"), R.id.ll_second, "field 'mLlSecond'");
    target.mLlThird = finder.castView(finder.findRequiredView(source, R.id.ll_third, "field 'mLlThird'"), R.id.ll_third, "field 'mLlThird'");
    // The fragment mirrors the scroll offset of mSv onto mSvBoardBg, so both must be bound before
    // initView registers the scroll listener.
    target.mSv = finder.castView(finder.findRequiredView(source, R.id.sv, "field 'mSv'"), R.id.sv, "field 'mSv'");
    target.mSvBoardBg = finder.castView(finder.findRequiredView(source, R.id.sv_board_bg, "field 'mSvBoardBg'"), R.id.sv_board_bg, "field 'mSvBoardBg'");
    target.mLayoutBoardBg = finder.castView(finder.findRequiredView(source, R.id.layout_board_bg, "field 'mLayoutBoardBg'"), R.id.layout_board_bg, "field 'mLayoutBoardBg'");
    target.mLayoutSvContent = finder.castView(finder.findRequiredView(source, R.id.layout_sv_content, "field 'mLayoutSvContent'"), R.id.layout_sv_content, "field 'mLayoutSvContent'");
    target.mIvFirstHeadBg = finder.castView(finder.findRequiredView(source, R.id.iv_first_head_bg, "field 'mIvFirstHeadBg'"), R.id.iv_first_head_bg, "field 'mIvFirstHeadBg'");
    target.mIvMineHead = finder.castView(finder.findRequiredView(source, R.id.iv_mine_head, "field 'mIvMineHead'"), R.id.iv_mine_head, "field 'mIvMineHead'");
    target.mTvMineRanking = finder.castView(finder.findRequiredView(source, R.id.tv_mine_ranking, "field 'mTvMineRanking'"), R.id.tv_mine_ranking, "field 'mTvMineRanking'");
    target.mTvRankingState = finder.castView(finder.findRequiredView(source, R.id.tv_ranking_state, "field 'mTvRankingState'"), R.id.tv_ranking_state, "field 'mTvRankingState'");
    // The state text gets a click listener like the image views, although the fragment hides it
    // when data loading starts.
    view = finder.findRequiredView(source, R.id.tv_cp_state, "field 'mTvCpState' and method 'onClick'");
    target.mTvCpState = finder.castView(view, R.id.tv_cp_state, "field 'mTvCpState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; listeners stay on the views. After the fragment calls
   * ButterKnife.unbind, every bound field is null, which is why later callbacks such as the layout
   * listener check mLv for null.
   */
  @Override
  public void unbind(T target) {
    target.mIvSecondHead = null;
    target.mTvSecondSexAndAge = null;
    target.mIvSecondVipLevel = null;
    target.mIvFirstHead = null;
    target.mTvFirstSexAndAge = null;
    target.mIvFirstVipLevel = null;
    target.mIvThirdHead = null;
    target.mTvThirdSexAndAge = null;
    target.mIvThirdVipLevel = null;
    target.mLv = null;
    target.mTvFirstName = null;
    target.mTvSecondName = null;
    target.mTvThirdName = null;
    target.mIvSecondCollect = null;
    target.mIvFirstCollect = null;
    target.mIvThirdCollect = null;
    target.mLlFirst = null;
    target.mLlSecond = null;
    target.mLlThird = null;
    target.mSv = null;
    target.mSvBoardBg = null;
    target.mLayoutBoardBg = null;
    target.mLayoutSvContent = null;
    target.mIvFirstHeadBg = null;
    target.mIvMineHead = null;
    target.mTvMineRanking = null;
    target.mTvRankingState = null;
    target.mTvCpState = null;
  }
}
