/*
 * Updates a chat room's name, portrait and notice, and uploads the chat SDK's log files after the
 * user confirms a dialog. The room update calls hideLoading before the request and showLoading in
 * each ending callback on the main thread. The log upload runs without waiting for results: the
 * confirm button calls uploadLogFiles, which starts one independent upload per non-empty log file,
 * and each upload's outcome is discarded.
 */
package com.elnedex.yuebaobao.presenter;

import android.content.DialogInterface;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.api.UploadApi;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateChatRoomInfo;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ApplyChatRoomView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.io.File;

public class ChatRoomLogPresenter implements BasePresenter<ApplyChatRoomView> {
    private ApplyChatRoomView view;

    public ChatRoomLogPresenter() {
    }

    public void setView(ApplyChatRoomView view) {
        this.view = view;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * The four values go to the request unchanged; on success showLoading runs before the view
     * gets the update result.
     */
    public void updateChatRoomInfo(String serviceId, String roomName, String roomPortrait, String roomNotice) {
        view.hideLoading();
        ChatRoomRequests.updateChatRoomInfo(serviceId, roomName, roomPortrait, roomNotice)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespUpdateChatRoomInfo>() {
                    @Override
                    public void onResult(RespUpdateChatRoomInfo respUpdateChatRoomInfoSingleResponseData) {
                        view.showLoading();
                        view.showChatRoomUpdate(respUpdateChatRoomInfoSingleResponseData);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.showLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.showLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * The dialog takes its context from the view, so setView must have been called; the click
     * listener ignores its dialog and which arguments and starts the upload.
     */
    public void showUploadLogDialog() {
        DialogHelper.createConfirmDialog(view.getViewContext(), "开始上传聊天室日志文件", "确定", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uploadLogFiles();
            }
        }).show();
    }

    /**
     * Each of the three files under the fixed base path is checked on its own, so a missing or
     * zero-length file only skips that file. The checks run on the calling thread, while the
     * uploads run on the io scheduler.
     */
    private void uploadLogFiles() {
        //上传日志文件
        String path = "/sdcard/com.example.app/";
        File file1 = new File(path + "nim/log/nim_sdk.log");
        File file2 = new File(path + "nim/log/nrtc_engine.log");
        File file3 = new File(path + "nim/log/nrtc_net.log");
        if (file1.exists() && file1.length() > 0) {
            uploadLogFile(file1);
        }
        if (file2.exists() && file2.length() > 0) {
            uploadLogFile(file2);
        }
        if (file3.exists() && file3.length() > 0) {
            uploadLogFile(file3);
        }
    }

    /**
     * Subscribes with an empty success action and an error action with an empty body, so the
     * upload result is dropped and a failure never reaches the user. No observeOn is set, so both
     * actions run on the io thread.
     */
    private void uploadLogFile(File logFile) {
        UploadApi.uploadFile(logFile.getAbsolutePath())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(rx.functions.Actions.empty(), new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

}
