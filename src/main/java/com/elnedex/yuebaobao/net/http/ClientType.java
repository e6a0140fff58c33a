package com.elnedex.yuebaobao.net.http;

/**
 * 目前支持的 client 类型
 */
public enum ClientType {
    /**
     * Each value selects its own cached client in HttpClientFactory.createClient.
     */
    COMMON,  //普通请求
    NO_CER  // 不设置证书
}
