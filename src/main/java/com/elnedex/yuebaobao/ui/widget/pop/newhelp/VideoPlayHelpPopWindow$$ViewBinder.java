/*
 * Sets VideoPlayHelpPopWindow's mIvVideoBulletHelp and mIvVideoGet from iv_video_bullet_help and
 * iv_video_get, and clears both on unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VideoPlayHelpPopWindow$$ViewBinder<T extends VideoPlayHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes bind fail, with the field name in the
    // message.
    target.mIvVideoBulletHelp = finder.castView(finder.findRequiredView(source, R.id.iv_video_bullet_help, "field 'mIvVideoBulletHelp'"), R.id.iv_video_bullet_help, "field 'mIvVideoBulletHelp'");
    target.mIvVideoGet = finder.castView(finder.findRequiredView(source, R.id.iv_video_get, "field 'mIvVideoGet'"), R.id.iv_video_get, "field 'mIvVideoGet'");
  }

  @Override
  public void unbind(T target) {
    target.mIvVideoBulletHelp = null;
    target.mIvVideoGet = null;
  }
}
