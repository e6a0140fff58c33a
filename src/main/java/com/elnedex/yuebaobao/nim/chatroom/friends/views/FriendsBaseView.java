/*
 * Marker type that adds nothing to ListDataView; FriendsRoomView builds on it.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.views;

import com.elnedex.yuebaobao.presenter.order.ListDataView;

public interface FriendsBaseView extends ListDataView {

}
