/*
 * Carries only the orderId of the order that the call finished.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 结束订单的返回
 */
public class RespFinishOrder {

    public String orderId;
}
