package com.elnedex.yuebaobao.net.cookie;

import b.l;
import b.m;
import b.s;

import java.util.Collections;
import java.util.List;

/**
 * Cooke空管理类
 */

public class NoOpCookieJar implements m {
    /**
     * Cookies from responses are dropped.
     */
    @Override
    public void a(s url, List<l> cookies) {

    }

    @Override
    public List<l> a(s url) {
        // Nothing is stored, so requests go out without cookies.
        return Collections.emptyList();
    }
}
