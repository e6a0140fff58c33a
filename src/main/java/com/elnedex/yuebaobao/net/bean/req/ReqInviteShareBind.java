/*
 * Request carrying a list of media items, each a name and a string mediaType; options is created
 * eagerly but mediaList starts null, so assign a list before adding to it.
 */
package com.elnedex.yuebaobao.net.bean.req;

import java.util.List;

public class ReqInviteShareBind extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public List<MediaContent> mediaList;
    }

    public static class MediaContent {
        public String mediaName;
        public String mediaType;//1:图片 3:视频
    }
}
