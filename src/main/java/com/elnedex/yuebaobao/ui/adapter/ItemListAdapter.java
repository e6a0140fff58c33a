/*
 * Backs a list of menu rows with a plain String array through BaseAdapter. Rows reuse convertView,
 * and each row only sets its text and the shared gravity. setInflater must be called before the
 * list first asks for a view.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;

/**
 * Rows of a menu, shown in the array's order: row 0 holds the first item.
 */
public class ItemListAdapter extends BaseAdapter {

    /**
     * The array is stored as given. Later changes to its entries show up the next time rows are
     * drawn.
     */
    private final String[] items;
    private LayoutInflater inflater;
    /**
     * Centred by default. setGravity changes the gravity for every row.
     */
    private int gravity = Gravity.CENTER;

    public ItemListAdapter(String[] items) {
        this.items = items;
    }

    /**
     * Must be called before the list asks for rows.
     */
    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so getItem and getView are never asked for a row.
        return items == null ? 0 : items.length;
    }

    @Override
    public String getItem(int position) {
        // No bounds check is made; the list only asks for positions below getCount.
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when there is no view to reuse, and inflater is assumed
            // to have been set by then.
            convertView = inflater.inflate(R.layout.item_list_single_choice, parent, false);
        }
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        tvContent.setText(getItem(position));
        // Gravity is set on every bind, so reused rows pick up a gravity changed since they were
        // created.
        tvContent.setGravity(gravity);
        return convertView;
    }
}
