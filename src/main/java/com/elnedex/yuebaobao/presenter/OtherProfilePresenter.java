/*
 * Drives the profile screen of another user. It fetches that user's profile and the share payload,
 * follows and unfollows, and changes blacklist state, each as an RxJava request run on the io
 * scheduler with results delivered to the OtherProfileView on the Android main thread. The target
 * user id is fixed at construction and reused by loadProfile and toggleFollow. The view arrives
 * later through setView and must be set before any request method runs, since every callback uses
 * it. Server failures show the server message as a toast, and transport errors show the net_error
 * string.
 */
package com.elnedex.yuebaobao.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackResult;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.OtherProfileView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.ToastUtils;

public class OtherProfilePresenter implements BasePresenter<OtherProfileView> {
    private OtherProfileView view;
    /**
     * Final and set only by the constructor; loadProfile and toggleFollow both read it, and
     * toggleFollow does nothing when it is empty.
     */
    private final String userId;

    public OtherProfilePresenter(String userId) {
        this.userId = userId;
    }

    @Override
    public void onResume() {

    }

    public void setView(OtherProfileView view) {
        this.view = view;
    }

    /**
     * Calls showLoading before the request; every outcome (result, failure or network error) ends
     * with hideLoading, so the two always pair up.
     */
    public void loadProfile() {
        view.showLoading();
        UserApi.getOtherProfile(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOtherProfile>() {
                    @Override
                    public void onFailure(int resultCode, String message, Object data) {
                        ToastUtils.showToast(message);
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String error) {
                        ToastUtils.showToast(R.string.net_error);
                        view.hideLoading();
                    }

                    @Override
                    public void onResult(RespOtherProfile resp) {
                        // hideLoading runs before showData, so the view is updated even if
                        // showData throws.
                        view.hideLoading();
                        view.showData(resp);
                    }
                });
    }

    /**
     * Fetches share content without touching the loading state; only a successful result reaches
     * the view, and both error paths end at a toast.
     */
    public void loadShare() {
        UserApi2.share().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespShare>() {
            @Override
            public void onFailure(int resultCode, String message, Object data) {
                ToastUtils.showToast(message);
            }

            @Override
            public void showError(String error) {
                ToastUtils.showToast(R.string.net_error);
            }

            @Override
            public void onResult(RespShare resp) {
                view.showShareResult(resp);
            }
        });
    }

    @Override
    public void onPause() {

    }

    /**
     * Takes the user id as a parameter, and toggleFollow passes the userId field. On success the
     * view gets the response with "1" as the second argument, against "2" from unfollow, so
     * showAttentionResult can tell the two actions apart by that argument alone.
     */
    private void follow(String userId) {
        UserApi.attentionUser(userId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespAttention>() {
            @Override
            public void onResult(RespAttention resp) {
                view.showAttentionResult(resp, "1");
            }

            @Override
            public void onFailure(int resultCode, String message, Object data) {
                ToastUtils.showToast(message);
            }

            @Override
            public void showError(String error) {
                ToastUtils.showToast(com.elnedex.yuebaobao.R.string.net_error);
            }
        });
    }

    /**
     * Same flow as follow but calls the cancel endpoint and tags the result "2"; it runs only from
     * the confirm dialog built in toggleFollow.
     */
    private void unfollow(String userId) {
        UserApi.cancelAttentionUser(userId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespAttention>() {
            @Override
            public void onResult(RespAttention resp) {
                view.showAttentionResult(resp, "2");
            }

            @Override
            public void onFailure(int resultCode, String message, Object data) {
                ToastUtils.showToast(message);
            }

            @Override
            public void showError(String error) {
                ToastUtils.showToast(com.elnedex.yuebaobao.R.string.net_error);
            }
        });
    }

    /**
     * blackState is passed to the server unchanged; the view gets the raw RespBlackResult and decides
     * what it means.
     */
    public void updateBlacklist(String toUserId, int blackState) {
        // Unlike loadProfile, showBlackResult runs before hideLoading on success; each of the
        // three outcomes still ends with hideLoading.
        view.showLoading();
        UserApi.setBlackState(toUserId, blackState).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespBlackResult>() {
            @Override
            public void onResult(RespBlackResult obj) {
                view.showBlackResult(obj);
                view.hideLoading();
            }

            @Override
            public void onFailure(int resultCode, String message, Object data) {
                view.hideLoading();
                ToastUtils.showToast(message);
            }

            @Override
            public void showError(String error) {
                view.hideLoading();
                ToastUtils.showToast(R.string.net_error);
            }
        });
    }

    /**
     * isFollowed is the current state as a string: "1" means already followed, so the call asks
     * for confirmation before unfollowing, and any other non-empty value follows right away.
     * Example: toggleFollow("0") calls follow(userId) with no dialog. An empty state or an empty
     * userId returns without any request.
     */
    public void toggleFollow(final String isFollowed) {
        if (TextUtils.isEmpty(isFollowed) || TextUtils.isEmpty(userId)) {
            return;
        }

        if (TextUtils.equals("1", isFollowed)) {
            // The dialog needs the view's Context, so setView must have run first; the first click
            // listener is empty, so only the second listener leads to unfollow.
            DialogHelper.createTwoButtonDialog(view.getViewContext(),
                    "取消关注后就不再是好友关系了呦，\n确定取消么？",
                    "再观察一下", "不再关注",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unfollow(userId);
                        }
                    }).show();
        } else {
            follow(userId);
        }
    }
}
