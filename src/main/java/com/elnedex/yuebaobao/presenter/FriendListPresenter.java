/*
 * Loads a user's friend list with a token and lets the viewer follow a friend, passing results to
 * a FriendListView on the main thread. setView and setUserIds must be called before
 * loadFriendList. The whole list is shown as a first page each time, and refresh repeats the same
 * load. attentionFriend calls view.clearFriends before the request and view.showEmpty whenever the
 * request ends; on success it calls view.loadFriends with "1", the position, true and the followed
 * user's id.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespFriendListByUser;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.FriendListView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 好友列表
 */
public class FriendListPresenter {

    private FriendListView view;
    private String userId;
    /**
     * Sent along with userId to fetchFriendListByUser; it is null until setUserIds runs.
     */
    private String token;

    public void setView(FriendListView view) {
        this.view = view;
    }

    public void setUserIds(String userId,String token) {
        this.userId = userId;
        this.token = token;
    }

    public void loadFriendList() {
        UserApi2.fetchFriendListByUser(userId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespFriendListByUser>() {
                    @Override
                    public void onResult(RespFriendListByUser resp) {
                        view.showPagedData(resp, true);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                        // Server failures show the server's message, while network errors below
                        // show a fixed string resource and ignore msg; both then call hideLoading.
                        ToastUtils.show(errMsg);
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                        view.hideLoading();
                    }
                });
        }

    /**
     * 关注用户
     */
    public void attentionFriend(String userId,final int position) {
        // The userId parameter shadows the field, so the follow request and the loadFriends
        // callback both use the argument, not the list owner set through setUserIds.
        view.clearFriends();
        UserApi.attentionUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAttention>() {
                    @Override
                    public void onResult(RespAttention resp) {
                        view.showEmpty();
                        view.loadFriends("1",position, true,userId);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                        view.showEmpty();
                        ToastUtils.show(errMsg);
                    }

                    @Override
                    public void showError(String msg) {
                        view.showEmpty();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    public void refresh() {
        loadFriendList();
    }
}
