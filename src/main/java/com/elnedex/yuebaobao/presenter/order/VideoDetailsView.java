/*
 * List view over RespVideoDetails with many separate callbacks: the video entity, heart, report,
 * reward, comment and share responses, plus three string channels for error, warning and info, and
 * access to its Android View.
 */
package com.elnedex.yuebaobao.presenter.order;

import android.view.View;

import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespReportVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespRewardVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespSendComment;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoDetails;

public interface VideoDetailsView extends ListDataView<RespVideoDetails> {


    /**
     * Receives a VideoListEntity directly rather than a network response, so the implementer can
     * show entity data without a request.
     */
    void showVideoEntity(VideoListEntity videoEntity);

    void showHeartVideo(RespHeartVideo respData);

    void showReportVideo(RespReportVedio respData);

    void showRewardVideo(RespRewardVideo respData);

    void showSendComment(RespSendComment respData);


    void showShare(RespShare respData);

    /**
     * Error, warning and info are three separate methods, which lets the implementer show each
     * severity differently.
     */
    void showVideoError(String error);

    void showVideoWarning(String warning);

    void showVideoInfo(String info);

    /**
     * Exposes the underlying Android View to whoever holds this contract.
     */
    View getView();

}
