/*
 * Plain BaseAdapter over a String array for a single-choice list. The count is the array length,
 * the item and id come straight from the position, and each row shows one string. The inflater is
 * supplied after construction through setInflater, and getView needs it whenever it must inflate a
 * row.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;

/**
 * Rows of a single choice dialog, in the order given; a row's position is the item's index.
 */
public class SingleChoiceAdapter extends BaseAdapter {

    private final String[] items;
    private LayoutInflater inflater;

    public SingleChoiceAdapter(String[] items) {
        this.items = items;
    }

    /**
     * Must be called before the list asks for rows.
     */
    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        // A null array reports zero rows, so the list never asks getItem or getView for a row of
        // it.
        return items == null ? 0 : items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are only stable while the array keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // If setInflater was not called and no recycled view is passed, this line throws
            // NullPointerException.
            convertView = inflater.inflate(R.layout.item_list_single_choice, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(items[position]);
        return convertView;
    }
}
