package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 视频详情, paged by its comments.
 */
public class RespVedioAllDetail {

    public int rowStart;
    public int rows;
    public List<RespVideoDetails.VedioCommentListEntity> vedioCommentList;
}
