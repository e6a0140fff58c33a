/*
 * Non-paged RespRechargeList contract that also supplies a host Activity and accepts RespMeInCome
 * data.
 */
package com.elnedex.yuebaobao.presenter.order;

import android.app.Activity;

import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList;

public interface RechargeListView extends ListDataView<RespRechargeList> {
    Activity getHostActivity();

    void showMeIncome(RespMeInCome data);
}
