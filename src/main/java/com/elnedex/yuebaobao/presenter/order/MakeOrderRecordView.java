/*
 * Paged RespMakeOrderRecordList contract that also receives a RespCompleteOrder result and can
 * clear records or show emptiness.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;

public interface MakeOrderRecordView extends PagedView<RespMakeOrderRecordList> {

    void showCompleteResult(RespCompleteOrder data);

    void clearRecords();

    void showEmpty();

}
