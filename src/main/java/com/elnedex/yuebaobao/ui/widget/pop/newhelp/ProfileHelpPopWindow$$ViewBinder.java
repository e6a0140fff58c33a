/*
 * Fills ProfileHelpPopWindow's three image fields from iv_profile_top, iv_profile_chat_room and
 * iv_profile_new_get, and nulls them on unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ProfileHelpPopWindow$$ViewBinder<T extends ProfileHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the first missing or mistyped view ends bind with an error naming
    // its field, and the fields after it stay unset.
    target.mIvProfileTop = finder.castView(finder.findRequiredView(source, R.id.iv_profile_top, "field 'mIvProfileTop'"), R.id.iv_profile_top, "field 'mIvProfileTop'");
    target.mIvProfileChatRoom = finder.castView(finder.findRequiredView(source, R.id.iv_profile_chat_room, "field 'mIvProfileChatRoom'"), R.id.iv_profile_chat_room, "field 'mIvProfileChatRoom'");
    target.mIvProfileNewGet = finder.castView(finder.findRequiredView(source, R.id.iv_profile_new_get, "field 'mIvProfileNewGet'"), R.id.iv_profile_new_get, "field 'mIvProfileNewGet'");
  }

  @Override
  public void unbind(T target) {
    target.mIvProfileTop = null;
    target.mIvProfileChatRoom = null;
    target.mIvProfileNewGet = null;
  }
}
