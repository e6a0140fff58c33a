/*
 * Raw context view adding onRetry, a callback with no arguments.
 */
package com.elnedex.yuebaobao.presenter.order;

/**
 *  带有重试功能的上下文的界面接口
 */
public interface RetryContextView extends ContextDataView {

    void onRetry();

}
