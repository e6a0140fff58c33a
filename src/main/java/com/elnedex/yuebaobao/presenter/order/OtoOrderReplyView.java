/*
 * Paged RespOtoOrderReply contract that receives an appraisal response and a set of tag strings,
 * and can clear orders or show emptiness.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoOrderReply;

import java.util.Set;

public interface OtoOrderReplyView extends PagedView<RespOtoOrderReply> {

    void showAppraiseResult(RespOrderAppraiseComment data);

    void showTags(Set<String> data);

    void clearOrders();

    void showEmpty();
}
