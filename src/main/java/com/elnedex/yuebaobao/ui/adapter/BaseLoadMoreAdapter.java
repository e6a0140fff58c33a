/*
 * RecyclerView adapter base that keeps two lists. dataList holds only the real items. items
 * mirrors it, plus a null placeholder at index 0 when a header view is set and a trailing null
 * when a load-more footer is set, so adapter positions index items directly. View types, binding
 * and click callbacks turn adapter positions back into dataList indexes by subtracting one when
 * items starts with a placeholder. A scroll listener added on attach calls triggerLoadMore once
 * scrolling stops near the end. The load state then returns to normal only through
 * resetLoadMoreState or enableLoadMore.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.ui.view.widget.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoadMoreAdapter<T> extends RecyclerView.Adapter {
    /**
     * View type codes for the header and footer rows. Values returned by getItemType must differ
     * from these, or those rows would be built as a header or footer.
     */
    protected static final int TYPE_HEADER = 20821;
    protected static final int TYPE_LOADMORE = 20822;
    private static final int LOAD_MORE_STATE_LOADING = 1;
    private static final int LOAD_MORE_STATE_NORMAL = 2;
    private static final int LOAD_MORE_STATE_ERROR = 3;
    protected final LayoutInflater inflater;
    protected List<T> dataList;
    protected List<T> items;
    protected Context context;
    protected View loadMoreView;
    protected View headerView;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private boolean loading = false;
    private int loadMoreState = LOAD_MORE_STATE_NORMAL;
    private boolean loadMoreEnabled = true;
    /**
     * Set false by disableLoadMore. While it is false, triggerLoadMore does nothing until
     * enableLoadMore sets it back.
     */
    private boolean loadMoreAllowed = true;
    private OnItemClickListener<T> itemClickListener;
    private OnLoadMoreListener loadMoreListener;
    private OnItemLongClickListener<T> itemLongClickListener;

    public BaseLoadMoreAdapter(Context context, List<T> dataList) {
        this.context = context;
        items = new ArrayList<T>();
        // The caller's list is kept rather than copied, so setData and the add and remove methods
        // change it in place.
        this.dataList = dataList;
        // items starts with no placeholders; setHeaderView and setLoadMoreView add them later.
        items.addAll(this.dataList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_HEADER:
                viewHolder = new HeaderViewHolder(headerView);
                break;
            case TYPE_LOADMORE:
                // The header and footer holders wrap the single view instance stored in the
                // adapter.
                viewHolder = new LoadMoreViewHolder(loadMoreView);
                // The footer starts invisible; triggerLoadMore makes it visible when a load
                // begins.
                viewHolder.itemView.setVisibility(View.INVISIBLE);
                break;
            default:
                viewHolder = createItemViewHolder(parent, viewType);
                // Handlers are attached only if a listener was already set when the holder was
                // created, so setting a listener later does not reach holders that already exist.
                if (viewHolder != null && viewHolder.itemView != null && itemClickListener != null) {
                    viewHolder.itemView.setOnClickListener(new ItemClickHandler(viewHolder, viewType));
                }
                if (viewHolder != null && viewHolder.itemView != null && itemLongClickListener != null) {
                    viewHolder.itemView.setOnLongClickListener(new ItemLongClickHandler(viewHolder, viewType));
                }
                break;
        }
        // If the subclass returns null, a full-width, zero-height holder is used so RecyclerView
        // still gets a holder.
        if (viewHolder == null) {
            // 不包含任何控件的 ViewHolder
            viewHolder = new EmptyViewHolder(new TextView(context));
        }
        return viewHolder;
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // loadMore 和 header 认为只能有一个，并且 loadMore 只能作为 foot，header 只能作为 head

        if (position == 0 && headerView != null) {
            return TYPE_HEADER;
        } else if (position == items.size() - 1 && loadMoreView != null) {
            return TYPE_LOADMORE;
        } else {
            // When the first slot is the header placeholder, the position is shifted so
            // getItemType receives a dataList index. For example, with a header set, position 3
            // becomes getItemType(2).
            return getItemType(items.get(0) == null ? position - 1 : position);
        }
    }

    protected abstract int getItemType(int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                break;
            case TYPE_LOADMORE:
                break;
            default:
                int dataPosition = position;

                if (items.get(0) == null) {
                    // 从列表中内容 position 需要减去第一个额外添加的 header 元素
                    --dataPosition;
                }

                // The check uses the adapter position in items, so placeholder slots are never
                // passed to bindItemViewHolder.
                if (items.get(position) == null) {
                    break;
                }
                // dataPosition is the index into dataList that the subclass should read from.
                bindItemViewHolder(holder, dataPosition, viewType);
                break;
        }

    }

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType);

    /**
     * 暂时只处理一个，第一个
     */
    public void setHeaderView(View headerView) {
        // 如果 headerView != null 且旧的 headerView == null
        if (headerView != null && this.headerView == null) {
            // A placeholder is inserted only when going from no header to a header, so swapping
            // one header view for another keeps a single slot. Clearing the header removes the
            // leading null only if one is present. No notify is sent here.
            items.add(0, null);
        } else if (headerView == null && this.headerView != null && !items.isEmpty() && items.get(0) == null) {
            items.remove(0);
        }
        this.headerView = headerView;
    }

    public void setLoadMoreView(View loadMoreView) {
        // 此处插入仅仅是为了占位，记录 loadMore 的位置
        if (loadMoreView != null) {
            // A placeholder is appended on every non-null call. Passing null leaves any existing
            // placeholder in items.
            items.add(null);
        }
        this.loadMoreView = loadMoreView;
    }

    @Override
    public int getItemCount() {
        // The count includes the header and footer placeholders.
        return items == null ? 0 : items.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void triggerLoadMore(RecyclerView parent) {
        Log.d("BaseLoadMoreAdapter", "list.size():" + items.size());
        // A load starts only when a footer exists, the state is normal and loading is allowed.
        // Without a listener, the footer is shown but the state stays normal.
        if (loadMoreView != null && loadMoreState == LOAD_MORE_STATE_NORMAL && loadMoreAllowed) {
            if (!loading) {
                loadMoreView.setVisibility(View.VISIBLE);
                if (loadMoreListener != null) {
                    // The state is set before onLoadMore, so a synchronous callback that calls
                    // resetLoadMoreState or setLoadMoreError is not overwritten. Later calls are
                    // then ignored until the state is normal again.
                    loadMoreState = LOAD_MORE_STATE_LOADING;
                    loadMoreListener.onLoadMore(parent);
                    if (loadMoreView instanceof LoadMoreView) {
                        ((LoadMoreView) loadMoreView).showLoading();
                        ((LoadMoreView) loadMoreView).startAnimation();
                    }
                    // Shows the error look if the callback reported an error, and hides the footer
                    // when there is no data.
                    updateLoadMoreView();
                }
            }
        }
    }

    /**
     * Call this when a load finishes successfully. It allows the next trigger and hides the
     * footer.
     */
    public void resetLoadMoreState() {
        loadMoreState = LOAD_MORE_STATE_NORMAL;
        hideLoadMoreView();
    }

    /**
     * Only the state changes here; the footer's look updates on the next updateLoadMoreView.
     * triggerLoadMore will not start a load while this state holds.
     */
    public void setLoadMoreError() {
        loadMoreState = LOAD_MORE_STATE_ERROR;
    }

    private void hideLoadMoreView() {
        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.INVISIBLE);
            if (loadMoreView instanceof LoadMoreView) {
                ((LoadMoreView) loadMoreView).hideLoading();
            }
        }
    }

    /**
     * This does not refresh the footer view; the next trigger or a state call does that.
     */
    public void enableLoadMore() {
        loadMoreAllowed = true;
        loadMoreState = LOAD_MORE_STATE_NORMAL;
    }

    /**
     * Uses the error state to block triggers, then shows the footer's error look right away.
     */
    public void disableLoadMore() {
        loadMoreAllowed = false;
        setLoadMoreError();
        updateLoadMoreView();
    }

    private void updateLoadMoreView() {
        // Only a LoadMoreView footer is updated; a plain View keeps whatever visibility it has.
        if (loadMoreEnabled && loadMoreView instanceof LoadMoreView) {
            if (loadMoreState == LOAD_MORE_STATE_ERROR) {
                loadMoreView.setVisibility(View.VISIBLE);
                ((LoadMoreView) loadMoreView).setErrorState(true);
            } else {
                ((LoadMoreView) loadMoreView).setErrorState(false);
            }
            // This runs after the error branch, so an empty dataList hides the footer even in the
            // error state.
            if (dataList == null || dataList.isEmpty()) {
                loadMoreView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void removeItem(T t) {
        // The first equal element is removed from each list. notifyDataChangedWithHeaderFooter
        // then restores a placeholder if the removal took one out.
        items.remove(t);
        dataList.remove(t);
        notifyDataChangedWithHeaderFooter();
    }

    public void removeItemAt(T t, int position) {
        items.remove(t);
        dataList.remove(t);
        // position is a dataList index and is shifted by one for the header only in the
        // notification. The item itself is removed by equality, not by position.
        notifyItemRemoved(headerView == null ? position : position + 1);
    }

    public void removeItemByPosition( int position) {
        dataList.remove(position);
        // Example: with a header and position 2, dataList loses index 2 and items loses index 3.
        items.remove(headerView == null ? position : position + 1);
        notifyItemRemoved(headerView == null ? position : position + 1);
    }

    public void insertItem(T t, int position) {
        dataList.add(position, t);
        // position is a dataList index; items gets the same item one slot later when a header
        // placeholder exists.
        items.add(headerView == null ? position : position + 1, t);
        notifyItemInserted(headerView == null ? position : position + 1);
    }

    public void setData(List<? extends T> list) {
        // The copy is taken before clearing, so passing dataList itself still works. Nothing is
        // notified, so the caller must refresh the view.
        List<T> newData = new ArrayList<T>(list);
        dataList.clear();
        dataList.addAll(newData);
        // 重置items， 复制数据源
        items.clear();
        // Placeholders are rebuilt around the new data so items keeps the header-first,
        // footer-last layout.
        if (headerView != null) {
            items.add(null);
        }
        items.addAll(dataList);
        if (loadMoreView != null) {
            items.add(null);
        }
    }

    public void addData(List<? extends T> list) {
        // With no placeholders and no data there is nothing to preserve, so this falls back to
        // setData. No notify is sent on either path.
        if (items.isEmpty()) {
            setData(list);
        } else {
            if (loadMoreView == null) {
                items.addAll(list);
                dataList.addAll(list);
            } else {
                // 移除 loadMoreView
                items.remove(items.size() - 1);
                // 添加新的数据
                items.addAll(list);
                // The trailing null is removed first and appended again, so the footer stays in
                // the last slot that getItemViewType checks.
                dataList.addAll(list);
                // 添加 loadMoreView
                items.add(null);
            }
        }
    }

    public void addDataAt(int position, List<? extends T> list) {
        if (items.isEmpty()) {
            setData(list);
        } else {
            if (loadMoreView == null) {
                // position is a dataList index, shifted by one in items when a header is set.
                items.addAll(headerView == null ? position : position + 1, list);
                dataList.addAll(position, list);
            } else {
                // 移除 loadMoreView
                items.remove(items.size() - 1);
                // 添加新的数据
                items.addAll(headerView == null ? position : position + 1, list);
                // The footer placeholder is taken off and put back so it stays after the inserted
                // run.
                dataList.addAll(position, list);
                // 添加 loadMoreView
                items.add(null);
            }
        }
    }

    public void addItem(T item) {
        if (loadMoreView == null) {
            // Without a footer, the item simply goes to the end of both lists.
            items.add(item);
            dataList.add(item);
        } else {
            // 移除 loadMoreView
            items.remove(items.size() - 1);
            // 添加新的数据
            items.add(item);
            // The footer placeholder is moved behind the new item so it remains last.
            dataList.add(item);
            // 添加 loadMoreView
            items.add(null);
        }
    }

    public void restoreData() {
        // items is rebuilt from dataList with no placeholders. Header and footer slots stay absent
        // until they are added again, for example by notifyDataChangedWithHeaderFooter.
        items.clear();
        items.addAll(dataList);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayout 处理 Header／Footer、FullSpanItems 显示
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Header, footer and any type listed by getFullSpanItemTypes take a whole row; other
            // types take one span. For example, with 3 spans the footer gets span size 3.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize = 1;
                    int[] filledItems = getFullSpanItemTypes();

                    switch (getItemViewType(position)) {
                        case TYPE_HEADER:
                        case TYPE_LOADMORE:
                            spanSize = gridLayoutManager.getSpanCount();
                            break;
                        default:
                            final int itemViewType = getItemViewType(position);
                            for (int filledItem : filledItems) {
                                if (filledItem == itemViewType) {
                                    spanSize = gridLayoutManager.getSpanCount();
                                    break;
                                }
                            }
                    }
                    return spanSize;
                }
            });
        }

        // Each attach adds another scroll listener to the RecyclerView.
        attachLoadMoreScrollListener(recyclerView, layoutManager);
    }

    private void attachLoadMoreScrollListener(RecyclerView recyclerView, final RecyclerView.LayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (layoutManager instanceof GridLayoutManager) {
                            // Fires when scrolling stops with the last visible adapter position at
                            // or past dataList.size() - 1. For example, with 10 items and no
                            // header, position 9 or the footer at 10 qualifies.
                            if (((GridLayoutManager) layoutManager).findLastVisibleItemPosition() >= dataList.size() - 1) {
                                triggerLoadMore(recyclerView);
                            }
                        } else if (layoutManager instanceof LinearLayoutManager) {
                            if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= dataList.size() - 1) {
                                triggerLoadMore(recyclerView);
                            }
                        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                            // Staggered grids report one completely visible position per span, so
                            // each span is checked.
                            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
                            if (lastVisibleItemPositions != null) {
                                for (int i = 0; i < lastVisibleItemPositions.length; i++) {
                                    if (lastVisibleItemPositions[i] >= dataList.size() - 1) {
                                        // Several spans can match, but after the first call starts
                                        // a load the state check in triggerLoadMore ignores the
                                        // rest.
                                        triggerLoadMore(recyclerView);
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * 如果有当前由 GridLayout 展示的其他 fullSpanItem 类型，请添加到 array 中
     * 不计算 header 和 loadMore view
     *
     * @return fullSpanItemTypes
     */
    protected abstract int[] getFullSpanItemTypes();

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * 通过代码调用 notifyItemChanged() 等的位置是真实的位置，一定要手动添加 footer 和 header 位置的偏移量
     */
    public void notifyDataChangedWithHeaderFooter() {
        // 添加 header
        if (headerView != null && items.get(0) != null) {
            // Puts back a placeholder that removeItem or restoreData may have dropped, so
            // positions match getItemViewType again. items must not be empty here.
            items.add(0, null);
        }
        // 添加 footer
        if (loadMoreView != null && items.get(items.size() - 1) != null) {
            items.add(null);
        }
        notifyDataSetChanged();
    }

    /**
     * 通过代码调用 notifyItemChanged() 等的位置是真实的位置，一定要手动添加 footer 和 header 位置的偏移量
     */
    public void notifyItemChangedAt(int realIndex) {
        // realIndex is a dataList index; one is added for the header slot. The footer needs no
        // offset because it follows the data.
        notifyItemChanged(headerView == null ? realIndex : realIndex + 1);
    }

    /**
     * 通过代码调用 notifyItemChanged() 等的位置是真实的位置，一定要手动添加 footer 和 header 位置的偏移量
     */
    public void notifyItemRangeChangedAt(int realIndex, int itemCount) {
        // Only the start is shifted; itemCount counts data rows.
        notifyItemRangeChanged(headerView == null ? realIndex : realIndex + 1, itemCount);
    }

    /**
     * 通过代码调用 notifyItemChanged() 等的位置是真实的位置，一定要手动添加 footer 和 header 位置的偏移量
     */
    public void refreshItemAt(int realIndex) {
        notifyItemChanged(headerView == null ? realIndex : realIndex + 1);
    }

    public T getItem(int realIndex) {
        // realIndex indexes dataList, not items. A negative index or an empty list gives null.
        return realIndex < 0 || dataList.isEmpty() ? null : dataList.get(realIndex);
    }

    /**
     * This returns the live list, placeholders included, so changes made through it bypass
     * dataList.
     */
    public List<T> getItems() {
        return items;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(RecyclerView recyclerView);
    }

    public interface OnItemLongClickListener<T> {
        /**
         * realIndex excludes the header slot. itemViewType is the type given when the holder was
         * created.
         */
        void onItemLongClick(View view, int realIndex, T item, int itemViewType);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int realIndex, T item, int itemViewType);
    }


    protected static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    protected static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
            // Zero height keeps this holder invisible while it still fills the row's width.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
    }

    public class ItemClickHandler implements View.OnClickListener {
        private RecyclerView.ViewHolder viewHolder;
        /**
         * This field receives the view type given at creation, which is passed to the listener as
         * itemViewType.
         */
        private int position;

        public ItemClickHandler(RecyclerView.ViewHolder viewHolder, int position) {
            this.viewHolder = viewHolder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so a reused or shifted holder reports its
            // current row.
            int adapterPosition = viewHolder.getAdapterPosition();
            try {
                // An adapter position of -1 during a layout change makes this get throw. The catch
                // prints the exception and drops the click.
                T t = items.get(adapterPosition);
                // Example: with a header, adapter position 4 is reported as index 3, and the
                // header itself would be -1 and skipped.
                int index = items.get(0) == null ? adapterPosition - 1 : adapterPosition;
                if (index >= 0) {
                    itemClickListener.onItemClick(view, index, t, position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class ItemLongClickHandler implements View.OnLongClickListener {
        private RecyclerView.ViewHolder viewHolder;
        private int position;

        public ItemLongClickHandler(RecyclerView.ViewHolder viewHolder, int position) {
            this.viewHolder = viewHolder;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            int adapterPosition = viewHolder.getAdapterPosition();
            // Returning false leaves the long press unconsumed when the holder has no position.
            if (adapterPosition < 0) {
                return false;
            }
            T t = items.get(adapterPosition);
            int index = items.get(0) == null ? adapterPosition - 1 : adapterPosition;
            // The long press is always consumed once the listener has been called.
            itemLongClickListener.onItemLongClick(view, index, t, position);
            return true;
        }
    }
}
