/*
 * Paged RespDynamicDetail contract with one result callback per action: commenting, deleting one's
 * own dynamic, deleting a comment, heart, report and share, each with its own response type.
 * refreshDetail and onDynamicDeleted take no arguments, so the view must already hold any state it
 * needs to reload or to react once the item is gone.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespCommentDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicComment;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespReportDynamicComment;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;

public interface DynamicDetailView extends PagedView<RespDynamicDetail> {

    void showCommentResult(RespCommentDynamic data);

    void showDeleteDynamicResult(RespDeleteDynamicBySelf data);

    void showDeleteCommentResult(RespDeleteDynamicComment data);

    void showHeartResult(RespHeartDynamic data);

    void showReportResult(RespReportDynamicComment data);

    void showShareResult(RespShare data);

    void refreshDetail();

    void onDynamicDeleted();

}
