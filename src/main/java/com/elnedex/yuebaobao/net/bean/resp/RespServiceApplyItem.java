/*
 * Holds a serviceId and an ApplyInfoEntity of application details, all as strings. These cover the
 * contact phone, video, audio and image URLs, the chat id, name and icon, a first-apply flag, and
 * tip and remark text.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespServiceApplyItem {

    public String serviceId;

    public ApplyInfoEntity applyInfo;

    public static class ApplyInfoEntity {
        public String authPhone;
        public String vedioUrl;
        public String audioUrl;
        public String imageUrl;
        public String chatId;
        public String serviceImage;
        public String chatName;
        public String chatIcon;
        public String serviceAudio;
        public String serviceVedio;
        public String isFirstApply;
        public String applyTip;
        public String serviceImageRemark;
    }
}
