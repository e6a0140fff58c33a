/*
 * Loads a paged user list for an ActiveUserView. It uses the active-user endpoint when the
 * logged-in session marks the user as a service side ("1"), and the recommend-user endpoint
 * otherwise. setView must run first, because it fixes isService and stores the view that every
 * callback uses. Each request sends sex, rowStart and timestamp, and a successful response moves
 * rowStart past the rows it returned and replaces timestamp, so repeated loadMore calls walk
 * forward while refresh restarts from row 0. Requests run on the io scheduler and results arrive
 * on the Android main thread.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespActiveUserList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ActiveUserView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 活跃用户
 */
public class ActiveUserPresenter {

    private ActiveUserView view;
    private int sex = 0;
    private int rowStart;
    /**
     * Null until the first successful response, so the very first request sends a null timestamp;
     * refresh resets only rowStart, so later first-page requests still send the last timestamp
     * received.
     */
    private Long timestamp;
    private boolean isService;

    public void setView(ActiveUserView view) {
        this.view = view;
        // Any isService value other than the string "1", null included, leaves isService false and
        // selects the recommend-user branch.
        if (TextUtils.equals(AppSession.getLogin().isService, "1")) { // 服务方
            isService = true;
        } else { // 普通用户
            isService = false;
        }
    }

    /**
     * sex changes only through this setter; responses change only rowStart.
     */
    public void setSex(int sex){
        this.sex = sex;
    }

    public void loadActiveUsers() {

        Observable<RespActiveUserList> observable;// 加载活跃用户
        if (isService) { // 服务方 -- 活跃用户列表
             observable  = UserApi2.fetchActiveUserList(sex, rowStart, timestamp);
        } else { // 普通用户 -- 推荐用户列表
            observable  = UserApi2.fetchRecommendUserList(sex,rowStart,timestamp);
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespActiveUserList>() {
                    @Override
                    public void onResult(RespActiveUserList resp) {
                        // isFirst follows the rowStart echoed in the response rather than the
                        // field, so the first-page flag matches the page actually returned.
                        boolean isFirst = resp.rowStart == 0;
                        if (isService) {
                            // rowStart becomes the index after the last row received, e.g.
                            // rowStart 20 with 10 users gives 30. The next loadMore sends that
                            // value.
                            rowStart = resp.rowStart + resp.activeUserList.size();
                        } else {
                            // Non-service responses are counted by recommendUserList instead, so
                            // the two branches page over different lists.
                            rowStart = resp.rowStart + resp.recommendUserList.size();
                        }
                        timestamp = resp.timestamp;
                        view.showPagedData(resp, isFirst);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                        // rowStart 0 means no page has arrived yet, so this counts as a first-page
                        // failure.
                        if (rowStart == 0) {
                            view.showLoading();
                        } else {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void showError(String msg) {
                        if (rowStart == 0) {
                            view.showLoading();
                        } else {
                            view.hideLoading();
                        }
                    }
                });
    }

    public void refresh() {
        rowStart = 0;
        loadActiveUsers();
    }

    public void loadMore() {
        loadActiveUsers();
    }
}
