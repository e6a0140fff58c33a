/*
 * Names one order appraise; because only 0 means increment, any other type value counts as a
 * decrement.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventCommentDetail {
    public String orderAppraiseId;
    /**
     * 0:评论数加一 其他:评论数减一
     */
    public int type;
}
