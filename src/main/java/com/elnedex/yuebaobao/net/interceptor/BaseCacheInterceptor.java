/*
 * Shared base for the cache-aware interceptors. It reads a cache mode from the "KEY_HEADER_CACHE"
 * request header. It also looks up a stored response for a request in an OkHttp Cache, reaching
 * its private disk cache and entry types through reflection. Subclasses call getCacheStrategy to
 * choose between cache and network, and getCachedResponse to test for a stored entry or fall back
 * to one.
 */
package com.elnedex.yuebaobao.net.interceptor;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

import com.elnedex.yuebaobao.net.http.CacheMode;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Cache Interceptor基类
 */
public abstract class BaseCacheInterceptor implements Interceptor {
    /**
     * 获取请求缓存策略
     * @param request 请求
     * @return 缓存策略
     */
    protected CacheMode getCacheStrategy(Request request){
        // A request without this header yields null, which parseStrategy maps to DEFAULT.
        String cache_mode = request.header("KEY_HEADER_CACHE");
        return parseStrategy(cache_mode);
    }

    /**
     * 解析缓存策略
     * @param strategy 缓存策略值
     * @return 转成缓存策略
     */
    private static CacheMode parseStrategy(String strategy){
        // Both a null and an empty header value select DEFAULT.
        if (TextUtils.isEmpty(strategy)){
            return CacheMode.DEFAULT;
        }else {
            // The trimmed header is compared with each constant's trimmed toString(). Surrounding
            // spaces are ignored, but the match is case-sensitive.
            if (strategy.trim().equals(CacheMode.CACHE_ELSE_NETWORK.toString().trim())) {
                return CacheMode.CACHE_ELSE_NETWORK;
            } else if (strategy.trim().equals(CacheMode.NETWORK_ELSE_CACHE.toString().trim())) {
                return CacheMode.NETWORK_ELSE_CACHE;
            } else if (strategy.trim().equals(CacheMode.FORCE_CACHE.toString().trim())) {
                return CacheMode.FORCE_CACHE;
            } else if (strategy.trim().equals(CacheMode.FORCE_NETWORK.toString().trim())) {
                return CacheMode.FORCE_NETWORK;
            } else {
                // Any value that matches no constant falls back to DEFAULT rather than failing.
                return CacheMode.DEFAULT;
            }
        }
    }

    /**
     * 根据请求查找本地缓存（通过反射读取缓存内部的磁盘缓存）
     *
     * @param cache          缓存
     * @param requestWrapper 请求
     * @return 缓存的响应，没有时为null
     */
    @Nullable
    protected Response getCachedResponse(okhttp3.Cache cache, Request requestWrapper) {
        // The lookup is done reflectively on the cache object's runtime class.
        Class cacheClass = cache.getClass();
        try {
            // Uses Cache's own private key derivation, so the key matches the one the cache used
            // when it stored the entry.
            Method urlToKey = cacheClass.getDeclaredMethod("urlToKey", Request.class);
            urlToKey.setAccessible(true);
            String key = (String) urlToKey.invoke(cache, requestWrapper);
            Field cacheField = cacheClass.getDeclaredField("cache");
            cacheField.setAccessible(true);
            // The private "cache" field holds the DiskLruCache that backs the Cache.
            okhttp3.internal.cache.DiskLruCache diskCache = (okhttp3.internal.cache.DiskLruCache) cacheField.get(cache);
            // An empty key means there is nothing to look up, and null tells callers that no cache
            // exists.
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            // get returns null when no entry exists for the key.
            okhttp3.internal.cache.DiskLruCache.Snapshot snapshot = diskCache.get(key);
            if (snapshot == null) {
                return null;
            }
            // Reads the snapshot's first stream, which is what the Entry constructor parses.
            okio.Source source = snapshot.getSource(0);
            if (source == null) {
                return null;
            }
            // The nested class "okhttp3.Cache$Entry" is loaded by name. Its constructor takes that
            // source, and its response method takes the snapshot.
            Class<?> entryClass = Class.forName("okhttp3.Cache$Entry");
            Constructor entryConstructor = entryClass.getDeclaredConstructor(okio.Source.class);
            if (entryConstructor == null) {
                return null;
            }
            entryConstructor.setAccessible(true);
            Object entry = entryConstructor.newInstance(source);
            Method responseMethod = entryClass.getMethod("response", okhttp3.internal.cache.DiskLruCache.Snapshot.class);
            responseMethod.setAccessible(true);
            // The Response is rebuilt from the parsed entry, with its body read from the same
            // snapshot.
            return responseMethod == null ? null : (Response) responseMethod.invoke(entry, snapshot);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // Callers treat null as "no cached response".
        return null;
    }
}
