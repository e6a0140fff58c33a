/*
 * Reply to an identity verification submission, carrying only the resulting state.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespIDAuth {
    /**
     * The verification state after the submission ("3" under review, "1" passed).
     */
    public String isVeritified;
}
