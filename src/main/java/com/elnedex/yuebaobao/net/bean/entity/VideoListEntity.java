/*
 * Describes one video item: its id, title, file name, cover and size, its author, the viewer's
 * attention and like state, and its counters.
 */
package com.elnedex.yuebaobao.net.bean.entity;

import java.io.Serializable;

/**
 * One video of a list. Serializable, as it goes into Bundles and ObjectCache.
 */
public class VideoListEntity implements Serializable {

    public String vedioId;
    public String title;
    /**
     * 视频文件名
     */
    public String vedioName;
    /**
     * 封面
     */
    public String vedioImage;
    public int vedioHeight;
    public int vedioWidth;
    /**
     * Not sent by the server: PublishVideoPresenter copies the tag of the request into it.
     */
    public String videoTagId;

    public String userId;
    public String nickName;
    public String headImg;
    /**
     * isService, isAttention and isHeart are all strings, so compare them as text values, not as
     * booleans.
     */
    public String isService;
    /**
     * 是否关注 1是 0否
     */
    public String isAttention;
    /**
     * 是否点赞 1是 0否
     */
    public String isHeart;
    /**
     * heartNum, commentNum, viewCount and rewardTotal are ints and read zero when the data leaves
     * them out.
     */
    public int heartNum;
    public int commentNum;
    public int viewCount;
    /**
     * 打赏次数
     */
    public int rewardTotal;
}
