/*
 * Paged view over RespOrderAppraiseDetail with three more callbacks, each receiving one response
 * type: self-deletion of a comment, posting a comment, and reporting a comment.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespDeleteOrderAppraiseCommentBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseCommentReport;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseDetail;

public interface OrderAppraiseDetailView extends PagedView<RespOrderAppraiseDetail> {


    /**
     * Each response type here has its own callback, so a failure in one action does not go through
     * the paged data path.
     */
    void showAppraiseDeleted(RespDeleteOrderAppraiseCommentBySelf respData);

    void showAppraiseComment(RespOrderAppraiseComment respData);

    void showAppraiseReport(RespOrderAppraiseCommentReport respData);
}
