/*
 * Backs a chat room info screen. It pages through the room's income list and, for a chosen user,
 * shows a seat popup whose menu can follow that user or open their profile. setRoomId must be
 * called before loading, because every page request sends the stored room id. offset tracks the
 * next row across refresh and loadNextPage. A successful follow is posted on the default EventBus
 * with isAttention set to "1", so other subscribers can react, and it is also toasted.
 */
package com.elnedex.yuebaobao.presenter;

import android.view.Gravity;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ChatRoomIncomeView;
import com.elnedex.yuebaobao.ui.widget.pop.FriendSeatPopupWindow;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class RoomInfoPresenter {
    private ChatRoomIncomeView view;
    private String roomId;
    /**
     * Next row to request. refresh sets it to 0, and each received page moves it past its rows.
     */
    private int offset = 0;

    public void setView(ChatRoomIncomeView view) {
        this.view = view;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void loadInComeList() {
        ChatRoomRequests.getChatRoomIncomeList(roomId, offset)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatRoomInComeList>() {
                    @Override
                    public void onResult(RespChatRoomInComeList respChatRoomInComeList) {
                        // rowStart 0 marks a first page, and then the view is told to clear its
                        // existing rows.
                        boolean clearExist = respChatRoomInComeList.rowStart == 0;
                        // For example, rowStart 0 with 20 rows gives 20, so the next loadNextPage
                        // asks from row 20.
                        offset = respChatRoomInComeList.rowStart + respChatRoomInComeList.costList.size();
                        view.showPagedData(respChatRoomInComeList, clearExist);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Object data) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // The error text itself is toasted instead of a fixed string.
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    public void refresh() {
        offset = 0;
        loadInComeList();
    }

    /**
     * Paging is carried entirely by offset, so the next page is just another load from the current
     * offset.
     */
    public void loadNextPage() {
        this.loadInComeList();
    }

    /**
     * Failures are silent, and a success opens the seat popup.
     */
    public void loadRoomInfo(String userId) {
        ChatRoomRequests.getChatAnchorInfo(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatInfo>(RespChatInfo.class.getSimpleName()) {
                    @Override
                    public void onFailure(int errorCode, String message, Object data) {

                    }

                    @Override
                    public void showError(String errorMsg) {

                    }

                    @Override
                    public void onResult(RespChatInfo respChatInfo) {
                        showSeatPopup(respChatInfo);
                    }
                });
    }

    private void showSeatPopup(final RespChatInfo chatInfo) {
        // The popup is built with the view's context and then centred over the view's own view,
        // with its background alpha set to 0.
        FriendSeatPopupWindow mFriendSeatPopupWindow = new FriendSeatPopupWindow(view.getViewContext());
        mFriendSeatPopupWindow.show(null, 3, chatInfo);
        mFriendSeatPopupWindow.getBackground().setAlpha(0);
        mFriendSeatPopupWindow.showAtLocation(view.getView(), Gravity.CENTER, 0, 0);
        mFriendSeatPopupWindow.setMenuListener(new FriendSeatPopupWindow.MenuDetailsListener() {

            @Override
            public void menuDetails(View v) {
                // Each menu item carries its action as a String tag. A tag that matches no case is
                // ignored, and a null tag would make the switch throw.
                String type = (String) v.getTag();
                switch (type) {
                    case "MENU_ATTENTION":
                        //关注
                        attentionUser(chatInfo.userId);
                        break;
                    case "MENU_INFO":
                        //资料
                        ActivityRouter.openOtherProfile(view.getViewContext(), chatInfo.userId);
                        break;
                }
            }
        });
    }

    /**
     * Success is not reported to the view. It is posted as an EventAttentionState event and
     * toasted, while failures toast the server's message or the network error string.
     */
    protected void attentionUser(String userId) {
        UserApi.attentionUser(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAttention>() {
                    @Override
                    public void onResult(RespAttention respAttention) {
                        EventAttentionState state = new EventAttentionState();
                        // isAttention is a String, and "1" is the value posted after a successful
                        // follow.
                        state.isAttention = "1";
                        EventBus.getDefault().post(state);
                        ToastUtils.show("已关注");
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
}
