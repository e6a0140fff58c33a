package com.elnedex.yuebaobao.nim.common.holder;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * The list a holder belongs to (the chat screen's message adapter).
 */
public interface HolderOwner {

    /**
     * The messages shown, in list order.
     */
    List<IMMessage> getItems();

    /**
     * Redraws the rows after items changed.
     */
    void notifyDataSetChanged();
}
