/*
 * Paged contract for RespMakeOrderRecordList pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;

public interface MakeOrderRecordsPagedView extends PagedView<RespMakeOrderRecordList> {

}
