/*
 * Untyped list view with callbacks for a stored WriteOrderEntity, the service tag info, the write
 * order response, and a hook that adds a chat room View.
 */
package com.elnedex.yuebaobao.presenter.order;

import android.view.View;

import com.elnedex.yuebaobao.db.entity.WriteOrderEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;

public interface WriteOrderView extends ListDataView {


    void showWriteOrderEntity(WriteOrderEntity writeOrderEntity);

    void showServiceTag(RespServiceTagInfo respData);

    void showWriteOrder(RespWriteOrder respData);

    /**
     * The implementer is handed an Android View to insert into its own layout.
     */
    void addChatRoomView(View contentView);
}
