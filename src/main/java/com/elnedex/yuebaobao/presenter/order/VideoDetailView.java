/*
 * Paged view over RespVedioAllDetail, with callbacks for heart, report and send-comment responses,
 * a string error callback, and a list loading pair.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespHeartVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespReportVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespSendComment;
import com.elnedex.yuebaobao.net.bean.resp.RespVedioAllDetail;

public interface VideoDetailView extends PagedView<RespVedioAllDetail> {


    void showHeartVideo(RespHeartVideo respData);

    void showReportVideo(RespReportVedio respData);

    void showSendComment(RespSendComment respData);

    void showVideoError(String error);


    /**
     * This loading pair is declared separately from any loading methods inherited from PagedView,
     * so the list indicator can be driven on its own.
     */
    void showListLoading();

    void hideListLoading();
}
