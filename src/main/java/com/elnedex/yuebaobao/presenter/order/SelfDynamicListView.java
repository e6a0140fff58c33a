/*
 * Paged view over RespSelfDynamicList, adding callbacks for the heart response and the share
 * response.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespSelfDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;

public interface SelfDynamicListView extends PagedView<RespSelfDynamicList> {

    void showHeartDynamic(RespHeartDynamic respData);

    void showShare(RespShare respData);

}
