/*
 * Adds showAppInit to the raw ListDataView, whose showData then takes Object.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespAppInit;

public interface AppInitView extends ListDataView {

    void showAppInit(RespAppInit data);

}
