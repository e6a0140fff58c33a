/*
 * Pages the chat-room order list from the server in blocks of 20 and sends a read receipt for a
 * message of one fixed P2P session. rowOffset carries the paging position between calls:
 * refreshChatRoomOrders resets it to 0, reloadChatRoomOrders reuses it, and each successful page
 * moves it past the rows received. queryMessages and messageCallback form a separate path that
 * fetches one stored message and hands it to sendReadReceipt.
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
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomOrderList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ChatRoomOrderListView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class ChatRoomOrderPresenter {

    private ChatRoomOrderListView view;
    /**
     * Start row of the next page; only a successful response updates it, so after a failed request
     * the next load asks for the same row again.
     */
    private int rowOffset = 0;

    public void attachView(ChatRoomOrderListView view) {
        this.view = view;
    }


    // 加载订单聊天列表
    public void loadChatRoomOrders() {
        // Each load, paging included, clears the unread count of the same fixed session that the
        // receipt path uses.
        NIMClient.getService(MsgService.class).clearUnreadCount("aaaaaaaa", SessionTypeEnum.P2P);
        ChatRoomRequests.getChatRoomOrderList(20, rowOffset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatRoomOrderList>() {

                    @Override
                    public void onResult(RespChatRoomOrderList respHistoryOrderList) {
                        // rowStart 0 marks the first page; after a page starting at row 20 with 20
                        // orders the next request starts at 40.
                        boolean isRefresh = respHistoryOrderList.rowStart == 0;
                        rowOffset = respHistoryOrderList.rowStart + respHistoryOrderList.chatRoomOrderList.size();
                        view.showPagedData(respHistoryOrderList, isRefresh);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * Requests at most one message older than the anchor from createEmptyMessage, which has time
     * 0; the result goes to messageCallback.
     */
    public void queryMessages() {
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(createEmptyMessage(), QueryDirectionEnum.QUERY_OLD, 1, true)
                .setCallback(messageCallback);
    }


    private IMMessage createEmptyMessage() {
        return MessageBuilder.createEmptyMessage("aaaaaaaa", SessionTypeEnum.P2P, 0);
    }

    private RequestCallback<List<IMMessage>> messageCallback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> result, Throwable exception) {
            handleQueryResult(code, result, exception);
        }

        public void handleQueryResult(int code, List<IMMessage> result, Throwable exception) {
            if (result != null) {
                sendReadReceipt(result);
            }
        }
    };

    private void sendReadReceipt(List<IMMessage> messages) {
        // Takes the first element of the result; an empty list sends no receipt.
        IMMessage lastMessage = messages.isEmpty() ? null : messages.get(0);
        if (lastMessage != null) {
            NIMClient.getService(MsgService.class).sendMessageReceipt("aaaaaaaa", lastMessage);
        }
    }


    // 刷新聊天列表
    public void refreshChatRoomOrders() {
        rowOffset = 0;
        loadChatRoomOrders();
    }

    // 加载更多
    public void reloadChatRoomOrders() {
        loadChatRoomOrders();
    }
}
