/*
 * Home-screen payload made of banners, service buttons, grouped service listings, recent orders
 * and a ranking strip, each a list of small public-field beans. It extends BaseResponseEntity,
 * unlike the other top-level responses here, and the room list response reuses its BannerBean.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 描述:首页三个tab
 */
public class RespHomeTab extends BaseResponseEntity {
    public List<BannerBean> banner;
    public List<BtnListEntity> btnList;
    public List<ServiceListEntityX> serviceList;
    public List<OrderListBean> orderList;
    public List<RankListExEntity> rankListEx;

    public static class RankListExEntity {
        public String headImg;
        public String nickName;
    }

    public static class BtnListEntity {
        public String serviceId;
        public String serviceName;
        public String serviceSmallIcon;
        public String serviceImg;
    }

    public static class ServiceListEntityX {

        public String serviceId;
        public String serviceName;
        /**
         * A nested list with the same name: the outer entry groups one service id, and the inner
         * list holds per-user entries under it.
         */
        public List<ServiceListEntity> serviceList;

        public static class ServiceListEntity {
            public String headImg;
            public String nickName;
            public String serviceLevel;
            /**
             * Floats, so fractional prices and discounts are kept, whereas RespChatInfo stores
             * price as an int.
             */
            public float discount;
            public float price;
            public String serviceUnit;
            public String userId;
        }
    }

    public static class BannerBean {
        public String img;
        public String title;
        public String link_to;
        public String link_type;
        public String showUserType;
    }

    public static class OrderListBean {
        public String userId;
        public String nickName;
        public String serviceName;
    }
}
