/*
 * Returns the id that the server gave the newly posted appraisal comment.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespOrderAppraiseComment {
    public String commentId;
}
