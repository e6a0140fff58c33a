/*
 * Declares the callbacks a chat presenter uses to drive the quick chat screen. An implementation
 * only renders. When each callback fires is decided by the caller. Match start and match success
 * carry the server answer and the notice message that the screen shows.
 */
package com.elnedex.yuebaobao.presenter.order;

import android.content.Context;

import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatMatch;

/**
 * The quick chat call screen driven by ChatPresenter: matching, the call panel, the countdown,
 * gift envelopes and the pay prompts.
 */
public interface ChatRoomView {

    void onMatchStart(RespQChatMatch matching);

    /**
     * A gift envelope was queued in the presenter; the view polls it.
     */
    void playNextGift();

    void onPaySuccess();

    void dismissHangUpDialog();

    void hidePayViews();

    void dismissPayDialog();

    void updateProgress(float progress);

    void updateChatTime(int leftMillis, int totalLeft);

    void onMatchSuccess(SystemNoticeMsgEntity noticeMsg);

    void showPayDialog();

    void showPayTip();

    void showChatPanel(boolean withTimer);

    void closePage();

    void showLoading();

    void hideLoading();

    void showEmptyView();

    void showResult(Object result);

    Context getViewContext();
}
