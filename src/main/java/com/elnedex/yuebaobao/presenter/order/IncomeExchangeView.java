/*
 * Context view whose showData carries a RespExchangeDiamondIncome, with further callbacks for a
 * RespExchangeIncome result and RespMeInCome data.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespExchangeDiamondIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;

public interface IncomeExchangeView extends ContextDataView<RespExchangeDiamondIncome> {

    void showExchangeResult(RespExchangeIncome data);

    void showMeIncome(RespMeInCome data);

}
