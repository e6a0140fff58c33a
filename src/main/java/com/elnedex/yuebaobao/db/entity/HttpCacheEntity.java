/*
 * Pairs an API path with the JSON text of its response, with an optional id.
 */
package com.elnedex.yuebaobao.db.entity;

/**
 * The last response of one API path, kept as JSON to show before the network answers.
 */
public class HttpCacheEntity {
    /**
     * Nullable; the empty constructor leaves it null.
     */
    private Long id;
    /** 接口路径，作为查找的键 */
    private String httpUrl;
    /** 响应 JSON */
    private String httpResult;

    /**
     * Sets the id, path and response together.
     */
    public HttpCacheEntity(Long id, String httpUrl, String httpResult) {
        this.id = id;
        this.httpUrl = httpUrl;
        this.httpResult = httpResult;
    }

    public HttpCacheEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getHttpResult() {
        return httpResult;
    }

    public void setHttpResult(String httpResult) {
        this.httpResult = httpResult;
    }
}
