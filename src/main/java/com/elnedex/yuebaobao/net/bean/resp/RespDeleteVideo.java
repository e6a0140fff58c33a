/*
 * Carries only a vedioId string, with no status field.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespDeleteVideo {

    public String vedioId;
}
