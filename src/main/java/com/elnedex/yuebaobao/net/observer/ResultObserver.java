package com.elnedex.yuebaobao.net.observer;

import com.elnedex.yuebaobao.net.http.subscriber.ResponseSubscriber;

/**
 * 请求结果观察者
 */
public abstract class ResultObserver<T> extends ResponseSubscriber<T> {

    /**
     * 构造方法
     */
    public ResultObserver() {

    }
    /**
     * 构造方法
     * @param requestTag 请求标志
     */
    public ResultObserver(Object requestTag){
        // The single-argument form turns deduplication on.
        this(true,requestTag);
    }

    /**
     * 构造方法
     * @param isDeduplication 是否去重
     * @param requestTag 请求标志
     */
    public ResultObserver(boolean isDeduplication,Object requestTag){
        super(isDeduplication,requestTag);
    }

    @Override
    public void onNext(T t) {
        // Every emitted item goes to onResult, so subclasses implement only that.
        this.onResult(t);
    }

    /**
     * 数据请求结果
     *
     * @param t 请求结果数据
     */
    public abstract void onResult(T t);
}
