/*
 * Non-paged contract whose showData receives a List of HomeTabViewEntity, plus a config callback
 * with a data-changed flag.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.model.HomeTabViewEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendConfig;

import java.util.List;

public interface HomeRecommendView extends ListDataView<List<HomeTabViewEntity>> {

    void showRecommendConfig(RespRecommendConfig data, boolean dataChanged);

}
