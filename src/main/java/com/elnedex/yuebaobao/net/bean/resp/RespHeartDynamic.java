/*
 * Echoes the dynamic's id together with its like state after the request.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 动态点赞的返回
 */
public class RespHeartDynamic {

    public String dynamicId;
    /**
     * 是否点赞 "1"是 "0"否
     */
    public String isHeart;
}
