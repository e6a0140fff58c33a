/*
 * Binds the chat room thumbnail: the cover image, the layout with id layout_thumb_drag (stored as
 * mLayoutThumbName), the name text and the close icon. That layout and the close icon both send
 * taps to onViewClicked, which receives the tapped view. unbind nulls all four fields.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ChatRoomThumbView$$ViewBinder<T extends ChatRoomThumbView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views without a click handler are found and cast in one step, with no intermediate variable.
    target.mIvRoomCover = finder.castView(finder.findRequiredView(source, R.id.iv_room_cover, "field 'mIvRoomCover'"), R.id.iv_room_cover, "field 'mIvRoomCover'");
    view = finder.findRequiredView(source, R.id.layout_thumb_drag, "field 'mLayoutThumbName' and method 'onViewClicked'");
    target.mLayoutThumbName = finder.castView(view, R.id.layout_thumb_drag, "field 'mLayoutThumbName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    // The close icon reuses the view variable, because it needs both a field and a listener.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvRoomCover = null;
    target.mLayoutThumbName = null;
    target.mTvName = null;
    target.mIvClose = null;
  }
}
