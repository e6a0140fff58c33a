package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespScoreCostList;

/** 充值消费记录View */

public interface ScoreCostListView extends PagedView<RespScoreCostList> {


}
