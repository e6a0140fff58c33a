/*
 * Paged view contract whose page data is typed as RespUserEvaluateList.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespUserEvaluateList;

public interface UserEvaluateListView extends PagedView<RespUserEvaluateList> {


}
