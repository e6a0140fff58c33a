/*
 * Bundles changes to one order: its state, appraisal text and score, delete and clear flags, a
 * collect value held as a string, and a cancel reason.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventOrderState {
    public String orderId;
    public String orderState;
    public String serviceAppraise;
    public float appraiseScore;
    public boolean isDelete;
    public int type;
    public String isCollect;
    public boolean clearOrderMsg;
    public String cancelReason;
}
