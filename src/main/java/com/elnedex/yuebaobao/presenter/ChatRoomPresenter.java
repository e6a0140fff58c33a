/*
 * Loads the chat room list for a view and keeps the latest list in a static cache shared by every
 * instance and by the static findChatRoom lookup. loadChatRoomList refills that cache on each
 * success before passing the list to the view. findChatRoom searches the cache by room id and asks
 * the server only when the room is not there, refilling the cache from the reply. The instance
 * methods can also follow one user or fetch a room's batch-follow list. They pass the caller's row
 * position back to the view so it can update that item, and all callbacks run on the Android main
 * thread.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespAllAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.api.ServicerApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ChatRoomListView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

public class ChatRoomPresenter implements BasePresenter<ChatRoomListView> {

    private ChatRoomListView view;
    /**
     * Last successful chat room list. Because it is static it outlives any one presenter, and it
     * stays null until a list has loaded.
     */
    public static RespChatRoomList cachedRoomList;

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }


    public void setView(ChatRoomListView view) {
        this.view = view;
    }

    public void loadChatRoomList() {
        view.showLoading();
        ChatRoomRequests
                .getChatRoomList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatRoomList>(RespChatRoomList.class.getSimpleName()) {
                    @Override
                    public void onResult(RespChatRoomList respChatRoomList) {
                        // The cache is replaced before the view is updated, so a findChatRoom
                        // started while the view handles the data already sees this list.
                        cachedRoomList = respChatRoomList;
                        view.showData(respChatRoomList);
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Object data) {
                        ToastUtils.show(message);
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // A network error only hides the indicator; unlike server failures,
                        // nothing is toasted.
                        view.hideLoading();
                    }
                });
    }

    /**
     * position is not sent with the request. It is handed back to showAttention so the view can
     * update that row, and failures of either kind are ignored without a message.
     */
    public void attentionUser(final String userId, final int position) {
        //关注用户
        UserApi.attentionUser(userId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ResultObserver<RespAttention>() {
                    @Override
                    public void onResult(RespAttention respAttention) {
                        view.showAttention(respAttention, position);
                        ToastUtils.show("已关注");
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Object data) {

                    }

                    @Override
                    public void showError(String errorMsg) {

                    }
                });
    }

    /**
     * Sends the room id together with the session's user id, and position goes back to
     * showAllAttention unchanged.
     */
    public void loadAttentionList(final String roomId, final int position) {
        //返回批量关注列表
        ServicerApi.batchAttentionUser(roomId, AppSession.getUserId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAllAttention>() {
                    @Override
                    public void onResult(RespAllAttention respAllAttention) {
                        view.showAllAttention(respAllAttention, position);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Object data) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * The room list has no paging offset, so refreshing is simply a full reload.
     */
    public void refresh() {
        loadChatRoomList();
    }


    //先在缓存的列表中查找，找不到再重新请求列表
    public synchronized static void findChatRoom(final String roomId, final RoomCallback callback) {
        if (cachedRoomList != null && !CollectionUtils.isEmpty(cachedRoomList.chatRoomList)) {
            for (RespChatRoomList.ChatRoomListEntity chatRoom : cachedRoomList.chatRoomList) {
                // TextUtils.equals treats two nulls as equal, so a null roomId matches a room
                // whose id is also null.
                if (TextUtils.equals(chatRoom.roomId, roomId)) {
                    callback.onRoomFound(chatRoom);
                    return;
                }
            }
        }
        ChatRoomRequests
                .getChatRoomList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatRoomList>(RespChatRoomList.class.getSimpleName()) {
                    @Override
                    public void onResult(RespChatRoomList respChatRoomList) {
                        // The reply replaces the cache even when it lacks the room, so later
                        // lookups scan this newer list.
                        cachedRoomList = respChatRoomList;
                        if (cachedRoomList != null && !CollectionUtils.isEmpty(cachedRoomList.chatRoomList)) {
                            for (RespChatRoomList.ChatRoomListEntity chatRoom : cachedRoomList.chatRoomList) {
                                if (TextUtils.equals(chatRoom.roomId, roomId)) {
                                    callback.onRoomFound(chatRoom);
                                    return;
                                }
                            }
                        }
                        // Each path of this observer ends in exactly one callback: the found room,
                        // or null when the reply lacks the room, holds no rooms, or the request
                        // fails.
                        callback.onRoomFound(null);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Object data) {
                        callback.onRoomFound(null);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        callback.onRoomFound(null);
                    }
                });
    }


    /**
     * Gets the lookup result, where chatRoom is null if the room could not be found or the list
     * could not be loaded.
     */
    public interface RoomCallback {
        void onRoomFound(RespChatRoomList.ChatRoomListEntity chatRoom);
    }

}
