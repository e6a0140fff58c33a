/*
 * Callbacks an identity check presenter uses to toggle progress and to hand over the final
 * authentication response.
 */
package com.elnedex.yuebaobao.presenter.view;

import com.elnedex.yuebaobao.net.bean.resp.RespIDAuth;

/**
 * The identity check screen. IdAuthPresenter calls hideLoading when the uploads start and
 * showLoading when a step ends.
 */
public interface IdAuthView {

    void showLoading();

    void hideLoading();

    void showIdAuthResult(RespIDAuth result);
}
