/*
 * Cookie jar that discards every cookie from responses and attaches none to requests, so no cookie
 * state survives between calls.
 */
package com.elnedex.yuebaobao.net.cookie;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.Collections;
import java.util.List;

/**
 * Cooke空管理类
 */

public class NoOpCookieJar implements CookieJar {
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Returns an empty, immutable list on every call.
        return Collections.emptyList();
    }
}
