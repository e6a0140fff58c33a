package com.elnedex.yuebaobao.presenter.order;

/**
 * 单纯数据类型且包含了上下文的查看
 */
public interface SimpleContextView extends ContextDataView {

}
