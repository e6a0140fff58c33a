/*
 * A video with its uploader, like state, and like, comment and view counts, plus one page of its
 * comments. rowStart and rows page the comments, and the entries reuse the video details comment
 * type.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 视频详情, paged by its comments.
 */
public class RespVedioAllDetail {

    public int rowStart;
    public int rows;
    public List<RespVideoDetails.VedioCommentListEntity> vedioCommentList;

    /**
     * The video itself, beside its comments.
     */
    public String vedioId;
    public String title;
    public String vedioName;
    public String vedioImage;
    public String userId;
    public String nickName;
    public String headImg;
    /**
     * 是否点赞 1是 0否
     */
    public String isHeart;
    public int heartNum;
    public int commentNum;
    public int viewCount;
}
