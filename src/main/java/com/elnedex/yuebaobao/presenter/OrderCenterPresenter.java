/*
 * Pages through the accept-order list 20 rows at a time and manages the read state of one fixed
 * P2P IM session through NIMClient's MsgService. Every load first clears that session's unread
 * count, then requests from the stored offset; refresh resets the offset, and loadMore continues
 * from it. markMessagesRead queries the session for a message and sends a read receipt for it.
 */
package com.elnedex.yuebaobao.presenter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptOrderCenter;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.AcceptOrderCenterView;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.List;

/**
 * Description：接单中心Presenter
 * <br>
 */
public class OrderCenterPresenter {
    private AcceptOrderCenterView view;
    private int offset = 0;

    public void setView(AcceptOrderCenterView view) {
        this.view = view;
    }

    public void loadAcceptOrders() {
        // This runs on every load, including loadMore, before the request is sent and whether or
        // not the request succeeds.
        NIMClient.getService(MsgService.class).clearUnreadCount("88888888", SessionTypeEnum.P2P);
        UserApi.getAcceptOrderCenter(20, offset).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespAcceptOrderCenter>() {
            @Override
            public void onResult(RespAcceptOrderCenter entity) {
                boolean isFirst = entity.rowStart == 0;
                // The next offset is where the returned page ends; for example, rowStart 40 with
                // 20 orders gives 60, and a failure leaves it unchanged so the next load retries.
                offset = entity.rowStart + entity.orderList.size();
                view.showPagedData(entity, isFirst);
            }

            @Override
            public void onFailure(int code, String msg, Object result) {
                ToastUtils.show(msg);
            }

            @Override
            public void showError(String errMsg) {
                ToastUtils.show(R.string.net_error);
            }
        });
    }

    public void refresh() {
        offset = 0;
        loadAcceptOrders();
    }

    public void loadMore() {
        loadAcceptOrders();
    }

    /**
     * The query is anchored on the empty message from buildEmptyMessage and limited to 1 result,
     * so at most one message reaches messageCallback to be acknowledged.
     */
    public void markMessagesRead() {
        // 收到消息之后，发送已读
        NIMClient.getService(MsgService.class).queryMessageListEx(buildEmptyMessage(), QueryDirectionEnum.QUERY_OLD, 1, true).setCallback(messageCallback);
    }

    private RequestCallback<List<IMMessage>> messageCallback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> list, Throwable throwable) {
            // A null list sends nothing; an empty list is handled in sendReadReceipt.
            if (list != null) {
                sendReadReceipt(list);
            }
        }
    };

    private IMMessage buildEmptyMessage() {
        return MessageBuilder.createEmptyMessage("88888888", SessionTypeEnum.P2P, 0L);
    }

    private void sendReadReceipt(List<IMMessage> messages) {
        // Only the first message returned is acknowledged, and with a limit of 1 it is the only
        // one.
        IMMessage message = messages.isEmpty() ? null : messages.get(0);
        if (message != null) {
            NIMClient.getService(MsgService.class).sendMessageReceipt("88888888", message);
        }
    }

}
