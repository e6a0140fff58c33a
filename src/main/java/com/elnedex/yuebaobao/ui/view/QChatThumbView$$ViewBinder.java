/*
 * Binds QChatThumbView's two view fields to views looked up by id in the given source, requiring
 * both to be present, and sets them back to null on unbind.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class QChatThumbView$$ViewBinder<T extends QChatThumbView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_audio_thumb, "field 'mLayoutAudioThumb'");
        // castView converts the found view to the field's RelativeLayout type, while the drag
        // handle below is kept as a plain View with no cast.
        target.mLayoutAudioThumb = finder.castView(view, R.id.layout_audio_thumb, "field 'mLayoutAudioThumb'");
        view = finder.findRequiredView(source, R.id.layout_thumb_drag, "field 'mLayoutThumbDrag'");
        target.mLayoutThumbDrag = view;
    }

    @Override public void unbind(T target) {
        target.mLayoutAudioThumb = null;
        target.mLayoutThumbDrag = null;
    }
}
