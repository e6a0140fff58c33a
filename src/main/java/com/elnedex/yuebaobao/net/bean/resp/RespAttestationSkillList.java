/*
 * Same two-level shape as RespAllSkillCategory: each SeviceListBean carries a summary, two image
 * strings and its serviceList, and every ServiceListBean holds an applyState string in place of a
 * selection flag.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 可认证的技能, grouped by category. seviceList keeps the server's spelling.
 */
public class RespAttestationSkillList {

    public List<SeviceListBean> seviceList;

    public static class SeviceListBean {
        public String summary;
        public String summaryImg;
        public String summaryImgNew;
        public List<ServiceListBean> serviceList;

        public static class ServiceListBean {
            public String serviceId;
            public String serviceName;
            public String serviceIcon;
            /**
             * 申请状态 "1" 已开通, "2"/"3" 申请中
             */
            public String applyState;
        }
    }
}
