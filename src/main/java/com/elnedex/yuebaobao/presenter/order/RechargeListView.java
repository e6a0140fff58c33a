package com.elnedex.yuebaobao.presenter.order;

import android.app.Activity;

import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList;

public interface RechargeListView extends ListDataView<RespRechargeList> {
    /**
     * Named getActivity2, alongside getContext2 from ListDataView.
     */
    Activity getActivity2();

    void showMeIncome(RespMeInCome data);
}
