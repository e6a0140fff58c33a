/*
 * Wires the rank-list fragment's layout to its fields. bind looks up each view ID in the given
 * source, casts it to the field's declared type and stores it on the target. It also attaches a
 * debouncing click listener to the three head images and the three follow buttons, and each
 * listener forwards to the target's single onClick. unbind later nulls every field that bind set,
 * so the fragment keeps no view references after its view is gone. The description strings passed
 * with each lookup only label the field or method in the error raised when a required view is
 * missing. bind must run before any field is read; the fragment calls it right after inflating.
 */
package com.elnedex.yuebaobao.ui.fragment.toplist;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * The type parameter lets one binder fill any subclass of the fragment, since it only touches
 * fields declared there; those fields must be non-private for these direct assignments to compile.
 */
public class BabyHotListFragment$$ViewBinder<T extends com.elnedex.yuebaobao.ui.fragment.toplist.BabyHotListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each click listener is attached right after its
        // own lookup and before view is reassigned.
        View view;
        // findRequiredView throws if the ID is absent from source, naming the description, so a
        // layout missing any of these IDs fails at binding rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        // castView converts the found view to the field's type and raises an error naming the
        // field if the layout's view class does not match.
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
        // This description names both the field and onClick because the same view serves both
        // bindings.
        view = finder.findRequiredView(source, R.id.iv_second_head, "field 'mIvSecondHead' and method 'onClick'");
        target.mIvSecondHead = finder.castView(view, R.id.iv_second_head, "field 'mIvSecondHead'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still
        // pending, so a fast double tap on a head or follow button reaches onClick once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // Every such listener calls the same target.onClick with the clicked view,
                        // and that method switches on the view ID to tell the six views apart.
                        target.onClick(p0);
                    }
        });
        view = finder.findRequiredView(source, R.id.tv_second_name, "field 'mTvSecondName'");
        target.mTvSecondName = finder.castView(view, R.id.tv_second_name, "field 'mTvSecondName'");
        view = finder.findRequiredView(source, R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'");
        target.mTvSecondSexAndAge = finder.castView(view, R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'");
        view = finder.findRequiredView(source, R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'");
        target.mIvSecondVipLevel = finder.castView(view, R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'");
        view = finder.findRequiredView(source, R.id.iv_second_collect, "field 'mIvSecondCollect' and method 'onClick'");
        target.mIvSecondCollect = finder.castView(view, R.id.iv_second_collect, "field 'mIvSecondCollect'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
        });
        view = finder.findRequiredView(source, R.id.iv_first_head, "field 'mIvFirstHead' and method 'onClick'");
        target.mIvFirstHead = finder.castView(view, R.id.iv_first_head, "field 'mIvFirstHead'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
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
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
        });
        view = finder.findRequiredView(source, R.id.iv_third_head, "field 'mIvThirdHead' and method 'onClick'");
        target.mIvThirdHead = finder.castView(view, R.id.iv_third_head, "field 'mIvThirdHead'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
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
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
        });
        // The remaining views are plain field bindings with no listeners: the two scroll views,
        // the three podium rows, the background layouts and the current user's head and rank
        // views.
        view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
        target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
        view = finder.findRequiredView(source, R.id.sv_board_bg, "field 'mSvBoardBg'");
        target.mSvBoardBg = finder.castView(view, R.id.sv_board_bg, "field 'mSvBoardBg'");
        view = finder.findRequiredView(source, R.id.ll_first, "field 'mLlFirst'");
        target.mLlFirst = finder.castView(view, R.id.ll_first, "field 'mLlFirst'");
        view = finder.findRequiredView(source, R.id.ll_second, "field 'mLlSecond'");
        target.mLlSecond = finder.castView(view, R.id.ll_second, "field 'mLlSecond'");
        view = finder.findRequiredView(source, R.id.ll_third, "field 'mLlThird'");
        target.mLlThird = finder.castView(view, R.id.ll_third, "field 'mLlThird'");
        view = finder.findRequiredView(source, R.id.layout_board_bg, "field 'mLayoutBoardBg'");
        target.mLayoutBoardBg = finder.castView(view, R.id.layout_board_bg, "field 'mLayoutBoardBg'");
        view = finder.findRequiredView(source, R.id.layout_sv_content, "field 'mLayoutSvContent'");
        target.mLayoutSvContent = finder.castView(view, R.id.layout_sv_content, "field 'mLayoutSvContent'");
        view = finder.findRequiredView(source, R.id.iv_first_head_bg, "field 'mIvFirstHeadBg'");
        target.mIvFirstHeadBg = finder.castView(view, R.id.iv_first_head_bg, "field 'mIvFirstHeadBg'");
        view = finder.findRequiredView(source, R.id.iv_mine_head, "field 'mIvMineHead'");
        target.mIvMineHead = finder.castView(view, R.id.iv_mine_head, "field 'mIvMineHead'");
        view = finder.findRequiredView(source, R.id.tv_mine_ranking, "field 'mTvMineRanking'");
        target.mTvMineRanking = finder.castView(view, R.id.tv_mine_ranking, "field 'mTvMineRanking'");
        view = finder.findRequiredView(source, R.id.tv_ranking_state, "field 'mTvRankingState'");
        target.mTvRankingState = finder.castView(view, R.id.tv_ranking_state, "field 'mTvRankingState'");
    }

    /**
     * ButterKnife.unbind reaches this method from the fragment's onDestroyView; it drops the
     * fragment's references but leaves the click listeners on the views.
     */
    @Override
    public void unbind(T target) {
        // After this, any deferred callback that reads these fields sees null, which is why the
        // fragment's layout listener checks mLv before using it.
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
        target.mSv = null;
        target.mSvBoardBg = null;
        target.mLlFirst = null;
        target.mLlSecond = null;
        target.mLlThird = null;
        target.mLayoutBoardBg = null;
        target.mLayoutSvContent = null;
        target.mIvFirstHeadBg = null;
        target.mIvMineHead = null;
        target.mTvMineRanking = null;
        target.mTvRankingState = null;
    }
}
