/*
 * Connects the fragment's view fields to the views in an inflated layout, sends taps on six of
 * them to the fragment's onClick, and clears those fields on unbind. bind looks up each id under
 * source through the ButterKnife Finder and casts the result to the field's declared type. unbind
 * nulls every field that bind assigned, so the fragment keeps no views after teardown. bind must
 * run before the fragment reads any of these fields.
 */
package com.elnedex.yuebaobao.ui.fragment.toplist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * T is bounded to CharHotListFragment so the binder can write the fragment's package-private
 * fields and call its onClick directly.
 */
public class CharHotListFragment$$ViewBinder<T extends com.elnedex.yuebaobao.ui.fragment.toplist.CharHotListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind; every id below must be found somewhere
   * under it.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener is attached right after its
    // cast, before view is reassigned to the next id.
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error so a missing view points at the right member.
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    // castView casts to the declared field type, so a layout view of another class fails here at
    // bind time rather than on first use.
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.iv_second_head, "field 'mIvSecondHead' and method 'onClick'");
    target.mIvSecondHead = finder.castView(view, R.id.iv_second_head, "field 'mIvSecondHead'");
    // DebouncingOnClickListener ignores a repeat click that lands in quick succession, so a double
    // tap on an avatar reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same target.onClick, which tells the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_second_name, "field 'mTvSecondName'");
    target.mTvSecondName = finder.castView(view, R.id.tv_second_name, "field 'mTvSecondName'");
    view = finder.findRequiredView(source, R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'");
    target.mTvSecondSexAndAge = finder.castView(view, R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'");
    view = finder.findRequiredView(source, R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'");
    target.mIvSecondVipLevel = finder.castView(view, R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'");
    // The description names both the field and the method, because this one view fills a field and
    // also triggers onClick.
    view = finder.findRequiredView(source, R.id.iv_second_collect, "field 'mIvSecondCollect' and method 'onClick'");
    target.mIvSecondCollect = finder.castView(view, R.id.iv_second_collect, "field 'mIvSecondCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_first_head, "field 'mIvFirstHead' and method 'onClick'");
    target.mIvFirstHead = finder.castView(view, R.id.iv_first_head, "field 'mIvFirstHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_first_name, "field 'mTvFirstName'");
    target.mTvFirstName = finder.castView(view, R.id.tv_first_name, "field 'mTvFirstName'");
    view = finder.findRequiredView(source, R.id.tv_first_sex_and_age, "field 'mTvFirstSexAndAge'");
    target.mTvFirstSexAndAge = finder.castView(view, R.id.tv_first_sex_and_age, "field 'mTvFirstSexAndAge'");
    view = finder.findRequiredView(source, R.id.iv_first_vip_level, "field 'mIvFirstVipLevel'");
    target.mIvFirstVipLevel = finder.castView(view, R.id.iv_first_vip_level, "field 'mIvFirstVipLevel'");
    view = finder.findRequiredView(source, R.id.iv_first_collect, "field 'mIvFirstCollect' and method 'onClick'");
    target.mIvFirstCollect = finder.castView(view, R.id.iv_first_collect, "field 'mIvFirstCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_third_head, "field 'mIvThirdHead' and method 'onClick'");
    target.mIvThirdHead = finder.castView(view, R.id.iv_third_head, "field 'mIvThirdHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_third_name, "field 'mTvThirdName'");
    target.mTvThirdName = finder.castView(view, R.id.tv_third_name, "field 'mTvThirdName'");
    view = finder.findRequiredView(source, R.id.tv_third_sex_and_age, "field 'mTvThirdSexAndAge'");
    target.mTvThirdSexAndAge = finder.castView(view, R.id.tv_third_sex_and_age, "field 'mTvThirdSexAndAge'");
    view = finder.findRequiredView(source, R.id.iv_third_vip_level, "field 'mIvThirdVipLevel'");
    target.mIvThirdVipLevel = finder.castView(view, R.id.iv_third_vip_level, "field 'mIvThirdVipLevel'");
    view = finder.findRequiredView(source, R.id.iv_third_collect, "field 'mIvThirdCollect' and method 'onClick'");
    target.mIvThirdCollect = finder.castView(view, R.id.iv_third_collect, "field 'mIvThirdCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three slot containers are bound but get no listeners; only their heads and follow icons
    // respond to taps.
    view = finder.findRequiredView(source, R.id.ll_third, "field 'mLlThird'");
    target.mLlThird = finder.castView(view, R.id.ll_third, "field 'mLlThird'");
    view = finder.findRequiredView(source, R.id.ll_second, "field 'mLlSecond'");
    target.mLlSecond = finder.castView(view, R.id.ll_second, "field 'mLlSecond'");
    view = finder.findRequiredView(source, R.id.ll_first, "field 'mLlFirst'");
    target.mLlFirst = finder.castView(view, R.id.ll_first, "field 'mLlFirst'");
    // mSv holds the scrolling content and mSvBoardBg the background scroll view that the fragment
    // keeps in step with it.
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    view = finder.findRequiredView(source, R.id.sv_board_bg, "field 'mSvBoardBg'");
    target.mSvBoardBg = finder.castView(view, R.id.sv_board_bg, "field 'mSvBoardBg'");
    view = finder.findRequiredView(source, R.id.layout_board_bg, "field 'mLayoutBoardBg'");
    target.mLayoutBoardBg = finder.castView(view, R.id.layout_board_bg, "field 'mLayoutBoardBg'");
    view = finder.findRequiredView(source, R.id.layout_sv_content, "field 'mLayoutSvContent'");
    target.mLayoutSvContent = finder.castView(view, R.id.layout_sv_content, "field 'mLayoutSvContent'");
    view = finder.findRequiredView(source, R.id.iv_first_head_bg, "field 'mIvFirstHeadBg'");
    target.mIvFirstHeadBg = finder.castView(view, R.id.iv_first_head_bg, "field 'mIvFirstHeadBg'");
    // The viewer's own avatar and rank text, shown under the ranking.
    view = finder.findRequiredView(source, R.id.iv_mine_head, "field 'mIvMineHead'");
    target.mIvMineHead = finder.castView(view, R.id.iv_mine_head, "field 'mIvMineHead'");
    view = finder.findRequiredView(source, R.id.tv_mine_ranking, "field 'mTvMineRanking'");
    target.mTvMineRanking = finder.castView(view, R.id.tv_mine_ranking, "field 'mTvMineRanking'");
    view = finder.findRequiredView(source, R.id.tv_ranking_state, "field 'mTvRankingState'");
    target.mTvRankingState = finder.castView(view, R.id.tv_ranking_state, "field 'mTvRankingState'");
  }

  /**
   * Nulls exactly the set of fields that bind assigned; the fragment's layout callback checks mLv
   * for null to notice that this has run.
   */
  @Override
  public void unbind(T target) {
    target.mLv = null;
    target.mIvSecondHead = null;
    target.mTvSecondName = null;
    target.mTvSecondSexAndAge = null;
    target.mIvSecondVipLevel = null;
    target.mIvSecondCollect = null;
    target.mIvFirstHead = null;
    target.mTvFirstName = null;
    target.mTvFirstSexAndAge = null;
    target.mIvFirstVipLevel = null;
    target.mIvFirstCollect = null;
    target.mIvThirdHead = null;
    target.mTvThirdName = null;
    target.mTvThirdSexAndAge = null;
    target.mIvThirdVipLevel = null;
    target.mIvThirdCollect = null;
    target.mLlThird = null;
    target.mLlSecond = null;
    target.mLlFirst = null;
    target.mSv = null;
    target.mSvBoardBg = null;
    target.mLayoutBoardBg = null;
    target.mLayoutSvContent = null;
    target.mIvFirstHeadBg = null;
    target.mIvMineHead = null;
    target.mTvMineRanking = null;
    target.mTvRankingState = null;
  }
}
