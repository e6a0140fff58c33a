/*
 * Marker contract: extends ContextDataView untyped and declares nothing further.
 */
package com.elnedex.yuebaobao.presenter.order;

public interface BareView extends ContextDataView {


}
