/*
 * Names the cache policies a request can ask for. Each constant overrides toString to return a
 * fixed lowercase key; for example, CACHE_ELSE_NETWORK yields "cache_else_network".
 */
package com.elnedex.yuebaobao.net.http;

public enum CacheMode {
    FORCE_NETWORK {
        @Override
        public String toString() {
            return "force_network";
        }
    },
    /**
     * 只从缓存获取
     */
    FORCE_CACHE {
        @Override
        public String toString() {
            return "force_cache";
        }
    },
    /**
     * 先缓存再网络
     */
    CACHE_ELSE_NETWORK {
        @Override
        public String toString() {
            return "cache_else_network";
        }
    },
    /**
     * 有网络时使用网络数据，没网络时使用缓存
     */
    NETWORK_ELSE_CACHE {
        @Override
        public String toString() {
            return "network_else_cache";
        }
    },
    DEFAULT {
        @Override
        public String toString() {
            return "default";
        }
    };

    /**
     * Only defers to Enum.toString. All five constants override it again, so it never decides the
     * output.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
