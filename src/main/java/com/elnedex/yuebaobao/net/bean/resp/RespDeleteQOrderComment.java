/*
 * Declares no fields, so an instance holds no response data.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespDeleteQOrderComment {
}
