/*
 * The recommended providers for the home page, each with a name, a cover image, and a video or
 * image address in vedio.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 首页推荐配置: the recommended providers, one page each.
 */
public class RespRecommendConfig {

    public List<ShareMoreEntity> shareMore;

    public static class ShareMoreEntity {
        public String userId;
        public String nickName;
        public String image;
        /**
         * 视频地址, or an image when it is not a video.
         */
        public String vedio;
    }
}
