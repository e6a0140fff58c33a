/*
 * Application request with service id, image, video, audio and audio time, description,
 * first-apply flag, SMS code and phone; even the audio time and the flag are strings.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqApplyServicer extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String serviceId;
        public String serviceImage;
        public String serviceVedio;
        public String serviceAudio;
        public String serviceAudioTime;
        public String serviceDescription;
        public String isFirstApply;
        public String sms;
        public String phone;
    }
}
