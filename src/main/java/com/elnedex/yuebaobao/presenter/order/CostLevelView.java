/*
 * Binds the non-paged list contract to RespCostLevelInfo data, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespCostLevelInfo;

public interface CostLevelView extends ListDataView<RespCostLevelInfo> {

}
