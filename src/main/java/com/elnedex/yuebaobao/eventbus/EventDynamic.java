/*
 * Carries a dynamic id, a type code choosing between comment and like, and both count fields.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventDynamic {
    public String dynamicId;
    /**
     * 1:评论数 2:点赞数
     */
    public int type;
    public int commentNum;
    public int headNum;
}
