/*
 * Carries order message entities to insert, the account they belong to, and a flag asking for an
 * update.
 */
package com.elnedex.yuebaobao.eventbus;

import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;

import java.util.List;

public class EventOrderMsg {
    public List<OrderMsgEntity> needInsert;
    public String msgAccount;
    public boolean needUpdate;
}
