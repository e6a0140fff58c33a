/*
 * Context view typed with RespWithdrawConfig, adding a callback for the withdraw result.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespWithdraw;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawConfig;

public interface WithdrawConfigView extends ContextDataView<RespWithdrawConfig> {


    void showWithdrawResult(RespWithdraw respData);
}
