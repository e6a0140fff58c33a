/*
 * Lists my dynamics on a paged RecyclerView by reusing the row holder of
 * DynamicAttentionListAdapter. bindItemViewHolder has the holder fill the row and then sets the
 * heart tap. The tap calls back through OnDynamicItemClickListener, which is optional.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespSelfDynamicList;

import java.util.List;

/**
 * My own dynamics, in the dynamic row layout. My images are always shown; tapping the heart of a
 * dynamic not yet hearted asks to heart it. A row tap goes to the base item click listener.
 */
public class MineDynamicListAdapter extends BaseLoadMoreAdapter<RespSelfDynamicList.DynamicListBean> {

    /**
     * May stay null, in which case heart taps do nothing.
     */
    private OnDynamicItemClickListener dynamicItemClickListener;

    public MineDynamicListAdapter(Activity activity, List<RespSelfDynamicList.DynamicListBean> list) {
        super(activity, list);
    }

    public void setOnDynamicItemClickListener(OnDynamicItemClickListener listener) {
        this.dynamicItemClickListener = listener;
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout and holder class as the attention list, so any change to that
        // holder also affects these rows.
        return new DynamicAttentionListAdapter.DynamicViewHolder(getInflater().inflate(R.layout.item_dynamic, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        DynamicAttentionListAdapter.DynamicViewHolder holder = (DynamicAttentionListAdapter.DynamicViewHolder) viewHolder;
        final RespSelfDynamicList.DynamicListBean item = getItem(position);
        // The holder fills the row from the item, and true is passed for every row in this list.
        holder.bind(imageLoader, item, true);
        // A new listener is set on every bind. This replaces the listener of the item the row
        // showed before, so a tap always refers to the current item.
        holder.mTvHeartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.equals accepts null, so an isHeart that is null or anything other than
                // "1" counts as not hearted. An item already hearted sends nothing.
                if (dynamicItemClickListener != null && !TextUtils.equals(item.isHeart, "1")) {
                    dynamicItemClickListener.sendCode(item.dynamicId);
                }
            }
        });
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    public interface OnDynamicItemClickListener {
        /**
         * The heart of a dynamic not yet hearted was tapped.
         */
        void sendCode(String dynamicId);
    }
}
