/*
 * List view contract whose data type is RespFilterServicePrice, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespFilterServicePrice;

public interface FilterServicePriceView extends ListDataView<RespFilterServicePrice> {


}
