/*
 * Paged RespOrderReply contract that also receives a set of tag strings and an appraisal response,
 * and can clear replies or show emptiness.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderReply;

import java.util.Set;

public interface OrderReplyView extends PagedView<RespOrderReply> {

    void showTags(Set<String> data);

    void showAppraiseResult(RespOrderAppraiseComment data);

    void clearReplies();

    void showEmpty();

}
