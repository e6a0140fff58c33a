package com.elnedex.yuebaobao.presenter.order;

/**
 * 单纯数据对象类型的接口
 */
public interface PlainContextView extends ContextDataView {

}
