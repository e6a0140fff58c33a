/*
 * Names the raw ListDataView with nothing added, so showData takes Object.
 */
package com.elnedex.yuebaobao.presenter.order;

public interface ContextListView extends ListDataView {

}
