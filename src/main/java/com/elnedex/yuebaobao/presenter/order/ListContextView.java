package com.elnedex.yuebaobao.presenter.order;

/**
 * 包含上下文的界面接口
 */
public interface ListContextView extends ListDataView {

}
