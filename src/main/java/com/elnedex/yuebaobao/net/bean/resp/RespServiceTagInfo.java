/*
 * The skill tags on offer, each an id and its text, with a client-side selection flag that is
 * false after parsing.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 技能标签
 */
public class RespServiceTagInfo {

    public List<ServiceTagListBean> serviceTagList;

    public static class ServiceTagListBean {
        public String tagId;
        public String tagContent;
        /**
         * Not sent by the server: marks a chosen tag.
         */
        public boolean isSelected;
    }
}
