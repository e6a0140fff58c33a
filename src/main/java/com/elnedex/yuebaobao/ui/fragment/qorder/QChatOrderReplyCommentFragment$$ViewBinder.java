/*
 * Connects a QChatOrderReplyCommentFragment to its inflated layout. bind looks up eleven required
 * views by resource id, casts each to its field's declared type and stores it on the fragment. It
 * attaches a click handler only to the delete text view. unbind clears the same eleven fields, so
 * the fragment holds no view references after its views are torn down. The generic bound T lets
 * the same binder serve subclasses of the fragment.
 */
package com.elnedex.yuebaobao.ui.fragment.qorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

public class QChatOrderReplyCommentFragment$$ViewBinder<T extends QChatOrderReplyCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first finds the view under source, failing with the quoted description if
    // the id is absent, then casts it. The description names the field, so a layout mismatch
    // points straight at it.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.ptr, "field 'mPtr'");
    view = finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    target.mIvEmptyImage = finder.castView(view, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
    target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
    view = finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    target.mBtnNetworkRefresh = finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    view = finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'");
    target.mLayoutNetworkError = finder.castView(view, R.id.layout_network_error, "field 'mLayoutNetworkError'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.messageActivityBottomLayout, "field 'mMessageActivityBottomLayout'");
    target.mMessageActivityBottomLayout = finder.castView(view, R.id.messageActivityBottomLayout, "field 'mMessageActivityBottomLayout'");
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'mRlDelete'");
    target.mRlDelete = finder.castView(view, R.id.rl_delete, "field 'mRlDelete'");
    view = finder.findRequiredView(source, R.id.cb_all_delete, "field 'mCbAllDelete'");
    target.mCbAllDelete = finder.castView(view, R.id.cb_all_delete, "field 'mCbAllDelete'");
    // The description also names onClick because this one view backs both a field and a click
    // binding.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    // DebouncingOnClickListener filters rapid repeated taps before forwarding, so one tap on
    // delete reaches the fragment's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, so a field added to bind needs a matching line here.
    target.mRv = null;
    target.mPtr = null;
    target.mIvEmptyImage = null;
    target.mTvEmptyText = null;
    target.mBtnNetworkRefresh = null;
    target.mLayoutNetworkError = null;
    target.mEtInput = null;
    target.mMessageActivityBottomLayout = null;
    target.mRlDelete = null;
    target.mCbAllDelete = null;
    target.mTvDelete = null;
  }
}
