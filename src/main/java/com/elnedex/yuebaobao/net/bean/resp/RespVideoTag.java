/*
 * Lists the video tags on offer, each an id with its display text.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * The tags a video can be published under.
 */
public class RespVideoTag {
    public List<VedioTagBean> vedioTagList;

    public static class VedioTagBean {
        public String tagId;
        public String tagContent;
    }
}
