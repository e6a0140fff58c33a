/*
 * Non-paged RespMePrice contract plus callbacks for RespServiceTagInfo paired with a type id, and
 * for a RespUpdatePrice response.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespMePrice;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdatePrice;

public interface PriceView extends ListDataView<RespMePrice> {

    void showServiceTag(RespServiceTagInfo data, int typeId);

    void showUpdateResult(RespUpdatePrice data);

}
