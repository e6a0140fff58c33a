/*
 * Two-level tree: list holds one ListEntity per category with a summary and image, and each
 * category's serviceList holds its ServiceListEntity items; isSelect starts false on every new
 * item, so nothing is chosen until code sets it.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 全部技能分类
 */
public class RespAllSkillCategory {

    public List<ListEntity> list;

    public static class ListEntity {
        public String summary;
        public String summaryImgNew;
        public List<ServiceListEntity> serviceList;

        public static class ServiceListEntity {
            public String serviceId;
            public String serviceName;
            public String serviceIcon;
            /**
             * Not sent by the server: the picker marks the chosen type with it.
             */
            public boolean isSelect;
        }
    }
}
