/*
 * Gives one generic paged list adapter to several record screens. Each row's content comes from a
 * RowBinder supplied by the caller. The caller reports each load result: showPage with the rows,
 * or showLoadFailed on error. The adapter then replaces or appends the data, switches paging on or
 * off, refreshes the list and shows or hides the state view. setStateViews must be called first,
 * otherwise the state calls do nothing.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Record rows of the Mine tab's lists (recharges, withdrawals, vouchers, points, gifts, ranks):
 * an optional avatar, a title, a time and an amount. Each screen says through its RowBinder how
 * one record fills the row, and hands over the empty/error view of common_recycler_view.
 */
public class MineRecordAdapter<T> extends BaseLoadMoreAdapter<T> {

    /**
     * Fills one row. The position is passed for binders whose content depends on it.
     */
    public interface RowBinder<T> {
        void bind(ViewHolder holder, T item, int position);
    }

    /**
     * Required and never replaced; every bound row goes through it.
     */
    private final RowBinder<T> binder;
    /**
     * All four state fields stay null until setStateViews is called, and showState checks only
     * stateLayout.
     */
    private View stateLayout;
    private TextView stateText;
    private View retryButton;
    private String emptyText;

    public MineRecordAdapter(Context context, List<T> list, RowBinder<T> binder) {
        super(context, list);
        this.binder = binder;
    }

    /**
     * The view shown instead of the list when a first page is empty or nothing could be loaded.
     */
    public void setStateViews(View stateLayout, TextView stateText, View retryButton, String emptyText) {
        this.stateLayout = stateLayout;
        this.stateText = stateText;
        this.retryButton = retryButton;
        this.emptyText = emptyText;
    }

    /**
     * A first page replaces the rows and a later one is appended. A page shorter than rows is the
     * last one, so paging stops there.
     */
    public void showPage(List<? extends T> page, int rows, boolean firstPage) {
        // A null page is treated as empty, so a failed parse on a first page still clears the old
        // rows and ends paging.
        if (page == null) {
            page = new ArrayList<T>();
        }
        if (firstPage) {
            setData(page);
        } else {
            addData(page);
        }
        // Example: with rows 10, a page of 10 keeps paging on and a page of 7 turns it off. A null
        // or empty page turns it off, unless rows is 0.
        if (page.size() < rows) {
            disableLoadMore();
        } else {
            enableLoadMore();
        }
        // Refreshes the whole list, including header and footer, after the data and paging state
        // have both changed, so the footer matches the new state.
        notifyDataChangedWithHeaderFooter();
        // Checks the whole dataList, not just this page. An empty later page therefore leaves the
        // state view hidden as long as rows remain.
        showState(CollectionUtils.isEmpty(dataList), emptyText, false);
    }

    /**
     * A failed load ends the footer; with no rows on screen the error text and retry button show.
     */
    public void showLoadFailed(String errorText) {
        // The footer state is reset first. The error view only shows when no rows are left, so a
        // failed later page keeps the existing rows on screen.
        resetLoadMoreState();
        showState(CollectionUtils.isEmpty(dataList), errorText, true);
    }

    private void showState(boolean show, String text, boolean retry) {
        // With no state layout set, nothing is shown. Once it is set, stateText and retryButton
        // are used without checks.
        if (stateLayout == null) return;
        stateLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // The text is set even while the layout is hidden, so it is ready the next time it shows.
        stateText.setText(text);
        retryButton.setVisibility(retry ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_mine_record, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        // The holder created above is always of this class, since there is only one item type.
        binder.bind((ViewHolder) holder, getItem(position), position);
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mIvHead;
        public final TextView mTvType;
        public final TextView mTvTime;
        public final TextView mTvMoney;

        ViewHolder(View view) {
            super(view);
            mIvHead = (ImageView) view.findViewById(R.id.iv_head);
            mTvType = (TextView) view.findViewById(R.id.tv_type);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvMoney = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
