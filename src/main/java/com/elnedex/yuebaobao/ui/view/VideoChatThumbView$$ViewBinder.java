/*
 * ButterKnife binder for VideoChatThumbView. bind() fills four view fields by id from the source
 * and sends clicks on the audio thumb and the time label to the target's onClick. unbind() clears
 * all four fields. Every id must exist in the source, or the lookup fails.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class VideoChatThumbView$$ViewBinder<T extends VideoChatThumbView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_audio_thumb, "field 'mLayoutAudioThumb' and method 'onClick'");
    target.mLayoutAudioThumb = finder.castView(view, R.id.layout_audio_thumb, "field 'mLayoutAudioThumb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share one handler, so onClick must tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    // The video thumb and its cover get fields only; unlike the audio thumb and the time label, no
    // click listener is attached to them here.
    target.mLayoutVideoThumb = finder.castView(finder.findRequiredView(source, R.id.layout_video_thumb, "field 'mLayoutVideoThumb'"), R.id.layout_video_thumb, "field 'mLayoutVideoThumb'");
    target.mLayoutThumbCover = finder.castView(finder.findRequiredView(source, R.id.layout_thumb_cover, "field 'mLayoutThumbCover'"), R.id.layout_thumb_cover, "field 'mLayoutThumbCover'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLayoutAudioThumb = null;
    target.mLayoutVideoThumb = null;
    target.mLayoutThumbCover = null;
    // Clears every field set in bind, one for one.
    target.mTvTime = null;
  }
}
