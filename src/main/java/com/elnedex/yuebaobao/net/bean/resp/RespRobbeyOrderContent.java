/*
 * Names the order and carries the provider's public profile fields.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespRobbeyOrderContent {
    public String orderId;
    /** the provider's public profile */
    public String nickName;
    public String headImg;
    public String sex;
    public int age;
}
