/*
 * Holds the data for one skill showcase page: a player's profile, the service's price and scores,
 * its tags and a list of appraisals. All of it sits in public fields with no behaviour. The two
 * nested types describe single tag entries and single appraisal entries. AppraiseListEntity itself
 * extends BaseResponseEntity, so each appraisal also carries the base response fields.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 技能 展示页响应
 */
public class RespSkillShow extends BaseResponseEntity {
    public String userId;
    public String serviceId;
    public String nickName;
    public int age;
    public String city;
    public String sex;
    public String headImg;
    public String img;
    /**是否可以陪玩 1：能，0：否*/
    public int isServicing;
    public int price;
    public float discount;
    /**服务单位 小时 */
    public String serviceUnit;
    public float averageScore;
    public int orderNum;
    public float appraiseScore;
    public int appraiseCount;
    public int audioTime;
    /**描述*/
    public String descr;
    /** 服务等级*/
    public String serviceLevel;
    public String showPath;
    public String isAttention;
    /**
     * 服务name
     */
    public String serviceName;

    public String vedio;
    public String serviceIcon;
    public String description;
    /**
     * 服务标签
     */
    public List<ServiceTagInfoBean> serviceTagInfo;

    public List<AppraiseListEntity> appraiseList;
    /**
     * 音频控制，是否正在播放
     */
    public boolean isPlayAudio;
    public String audio;
    /**
     * 陪玩最近一次的上线时间
     */
    public long latestLoginTime;
    public int rowStart;
    public int rows;

    /**
     * 服务标签
     */
    public static class ServiceTagInfoBean {
        /**
         * 标签内容
         */
        public String tagContent;
        /**
         * 标签唯一标识
         */
        public String tagId;
    }

    /**
     * Only the appraisal fields live here. Paging values such as rowStart and rows belong to the
     * outer response.
     */
    public static class AppraiseListEntity extends BaseResponseEntity {
        public String nickName;
        public String headImg;
        /**
         * 是否匿名
         */
        public String isAnonymous;
        public float appraiseScore;
        public String appraiseContent;
        public int heartCount;
        /**
         * 是否点赞
         */
        public String isHeart;
        /**
         * 评论的id
         */
        public String orderAppraiseId;
        /**
         * 评论的评论数量
         */
        public int commentCount;

        public String otoOrderId;
    }
}
