/*
 * Generic RecyclerView adapter base over a list handed in by the caller, with no header or footer
 * slots, so adapter positions equal list indexes. Each holder made by the subclass's createHolder
 * gets click and long-click handlers. These read the holder's current adapter position when the
 * event fires and forward it with the view type captured at creation. Listeners are also read at
 * event time, so they can be set or replaced after holders exist.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> dataList;
    protected OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    protected Context context;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    protected LayoutInflater inflater;

    public BaseRecyclerAdapter(Context mContext, List<T> list) {
        dataList = list;
        context = mContext;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public VH onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // createHolder must return a non-null holder, because its itemView is used right away.
        final VH holder = createHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    int itemPosition = holder.getAdapterPosition();
                    // A position of -1, seen while a layout is pending, is ignored.
                    if (itemPosition >= 0) {
                        itemClickListener.onItemClick(v, itemPosition, viewType);
                    }
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    int position = holder.getAdapterPosition();
                    if (position >= 0) {
                        // The listener's result decides whether the long press is consumed. With
                        // no listener or no position it returns false.
                        return itemLongClickListener.onItemLongClick(v, position, viewType);
                    }
                }
                return false;
            }
        });

        return holder;
    }

    protected abstract VH createHolder(ViewGroup parent, int viewType);


    public T getItem(int position) {
        // There is no bounds check; an out-of-range position throws from the list.
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList != null ? dataList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int realIndex, int itemViewType);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int realIndex, int itemViewType);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

}
