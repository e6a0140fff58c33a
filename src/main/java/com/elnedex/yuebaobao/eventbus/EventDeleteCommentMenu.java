package com.elnedex.yuebaobao.eventbus;

/**
 * 删除评论菜单
 * 
 */
public class EventDeleteCommentMenu {
    /**
     * 0:translate，1:deleted
     */
    public int type;
}
