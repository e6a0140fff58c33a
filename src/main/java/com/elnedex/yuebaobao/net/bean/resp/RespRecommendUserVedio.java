/*
 * Wraps the recommended users' videos as a list of the shared VideoListEntity.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;

import java.util.List;

/**
 * Videos of users recommended to me.
 */
public class RespRecommendUserVedio {
    public List<VideoListEntity> vedioList;
}
