/*
 * Extends ListDataView without a type argument and declares no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

public interface BlankServiceView extends ListDataView {


}
