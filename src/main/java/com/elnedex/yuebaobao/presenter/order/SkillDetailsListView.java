/*
 * Paged view over RespSkillDetailsList, adding a callback for the recommended servicer list.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespRecommendServicerList;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillDetailsList;

public interface SkillDetailsListView extends PagedView<RespSkillDetailsList> {


    void showRecommendServicers(RespRecommendServicerList respData);
}
