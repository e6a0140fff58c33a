/*
 * Base RxJava subscriber that sorts a failure into server, network, parse, business or other
 * errors. It calls the matching overridable hook and then the abstract showError or onFailure;
 * subclasses also supply onNext. It can also drop duplicate requests. With deduplication on, a
 * static map keyed by tag marks the tag busy in onStart, and onCompleted, onError or an
 * unsubscribe mark it free again. A second subscriber whose tag is still busy unsubscribes itself
 * at start.
 */
package com.elnedex.yuebaobao.net.http.subscriber;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.elnedex.yuebaobao.net.error.ApiException;
import com.elnedex.yuebaobao.net.error.NetworkException;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 处理返回实体及错误
 * 不处理业务逻辑
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {
    /**
     * Shared by every instance. A tag maps to true while a request with that tag is running.
     * Entries are never removed, only reset to false.
     */
    private static Map<Object, Boolean> pendingRequests = new HashMap<>();//静态变量存请求列表
    private boolean dedupeEnabled = false;//此次请求是否需要去重
    private Object requestTag = null;

    /**
     * Leaves deduplication off, so onStart, onCompleted and onError never touch the shared map.
     */
    public ResponseSubscriber() {
    }

    public ResponseSubscriber(boolean dedupeEnabled, Object tag) {
        this.dedupeEnabled = dedupeEnabled;
        // Registers an unseen tag as idle. An existing entry keeps its value, so a tag that is
        // still busy stays busy. A null tag works because HashMap accepts null keys.
        if (!pendingRequests.containsKey(tag)) {
            pendingRequests.put(tag, false);
        }
        requestTag = tag;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (dedupeEnabled) {
            // Unboxes the stored Boolean. The constructor's registration guarantees an entry for
            // the tag whenever dedupeEnabled is true.
            if (pendingRequests.get(requestTag)) {
                // Nothing has been added to this subscriber yet, so this does not reset the tag.
                // The earlier request keeps its busy flag.
                unsubscribe();
            } else {
                pendingRequests.put(requestTag, true);
                // An unsubscribe before completion or error clears the tag too.
                add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        pendingRequests.put(requestTag, false);
                    }
                }));
            }
        }
    }

    @Override
    public void onCompleted() {
        if (dedupeEnabled) {
            // A subclass that overrides this method without calling super leaves the tag busy
            // until the unsubscribe action runs.
            pendingRequests.put(requestTag, false);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (dedupeEnabled) {
            pendingRequests.put(requestTag, false);
        }
        // The tag is freed before the error is dispatched, so a retry started from an error hook
        // is not treated as a duplicate.
        dispatchError(e);
    }

    /**
     * 服务器返回错误结果
     */
    public void onResultError(int errCode, String errMsg, Object data) {
        onFailure(errCode, errMsg, data);
    }

    /**
     * 显示异常信息
     */
    public void showThrowable(Throwable throwable) {
        // getMessage can be null, so showError implementations must accept null.
        showError(throwable.getMessage());
    }

    /**
     * 数据解析异常 需要使用的时候实现
     */
    public void onParseError(Throwable throwable) {
    }

    /**
     * 业务异常 需要使用的时候实现
     */
    public void onBusinessError() {
    }

    /**
     * 未知异常，需要使用的时候实现
     */
    public void onUnknownError(Throwable throwable) {
    }

    /**
     * 显示错误信息
     *
     * @param errMsg 错误信息
     */
    public abstract void showError(String errMsg);

    /**
     * 服务器返回错误码
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     * @param errData 错误数据，可能为null
     */
    public abstract void onFailure(int errCode, String errMsg, Object errData);

    /**
     * Checks run in order and the first match wins. An ApiException goes only to onResultError and
     * onFailure, without showError. A JsonParseException calls onParseError and then showError
     * with its message.
     */
    protected void dispatchError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            // 服务器返回的错误

            ApiException apiException = (ApiException) throwable;
            onResultError(apiException.getCode(), apiException.getMessage(), apiException.getData());
        } else if (throwable instanceof HttpException
                || throwable instanceof UnknownHostException
                || throwable instanceof SocketException) {
            // host不存在、连接失败或http异常
            showThrowable(throwable);
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            //数据解析错误
            onParseError(throwable);
            showThrowable(throwable);
        } else if (throwable instanceof NetworkException) {
            // 业务错
            onBusinessError();
            showThrowable(throwable);
        } else {
            //其他异常
            onUnknownError(throwable);
            showThrowable(throwable);
        }
    }
}
