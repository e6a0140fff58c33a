/*
 * View holder that caches child view lookups by id in a SparseArray. After an id is found once,
 * later findView calls for it skip findViewById. setText builds on findView and returns the holder
 * so calls can be chained.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class SparseViewHolder extends RecyclerView.ViewHolder {

    private View itemView;

    private SparseArray<View> views;

    private Context context;

    public SparseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    /**
     * 根据id查找控件
     */
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            // A missing id caches null, so lookups for that id repeat the search each time.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked; asking for the wrong view type throws ClassCastException where
        // the caller assigns the result.
        return (T) view;
    }

    public SparseViewHolder setText(int resId, String text) {
        TextView view = findView(resId);
        view.setText(text);
        // Returns the holder so several setText calls can be chained.
        return this;
    }

}
