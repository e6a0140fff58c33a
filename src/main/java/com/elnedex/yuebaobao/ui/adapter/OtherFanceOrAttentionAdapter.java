/*
 * Lists another user's follows or fans using the contact row holder and its bind from
 * MyContactAdapter. The screen fills rows through setData or addData and then calls
 * notifyDataChanged, since neither touches the view. refreshItem redraws one row, for example
 * after a follow changes isAttention. Both kinds of tap go to the single OnAttentionClickListener,
 * which may be unset.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.bean.resp.RespFriendListByUser;

import java.util.List;

/**
 * Another user's follows or fans, in the contact row layout. A row tap reports the user; users I
 * don't follow yet get a follow button that reports the user and its index.
 */
public class OtherFanceOrAttentionAdapter extends BaseRecyclerAdapter<RespFriendListByUser.FriendListBean, MyContactAdapter.ContactViewHolder> {

    /**
     * Receives both row taps and follow taps; while null, every tap is ignored.
     */
    private OnAttentionClickListener attentionClickListener;

    public OtherFanceOrAttentionAdapter(Activity activity, List<RespFriendListByUser.FriendListBean> list) {
        super(activity, list);
    }

    public void setOnAttentionClickListener(OnAttentionClickListener listener) {
        this.attentionClickListener = listener;
    }

    /**
     * Replaces the rows with list; call notifyDataChanged after.
     */
    public void setData(List<RespFriendListByUser.FriendListBean> list) {
        // Clearing comes first, so passing null empties the rows.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
    }

    /**
     * Appends a page; call notifyDataChanged after.
     */
    public void addData(List<RespFriendListByUser.FriendListBean> list) {
        // A null page leaves the rows as they were.
        if (list != null) {
            dataList.addAll(list);
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    protected MyContactAdapter.ContactViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MyContactAdapter.ContactViewHolder(inflater.inflate(R.layout.item_my_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyContactAdapter.ContactViewHolder holder, int position) {
        final RespFriendListByUser.FriendListBean item = getItem(position);
        // All shared row fields go through the holder's bind, so this list draws exactly like the
        // contact list.
        holder.bind(imageLoader, item.headImg, item.nickName, item.sex, item.age, item.costLevel, item.descr);
        // Followed users ("1") and my own row get no follow button.
        if (TextUtils.equals(item.isAttention, "1") || TextUtils.equals(item.userId, AppSession.getUserId())) {
            // Both branches set visibility because a recycled holder keeps the previous row's
            // button state.
            holder.mTvAttention.setVisibility(View.GONE);
        } else {
            holder.mTvAttention.setVisibility(View.VISIBLE);
        }
        holder.mTvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, because rows may
                // have moved. It is -1 (NO_POSITION) once the row is gone, and the check then
                // drops the tap.
                int index = holder.getAdapterPosition();
                if (attentionClickListener != null && index >= 0) {
                    attentionClickListener.onAttentionClick(item, index);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionClickListener != null) {
                    attentionClickListener.onUserClick(item);
                }
            }
        });
    }

    /**
     * Implemented by the screen. selectedIndex is the adapter position, the same index refreshItem
     * takes to redraw that row.
     */
    public interface OnAttentionClickListener {
        void onUserClick(RespFriendListByUser.FriendListBean item);

        void onAttentionClick(RespFriendListByUser.FriendListBean item, int selectedIndex);
    }
}
