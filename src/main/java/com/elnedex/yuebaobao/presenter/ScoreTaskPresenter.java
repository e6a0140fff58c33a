/*
 * Fetches sign-in and score-task information, performs the sign-in and fetches task rewards
 * through UserApi2, then shows each result on ScoreTaskView. attachView has to run before
 * onResume, because onResume reads the per-user preferences that attachView opens. The
 * "VIDEO_DANMAKU_SHOW" flag works as a one-shot reload trigger: when it is stored as false, the
 * next onResume sets it back to true and reloads the task information.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreTask;
import com.elnedex.yuebaobao.net.bean.resp.RespTaskReward;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ScoreTaskView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScoreTaskPresenter implements BasePresenter<ScoreTaskView> {

    private ScoreTaskView view;
    private PreferenceHelper prefs;

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        // With a default of true, a missing key never triggers a reload; only a stored false does.
        // Example: flag false, so onResume writes true and calls requestScoreTask once, and the
        // next onResume finds true and does nothing.
        final boolean hasDanmakuShowed = prefs.getBoolean("VIDEO_DANMAKU_SHOW", true);
        if (!hasDanmakuShowed) {
            prefs.putBoolean("VIDEO_DANMAKU_SHOW", true);
            requestScoreTask();
        }
    }

    public void attachView(ScoreTaskView view) {
        this.view = view;
        // The preferences are keyed by the current user id, so the flag is kept separately for
        // each user.
        prefs = PreferenceHelper.init(this.view.getViewContext(), AppSession.getUserId());
    }

    public void requestScoreTask() {
        view.showLoading();

        // Every callback path calls view.hideLoading. This pairs with the showLoading call above,
        // so the view is reset whether the request succeeds, fails or hits a network error.
        UserApi2.fetchSignInInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespScoreTask>() {
                    @Override
                    public void onResult(RespScoreTask response) {
                        view.hideLoading();
                        view.showData(response);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        view.hideLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMessage) {
                        view.hideLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    public void requestSignIn() {
        view.showLoading();

        // Follows the same pattern as requestScoreTask: showLoading before the request and
        // hideLoading in every callback, with a successful result passed to showSignInResult.
        UserApi2.doSignIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespDoSignIn>() {
                    @Override
                    public void onResult(RespDoSignIn response) {
                        view.hideLoading();
                        view.showSignInResult(response);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        view.hideLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMessage) {
                        view.hideLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * Unlike the other two requests, this one calls no showLoading before it starts, while each of
     * its callbacks still calls hideLoading. taskType is passed unchanged to
     * UserApi2.fetchTaskReward.
     */
    public void requestTaskReward(String taskType) {
        UserApi2.fetchTaskReward(taskType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespTaskReward>() {
                    @Override
                    public void onResult(RespTaskReward response) {
                        view.hideLoading();
                        view.showTaskReward(response);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        view.hideLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMessage) {
                        view.hideLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }
}
