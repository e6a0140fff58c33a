/*
 * Connects the fragment's view fields to views in the inflated layout and detaches them again.
 * bind looks up each id in source through the finder, casts the view to the field's declared type
 * and stores it on the target. unbind nulls the same eleven fields so the fragment no longer holds
 * views after teardown. Only the delete text view also gets a click handler.
 */
package com.elnedex.yuebaobao.ui.fragment.makeorder;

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

public class OrderReplyCommentFragment$$ViewBinder<T extends com.elnedex.yuebaobao.ui.fragment.makeorder.OrderReplyCommentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without any one of these ids makes binding fail at once
   * instead of leaving a null field. The quoted text names the field in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The description names both the field and the method because this one view fills mTvDelete
    // and also sends clicks to the target's onClick.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the same fields bind set, in the same order; the listener on the delete view is not
   * removed here.
   */
  @Override public void unbind(T target) {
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
