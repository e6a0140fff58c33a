/*
 * Holds the fields passed from page script for a jump: button type as a string, topic id and name,
 * title, apply state, user id, share text, video id and room id.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * js传递数据跳转
 */
public class EventJsContent {

    /**
     * 按钮类型1. 去接单 2.去发单 3.去约会
     */
    public String type;
    /**
     * 话题id
     */
    public String serviceId;
    /**
     * 按钮标题
     */
    public String title;
    /**
     * 申请状态
     */
    public String applyState;
    /**
     * 用户id
     */
    public String userId;

    /**
     * 分享内容
     */
    public String shareContent;/**
     * 视频id
     */
    public String videoId;
    public String roomId;/**
     * 话题名称
     */
    public String serviceName;

}
