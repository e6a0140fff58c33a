/*
 * Lifecycle contract for presenters; V is their view type.
 */
package com.elnedex.yuebaobao.presenter;

/**
 * 【接口设计】
 */
public interface BasePresenter<V> {


    void onPause();

    void onResume();
}
