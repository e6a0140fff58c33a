/*
 * List view over RespChatRoomList, adding follow callbacks that carry the list position the
 * response applies to.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespAllAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;

public interface ChatRoomListView extends ListDataView<RespChatRoomList> {

    /**
     * The currentPosition argument lets the implementer update a single row rather than reload the
     * list.
     */
    void showAllAttention(RespAllAttention respAllAttention, int currentPosition);

    void showAttention(RespAttention respAttention, int currentPosition);


}
