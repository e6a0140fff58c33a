package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 拉黑/取消拉黑的返回
 */
public class RespBlackResult {

    /**
     * 拉黑状态 "1" 已拉黑
     */
    public String blackState;
}
