/*
 * Carries display data: hearUrl, nickName, price and direct strings plus an isDiamond flag; price
 * is text, not a number.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventShowRedEnvelope {
    public String hearUrl;
    public String nickName;
    public boolean isDiamond;
    public String price;
    public String direct;
}
