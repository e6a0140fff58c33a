/*
 * Context view typed with RespApplyChatRoom for its main data, plus a separate callback for the
 * RespUpdateChatRoomInfo response.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespApplyChatRoom;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateChatRoomInfo;

public interface ApplyChatRoomView extends ContextDataView<RespApplyChatRoom> {
    void showChatRoomUpdate(RespUpdateChatRoomInfo respData);

}
