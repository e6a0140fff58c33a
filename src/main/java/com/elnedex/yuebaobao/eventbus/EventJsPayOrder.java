/*
 * Pairs an order id string with an int order number.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventJsPayOrder {
    public String orderId;
    public int orderNum;
}
