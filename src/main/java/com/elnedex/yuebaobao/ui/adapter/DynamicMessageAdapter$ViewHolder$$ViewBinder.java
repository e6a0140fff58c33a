/*
 * Connects the nine views of a message row to the fields of DynamicMessageAdapter.ViewHolder, and
 * clears those fields again. bind looks up each view by its id inside source, casts it to the
 * field's type and stores it on target. unbind sets every field back to null, so the holder stops
 * holding on to the views. bind must run before the holder reads any field, and unbind only after
 * the row is no longer in use.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class DynamicMessageAdapter$ViewHolder$$ViewBinder<T extends DynamicMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is not found in
        // source, so all nine views must exist in the row layout; none of them is optional.
        view = (View) finder.findRequiredView(source, R.id.iv_message_head, "field 'mIvMessageHead'");
        // castView converts the view to the field's declared type. A view of the wrong type fails
        // here, with the same description, instead of failing later when the field is used.
        target.mIvMessageHead = finder.castView(view, R.id.iv_message_head, "field 'mIvMessageHead'");
        view = (View) finder.findRequiredView(source, R.id.iv_message_image, "field 'mIvMessageImage'");
        target.mIvMessageImage = finder.castView(view, R.id.iv_message_image, "field 'mIvMessageImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = (View) finder.findRequiredView(source, R.id.iv_attention, "field 'mIvAttention'");
        target.mIvAttention = finder.castView(view, R.id.iv_attention, "field 'mIvAttention'");
        view = (View) finder.findRequiredView(source, R.id.tv_more_earlier, "field 'mTvMoreEarLier'");
        target.mTvMoreEarLier = finder.castView(view, R.id.tv_more_earlier, "field 'mTvMoreEarLier'");
        view = (View) finder.findRequiredView(source, R.id.rl_message, "field 'mRlMessage'");
        target.mRlMessage = finder.castView(view, R.id.rl_message, "field 'mRlMessage'");
        view = (View) finder.findRequiredView(source, R.id.iv_line, "field 'mIvLine'");
        target.mIvLine = finder.castView(view, R.id.iv_line, "field 'mIvLine'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here in the same order. A field added to bind needs a
        // matching line in this method.
        target.mIvMessageHead = null;
        target.mIvMessageImage = null;
        target.mTvTime = null;
        target.mTvNickName = null;
        target.mTvContent = null;
        target.mIvAttention = null;
        target.mTvMoreEarLier = null;
        target.mRlMessage = null;
        target.mIvLine = null;
    }
}
