/*
 * Holds two int codes, responseType and type, both zero when unset.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventLoginWechat {
    public int responseType;
    public int type;
}
