/*
 * List view contract whose data type is RespUnitarAttestationItem, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespUnitarAttestationItem;

public interface UnitarAttestationView extends ListDataView<RespUnitarAttestationItem> {


}
