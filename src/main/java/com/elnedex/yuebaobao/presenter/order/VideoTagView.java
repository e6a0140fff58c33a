/*
 * Context view whose showData delivers one VideoListEntity, with a separate callback for
 * RespVideoTag data.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoTag;

public interface VideoTagView extends ContextDataView<VideoListEntity> {

    void showVideoTag(RespVideoTag respData);

}
