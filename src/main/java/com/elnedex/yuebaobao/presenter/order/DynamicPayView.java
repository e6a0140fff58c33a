/*
 * Extends the raw PagedView, so showPagedData takes Object. Each heart and pay callback carries an
 * int position with its response.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;

public interface DynamicPayView extends PagedView {

    void showHeartDynamicAt(RespHeartDynamic data, int position);

    void showPayDynamicAt(RespPayDynamic data, int positin);

    void clearList();

    void showError();

}
