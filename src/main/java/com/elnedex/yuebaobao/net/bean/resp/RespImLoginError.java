/*
 * Pairs the user id with a new IM password issued after a failed login.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 云信登录失败上报的返回: a fresh IM password to log in with.
 */
public class RespImLoginError {

    public String userId;
    public String imPwd;
}
