/*
 * Pairs a source-page code with an edit-mode flag; an unset type reads 0, which cannot be told
 * apart from the first listed page.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventCheckAllDelete {
    /**
     * 发送页 0:MakeOrderRecordNewActivity 1:QuicklyChatOrderListActivity 2:ServiceQuicklyChatOrderListActivity
     */
    public int type;
    /**
     * 是否编辑状态
     */
    public boolean isCompile;
}
