/*
 * Lists earlier ID searches as plain text rows. It extends the non-generic base adapter, so items
 * arrive as a raw List and each one is cast to IDSearchEntity when it is bound. createHolder and
 * onBindViewHolder only forward to the history-specific create and bind methods.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.db.entity.IDSearchEntity;

import java.util.List;

public class HomeIdHistoryAdapter extends BaseRecyclerAdapter {

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return createHistoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistoryViewHolder((ViewHolder) holder, position);
    }

    public HomeIdHistoryAdapter(Context context, List items) {
        super(context, items);
    }

    protected ViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so it is not attached to the list here.
        View view = inflater.inflate(R.layout.item_home_search_history, null);
        return new ViewHolder(view);
    }

    public void bindHistoryViewHolder(ViewHolder holder, int position) {
        // Every item must be an IDSearchEntity, or this cast throws ClassCastException; the ybb id
        // is the only text shown.
        IDSearchEntity idSearchEntity = (IDSearchEntity) getItem(position);
        holder.mTvSearch.setText(idSearchEntity.getYbbId());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_search)
        TextView mTvSearch;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
