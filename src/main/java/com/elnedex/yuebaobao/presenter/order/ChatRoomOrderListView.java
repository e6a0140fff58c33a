/*
 * Paged view contract whose page data is typed as RespChatRoomOrderList.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomOrderList;

public interface ChatRoomOrderListView extends PagedView<RespChatRoomOrderList> {


}
