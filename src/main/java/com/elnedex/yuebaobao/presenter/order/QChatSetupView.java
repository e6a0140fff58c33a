/*
 * Non-paged contract for RespQChatSetup data with an added RespShare callback.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespQChatSetup;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;

public interface QChatSetupView extends ListDataView<RespQChatSetup> {

    void showShareResult(RespShare data);

}
