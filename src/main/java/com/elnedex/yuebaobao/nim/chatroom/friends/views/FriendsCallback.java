/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.views;

public interface FriendsCallback {

}
