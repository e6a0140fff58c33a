/*
 * Panel action that records a tracking event and asks the server for assistant help on an IO
 * thread, with callbacks on the main thread. A successful result is left unused, a server failure
 * shows its message as a toast, and an error shows the generic network error string.
 */
package com.elnedex.yuebaobao.nim.session.action;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAssistantHelp;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpChatAction extends BaseAction {

    public HelpChatAction() {
        super(R.drawable.message_plus_help_chat_selector, R.string.input_panel_help_chat);
    }

    @Override
    public void onClick() {
        EventTracker.trackEvent(getActivity(), "YBBHelper_QuestionMark_Click");
        UserApi.getAssistantHelp().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespAssistantHelp>() {
            @Override
            public void onResult(RespAssistantHelp result) {

            }

            @Override
            public void onFailure(int code, String msg, Object result) {
                ToastUtils.show(msg);
            }

            @Override
            public void showError(String errorMsg) {
                ToastUtils.show(R.string.net_error);
            }
        });

    }
}
