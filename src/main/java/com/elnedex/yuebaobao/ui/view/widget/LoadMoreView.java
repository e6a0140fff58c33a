/*
 * Callbacks for a list footer: show, animate and hide its loading indicator, and enter or leave an
 * error state that stops loading.
 */
package com.elnedex.yuebaobao.ui.view.widget;

/**
 * A list footer that BaseLoadMoreAdapter drives while it loads the next page.
 */
public interface LoadMoreView {
    void showLoading();

    /**
     * Starts the loading animation shown by showLoading.
     */
    void startAnimation();

    void hideLoading();

    /**
     * true: the last load failed or there is nothing more, and no load runs; false: back to normal.
     */
    void setErrorState(boolean error);
}
