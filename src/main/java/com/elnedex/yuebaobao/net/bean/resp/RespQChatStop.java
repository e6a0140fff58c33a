/*
 * Holds an orderId together with an int score and an int flag.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespQChatStop {

    public String orderId;
    public int score;
    public int flag;

}
