/*
 * Paged RespHomeTab contract with an extra call to reset the tabs.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;

public interface HomeTabView extends PagedView<RespHomeTab> {

    void resetTabs();

}
