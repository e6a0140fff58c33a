/*
 * Paged RespMyContactList contract with calls to load contacts by keyword and page, clear them, or
 * show emptiness.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList;

public interface ContactListView extends PagedView<RespMyContactList> {

    void loadContacts(String keyword, int pageNum, int pageSize, boolean isSearch);

    void clearContacts();

    void showEmpty();
}
