/*
 * Paged view over RespVideoList, with a separate callback for the RespRecommendUserVedio response.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespRecommendUserVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;

public interface RecommendVideoListView extends PagedView<RespVideoList> {


    void showRecommendVideo(RespRecommendUserVedio respData);
}
