/*
 * Wires the views of a RecommendBaobaoFragment's inflated layout into the fragment's fields.
 * Clicks on five of them (the recommend image, the video-play icon, and the make-order, share and
 * save texts) go to the fragment's one onClick(View). bind needs a view tree that holds every
 * listed id: findRequiredView fails when an id is absent, and castView fails when the view is not
 * of the field's type, each naming the quoted field in its message. unbind later clears the same
 * thirteen fields.
 */
package com.elnedex.yuebaobao.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class RecommendBaobaoFragment$$ViewBinder<T extends RecommendBaobaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds a view that needs both a field and a listener, so it is looked up once and used for
    // both; plain fields are cast straight from their lookup.
    View view;
    target.mLayoutImageLayer = finder.castView(finder.findRequiredView(source, R.id.layout_image_layer, "field 'mLayoutImageLayer'"), R.id.layout_image_layer, "field 'mLayoutImageLayer'");
    target.mLayoutRecommendImage = finder.castView(finder.findRequiredView(source, R.id.layout_recommend_image, "field 'mLayoutRecommendImage'"), R.id.layout_recommend_image, "field 'mLayoutRecommendImage'");
    target.mIvDefaultImage = finder.castView(finder.findRequiredView(source, R.id.iv_default_image, "field 'mIvDefaultImage'"), R.id.iv_default_image, "field 'mIvDefaultImage'");
    view = finder.findRequiredView(source, R.id.iv_recommend_baobao, "field 'mIvRecommendBaobao' and method 'onClick'");
    target.mIvRecommendBaobao = finder.castView(view, R.id.iv_recommend_baobao, "field 'mIvRecommendBaobao'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has run the re-enable step posted by the previous debounced click, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method with the clicked view, so onClick has to tell
        // the five views apart by that view, for example by its id.
        target.onClick(p0);
      }
    });
    target.mIvRecommendBaobaoCover = finder.castView(finder.findRequiredView(source, R.id.iv_recommend_baobao_cover, "field 'mIvRecommendBaobaoCover'"), R.id.iv_recommend_baobao_cover, "field 'mIvRecommendBaobaoCover'");
    view = finder.findRequiredView(source, R.id.iv_video_play, "field 'mIvVideoPlay' and method 'onClick'");
    target.mIvVideoPlay = finder.castView(view, R.id.iv_video_play, "field 'mIvVideoPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDay = finder.castView(finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'"), R.id.tv_day, "field 'mTvDay'");
    target.mTvDateBottom = finder.castView(finder.findRequiredView(source, R.id.tv_date_bottom, "field 'mTvDateBottom'"), R.id.tv_date_bottom, "field 'mTvDateBottom'");
    target.mRlNormalImage = finder.castView(finder.findRequiredView(source, R.id.rl_normal_image, "field 'mRlNormalImage'"), R.id.rl_normal_image, "field 'mRlNormalImage'");
    target.mTvNickname = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'"), R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_make_order, "field 'mTvMakeOrder' and method 'onClick'");
    target.mTvMakeOrder = finder.castView(view, R.id.tv_make_order, "field 'mTvMakeOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClick'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLayoutImageLayer = null;
    target.mLayoutRecommendImage = null;
    target.mIvDefaultImage = null;
    target.mIvRecommendBaobao = null;
    target.mIvRecommendBaobaoCover = null;
    target.mIvVideoPlay = null;
    target.mTvDay = null;
    target.mTvDateBottom = null;
    target.mRlNormalImage = null;
    target.mTvNickname = null;
    target.mTvMakeOrder = null;
    target.mTvShare = null;
    target.mTvSave = null;
  }
}
