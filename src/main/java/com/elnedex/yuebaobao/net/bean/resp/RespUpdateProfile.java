/*
 * Result of a profile edit: the accepted avatar plus, for the avatar, nickname and description, a
 * status telling whether the new value awaits review. stateResult starts true through its
 * initialiser, so Gson, which runs the no-argument constructor, keeps true when the key is absent.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 修改资料的返回
 */
public class RespUpdateProfile {

    /**
     * True for a parsed server reply unless the reply says otherwise; the presenters set it to
     * false on a result they build themselves when the image upload gave no URL.
     */
    public boolean stateResult = true;
    public String headImg;
    /**
     * 待审核的头像
     */
    public String modifyHeadImg;
    /**
     * 头像审核状态, "2"/"3" while modifyHeadImg is pending.
     */
    public String modifyHeadImgStatus;
    /**
     * 昵称审核状态, "2" while the new nickname is pending.
     */
    public String modifyNickNameStatus;
    /**
     * 签名审核状态, "2"/"3" while the new description is pending.
     */
    public String modifyDescrStatus;
}
