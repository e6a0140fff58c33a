/*
 * Describes the current system red envelope: its id, the sender's id, nickname and avatar, a
 * description, and its state.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 系统红包信息
 */
public class RespRedEnvelopeInfo {

    /**
     * Also the red envelope's time in milliseconds.
     */
    public long systemRedPackageId;
    public String systemRedPackageUserId;
    public String systemRedPackageNickName;
    public String systemRedPackageHeadImg;
    public String systemRedPackageDescription;
    /**
     * 红包状态, "2" 已抢完
     */
    public String systemRedPackageState;
}
