/*
 * Context view whose showData delivers a RespPublishDynamic, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespPublishDynamic;

public interface PublishDynamicView extends ContextDataView<RespPublishDynamic> {

}
