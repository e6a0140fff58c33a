/*
 * Pages through a chat room's weekly income list and shows a seat card for a user, with profile
 * and follow actions. setView and setChatRoomId must run before loadIncomeList, because the
 * request reads chatRoomId and the callbacks call view. Each request runs on the io scheduler and
 * delivers on the main thread. rowStart is the only paging state and is set from each successful
 * response, so refresh resets it to 0 while loadMore reuses it. Picking a seat card menu entry
 * either opens the user's profile or follows the user, which posts an EventAttentionState on the
 * default EventBus.
 */
package com.elnedex.yuebaobao.presenter;

import android.view.Gravity;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.chatroom.friends.ChatSeatInfoPopWindow;
import com.elnedex.yuebaobao.presenter.order.ChatRoomIncomeListView;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatRoomIncomePresenter {
    private ChatRoomIncomeListView view;
    /**
     * Offset for the next page. Only a successful response and refresh write it, so a failed
     * request leaves it unchanged and the next loadMore asks for the same page again.
     */
    private int rowStart;
    private String chatRoomId;

    public void setView(ChatRoomIncomeListView view) {
        this.view = view;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void loadIncomeList() {
        // Asks for 20 rows starting at rowStart. The next offset is the server's echoed rowStart
        // plus the rows returned: a response with rowStart 20 and 15 entries sets rowStart to 35.
        // firstPage is true only when the echoed rowStart is 0.
        ChatRoomRequests.getChatRoomWeekIncomeList(chatRoomId, 20, rowStart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatRoomInComeList>() {
                    @Override
                    public void onResult(final RespChatRoomInComeList resp) {
                        boolean firstPage = resp.rowStart == 0;
                        rowStart = resp.rowStart + resp.costList.size();
                        view.showPagedData(resp, firstPage);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        // Failure handling depends on the stored offset. With nothing loaded yet
                        // (rowStart 0) the view gets showLoading, otherwise hideLoading, and the
                        // message is not shown. showError below follows the same rule.
                        if(rowStart==0) {
                            view.showLoading();
                        }else {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void showError(String msg) {
                        if(rowStart==0) {
                            view.showLoading();
                        }else {
                            view.hideLoading();
                        }
                    }
                });
    }

    public void refresh() {
        rowStart = 0;
        loadIncomeList();
    }

    /**
     * Fetches the anchor info for userid and opens the seat card on success. The failure and error
     * callbacks are empty, so a failed lookup shows nothing.
     */
    public void loadSeatInfo(final String userid) {
        ChatRoomRequests.getChatAnchorInfo(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatInfo>(RespChatInfo.class.getSimpleName()) {

                    @Override
                    public void onFailure(int code, String msg, Object data) {

                    }

                    @Override
                    public void showError(String msg) {

                    }

                    @Override
                    public void onResult(RespChatInfo resp) {
                        showSeatInfo(resp);
                    }
                });
    }

    public void loadMore() {
        loadIncomeList();
    }

    //关注
    protected void followUser(final String toUserId) {
        // Follows toUserId. On success it posts an EventAttentionState with isAttention "1" so
        // EventBus subscribers can react, then shows a fixed confirmation toast. A server failure
        // toasts the server message and a network error toasts R.string.net_error.
        UserApi.attentionUser(toUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAttention>(){
                    @Override
                    public void onResult(RespAttention resp) {
                        EventAttentionState event = new EventAttentionState();
                        event.isAttention = "1";
                        EventBus.getDefault().post(event);
                        ToastUtils.show("已关注");
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    private void showSeatInfo(final RespChatInfo resq) {
        // The pop-up is built from the view's context and centred over view.getView(), so the view
        // must still be attached when the response arrives.
        ChatSeatInfoPopWindow popSeat = new ChatSeatInfoPopWindow(view.getViewContext());
        popSeat.showSeat(null, 3, resq);
        // Alpha 0 makes the pop-up's background drawable fully transparent.
        popSeat.getBackground().setAlpha(0);
        popSeat.showAtLocation(view.getView(), Gravity.CENTER, 0, 0);
        popSeat.setMenuListener(new ChatSeatInfoPopWindow.OnMenuClickListener() {

            @Override
            public void menuDetails(View v) {
                // The clicked view's tag selects the action and must be a String: a null tag makes
                // the switch throw NullPointerException, and any other tag does nothing. Both
                // handled cases record a tracking event before acting on resq.userId.
                switch ((String) v.getTag()) {
                    case "MENU_INFO":
                        EventTracker.track(view.getViewContext(), "PersonalHomePageClick");
                        ActivityRouter.openOtherProfile(view.getViewContext(), resq.userId);
                        break;
                    case "MENU_ATTENTION":
                        EventTracker.track(view.getViewContext(), "ContributionListFollowClick");
                        followUser(resq.userId);
                        break;
                }
            }
        });
    }
}
