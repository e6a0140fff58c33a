/*
 * Loads the contact list for a set userId and follows another user, delivering results to a
 * ContactListView on the main thread after network work on the io scheduler. setView and setUserId
 * must be called before loadContacts. There is no paging state, so refresh repeats the same full
 * load and the list is always shown as a first page. attentionUser calls view.clearContacts before
 * the request and view.showEmpty once the request ends, whatever the outcome; on success it hands
 * the position and sex back through view.loadContacts so the view can update that row.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ContactListView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 关注列表
 */
public class ContactListPresenter {

    private ContactListView view;
    /**
     * The user whose contacts are fetched; it is null until setUserId is called and is passed to
     * the API as is.
     */
    private String userId;

    public void setView(ContactListView view) {
        this.view = view;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void loadContacts() {
        UserApi.getMyContactList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespMyContactList>() {
                    @Override public void onResult(RespMyContactList resp) {
                        view.showPagedData(resp, true);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                        // Server-side failures show the server's message, while network errors
                        // below show a fixed string resource and ignore msg.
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

    public void refresh() {
        loadContacts();
    }

    /**
     * The userId parameter shadows the field, so the followed user is the argument, not the owner
     * of the list.
     */
    public void attentionUser(String userId,final int position,final int sex) {
        view.clearContacts();
        UserApi.attentionUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAttention>() {
                    @Override
                    public void onResult(RespAttention resp) {
                        view.showEmpty();
                        view.loadContacts("1",position,sex,true);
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
}
