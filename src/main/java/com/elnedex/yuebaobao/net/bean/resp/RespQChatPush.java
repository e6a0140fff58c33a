/*
 * Declares no fields, so it carries no data and serves only as a type.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespQChatPush {
}
