/*
 * Paged view over RespChatRoomInComeList that also exposes its Android View.
 */
package com.elnedex.yuebaobao.presenter.order;

import android.view.View;

import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;

public interface ChatRoomIncomeView extends PagedView<RespChatRoomInComeList> {


    View getView();
}
