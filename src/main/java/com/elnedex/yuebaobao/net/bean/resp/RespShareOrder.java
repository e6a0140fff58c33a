package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 分享订单的返回. A share result, so it goes to the views' showShareResult too.
 */
public class RespShareOrder extends RespShare {
}
