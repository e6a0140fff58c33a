/*
 * Binds the six views of an upload tile to InviteShareAdapter.ViewHolder: the image, delete icon,
 * play icon, progress bar, upload-state text and cover layout. unbind nulls them again.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class InviteShareAdapter$ViewHolder$$ViewBinder<T extends InviteShareAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mRvImage = finder.castView(finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage'"), R.id.rv_image, "field 'mRvImage'");
    target.mIvReportDelete = finder.castView(finder.findRequiredView(source, R.id.iv_report_delete, "field 'mIvReportDelete'"), R.id.iv_report_delete, "field 'mIvReportDelete'");
    target.mIvVideoPlay = finder.castView(finder.findRequiredView(source, R.id.iv_video_play, "field 'mIvVideoPlay'"), R.id.iv_video_play, "field 'mIvVideoPlay'");
    // The mProgressBar field is found under the id iv_progress. The id and the field name differ,
    // so any change to the layout must keep iv_progress.
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.iv_progress, "field 'mProgressBar'"), R.id.iv_progress, "field 'mProgressBar'");
    target.mTvUploadState = finder.castView(finder.findRequiredView(source, R.id.tv_upload_state, "field 'mTvUploadState'"), R.id.tv_upload_state, "field 'mTvUploadState'");
    target.mLayoutUploadCover = finder.castView(finder.findRequiredView(source, R.id.layout_upload_cover, "field 'mLayoutUploadCover'"), R.id.layout_upload_cover, "field 'mLayoutUploadCover'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same six fields that bind set.
    target.mRvImage = null;
    target.mIvReportDelete = null;
    target.mIvVideoPlay = null;
    target.mProgressBar = null;
    target.mTvUploadState = null;
    target.mLayoutUploadCover = null;
  }
}
