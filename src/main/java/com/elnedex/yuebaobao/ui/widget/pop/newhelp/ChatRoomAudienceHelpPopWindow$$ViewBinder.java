/*
 * Sets ChatRoomAudienceHelpPopWindow's mIvIGet and mIvHelpEmptySeat from the views iv_i_get and
 * iv_help_empty_seat, and clears both fields on unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomAudienceHelpPopWindow$$ViewBinder<T extends ChatRoomAudienceHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes bind fail, with the field name in the
    // message.
    target.mIvIGet = finder.castView(finder.findRequiredView(source, R.id.iv_i_get, "field 'mIvIGet'"), R.id.iv_i_get, "field 'mIvIGet'");
    target.mIvHelpEmptySeat = finder.castView(finder.findRequiredView(source, R.id.iv_help_empty_seat, "field 'mIvHelpEmptySeat'"), R.id.iv_help_empty_seat, "field 'mIvHelpEmptySeat'");
  }

  @Override
  public void unbind(T target) {
    target.mIvIGet = null;
    target.mIvHelpEmptySeat = null;
  }
}
