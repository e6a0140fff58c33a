/*
 * Base for ListView-style adapters over a list handed in by the caller. Count and item lookup read
 * that list directly, and each item id is simply its position. Subclasses get an inflater and
 * context created once in the constructor, plus the shared image loader, for building their rows
 * in getView.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    private final List<T> dataList;
    private final Context context;
    private final LayoutInflater inflater;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public BaseListAdapter(Context context, List<T> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        // When CollectionUtils reports the list empty, this returns null instead of indexing into
        // the list.
        return CollectionUtils.isEmpty(dataList) ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public Context getContext() {
        return context;
    }

}
