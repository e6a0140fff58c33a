/*
 * Paged RespFriendListByUser contract with calls to load friends by type, page, local flag and a
 * string, clear them, or show emptiness.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespFriendListByUser;

public interface FriendListView extends PagedView<RespFriendListByUser> {

    void loadFriends(String type, int pageNum, boolean isLocal, String s);

    void clearFriends();

    void showEmpty();

}
