/*
 * Request with city, lat and lng strings; unlike the other requests, its Option fields are private
 * and can only be set through setters.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqHomeTab extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        /**
         * No getters exist, so outside code can set city, lat and lng but can never read them
         * back.
         */
        private String city;
        private String lat;
        private String lng;

        public void setCity(String city) {
            this.city = city;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
