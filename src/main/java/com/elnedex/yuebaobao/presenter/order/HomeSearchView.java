/*
 * Context view whose showData delivers a RespHomeSearchUserId, with a separate callback for
 * RespAppSearchInit data.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespAppSearchInit;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeSearchUserId;

public interface HomeSearchView extends ContextDataView<RespHomeSearchUserId> {

    void showSearchInit(RespAppSearchInit data);

}
