/*
 * Adapter over the message list shared with the chat fragment. getView takes each row's holder
 * class from MsgViewHolderFactory, reuses the recycled holder when its class matches, and
 * otherwise creates and inflates a new one. Holders get this adapter as their owner and call back
 * into it for time lines, transfer progress and the event listener the fragment sets.
 */
package com.elnedex.yuebaobao.nim.session.module.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.nim.common.holder.HolderOwner;
import com.elnedex.yuebaobao.nim.session.viewholder.MsgViewHolderBase;
import com.elnedex.yuebaobao.nim.session.viewholder.MsgViewHolderFactory;

import java.util.List;

/**
 * The rows of a chat session, oldest first. Each row's holder class comes from
 * MsgViewHolderFactory; a recycled row is reused only by a holder of the same class.
 */
public class SessionMsgAdapter extends BaseAdapter implements HolderOwner {

    /**
     * A time line is shown above a message sent more than this long after the one before it.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;

    public interface ViewHolderEventListener {
        /**
         * The red mark of a message that failed to send was tapped.
         */
        void onFailedBtnClick(IMMessage message);

        void onViewHolderLongClick(View clickView, View viewHolderView, IMMessage message);
    }

    private final Context context;
    private final List<IMMessage> items;
    private ViewHolderEventListener eventListener;

    public SessionMsgAdapter(Context context, List<IMMessage> items) {
        this.context = context;
        // The caller's list itself, not a copy: rows change only after the owner changes the list
        // and calls notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public List<IMMessage> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IMMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when older messages are put in front.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IMMessage message = items.get(position);
        Class<? extends MsgViewHolderBase> holderClass = MsgViewHolderFactory.getViewHolderClass(message);
        MsgViewHolderBase holder = convertView == null ? null : (MsgViewHolderBase) convertView.getTag();
        // Without the class check, a row could be bound by a holder built for another kind of
        // message.
        if (holder == null || holder.getClass() != holderClass) {
            try {
                // Needs a public no-argument constructor; a holder that cannot be made fails the
                // row with IllegalStateException.
                holder = holderClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
            holder.setContext(context);
            holder.setOwner(this);
            convertView = holder.inflate(LayoutInflater.from(context));
            convertView.setTag(holder);
        }
        // The position is set before bind, so the holder has it while binding.
        holder.setPosition(position);
        holder.bind(message);
        return convertView;
    }

    /**
     * The first message, and each one sent more than five minutes after the previous one.
     */
    public boolean needShowTime(IMMessage message) {
        int index = items.indexOf(message);
        // indexOf compares with equals, so a message not in the list gives -1 and shows a time.
        // The gap must exceed 300000 ms: 10:00:00 followed by 10:05:00 shows no line, but 10:05:01
        // shows one.
        return index <= 0 || message.getTime() - items.get(index - 1).getTime() > TIME_GAP;
    }

    /**
     * How far the message's file has been transferred, 0 to 1.
     */
    public float getDisplayText(IMMessage message) {
        // Only 0 or 1 ever comes back, nothing in between.
        return message.getAttachStatus() == AttachStatusEnum.transferred ? 1f : 0f;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
