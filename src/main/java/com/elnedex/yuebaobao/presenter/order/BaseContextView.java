/*
 * Names the raw ContextDataView with nothing added, so showData takes Object.
 */
package com.elnedex.yuebaobao.presenter.order;

public interface BaseContextView extends ContextDataView {

}
