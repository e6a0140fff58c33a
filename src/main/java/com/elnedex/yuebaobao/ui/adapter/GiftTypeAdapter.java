/*
 * Shows gift category names as tabs. The tab at selectedIndex gets a white background with the
 * theme text color, and the rest get the app background color. Tapping a tab only reports its
 * position to the listener; the highlight moves when the owner calls setSelectedIndex, which
 * refreshes every row.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;

import java.util.List;

public class GiftTypeAdapter extends BaseRecyclerAdapter {
    private int selectedIndex = 0;
    private GiftTypeAdapter.OnTypeSelectedListener listener;

    public GiftTypeAdapter(Context activity, List list) {
        super(activity, list);
    }


    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType){
        return createTypeViewHolder(parent, viewType);
    }

    protected SparseViewHolder createTypeViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied.
        View view = View.inflate(context, R.layout.item_chat_gift_type, null);
        return new SparseViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder is a SparseViewHolder because createHolder only builds that type.
        bindTypeView((SparseViewHolder) holder, position);
    }

    public void bindTypeView(SparseViewHolder viewHolder, final int position) {
        TextView indicator = viewHolder.findView(R.id.tv_type);
        if (selectedIndex == position) {
            indicator.setBackgroundResource(R.color.white);
            indicator.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        } else {
            indicator.setBackgroundResource(R.color.app_background_color);
            indicator.setTextColor(context.getResources().getColor(R.color.item_content_text_color));
        }
        // The list is raw-typed, so each element must be a CharSequence or this cast throws.
        CharSequence tab = (CharSequence) getItem(position);
        indicator.setText(tab);
        indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is captured at bind time; the full refresh in setSelectedIndex
                    // rebinds every row, keeping it current.
                    listener.onTypeSelected(position);
                }
            }
        });
    }

    public void setSelectedIndex(int index) {
        // Choosing the index that is already selected skips the refresh.
        if (index != selectedIndex) {
            this.selectedIndex = index;
            notifyDataSetChanged();
        }
    }

    public void setOnTypeSelectedListener(GiftTypeAdapter.OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(int position);
    }
}
