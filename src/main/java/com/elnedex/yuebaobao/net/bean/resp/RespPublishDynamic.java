package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The dynamic just published.
 */
public class RespPublishDynamic {
    public String dynamicId;
}
