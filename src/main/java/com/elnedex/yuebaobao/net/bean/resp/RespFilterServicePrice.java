/*
 * Holds one filter option per price tier, pairing the raw cap value in servicePrice with its
 * display text in priceName.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 筛选价格档: the price caps offered for one category, e.g. servicePrice "20" named "20以下".
 */
public class RespFilterServicePrice {

    public List<PriceListBean> priceList;

    public static class PriceListBean {
        public String servicePrice;
        public String priceName;
    }
}
