/*
 * Loads, pages, deletes and answers order appraisal comments for an OtoOrderReplyView. Each API
 * call runs on the io scheduler and delivers its result on the Android main thread. The offset
 * field is the shared paging cursor: reload zeroes it before fetching, and loadMore fetches from
 * wherever the last reply left it. setView must come before any request, because the callbacks use
 * the view without a null check.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ChatApi;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteQOrderComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoOrderReply;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.OtoOrderReplyView;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.Map;
import java.util.Set;

public class OrderCommentPresenter {
    private OtoOrderReplyView view;
    /**
     * The next row to request, advanced only by successful loadComments replies.
     */
    private int offset = 0;

    public void setView(OtoOrderReplyView view) {
        this.view = view;
    }

    public void loadComments() {
        // 得到订单评价列表数据分页
        ChatApi.getOtoOrderReply(offset)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOtoOrderReply>() {
                    @Override
                    public void onResult(RespOtoOrderReply data) {
                        //刷新
                        boolean refresh = data.rowStart == 0;
                        //更新进度
                        offset = data.rowStart + data.orderAppraiseCommentList.size();
                        //刷新列表
                        view.showPagedData(data, refresh);
                    }

                    @Override
                    public void onFailure(int code, String desc, Object data) {
                        ToastUtils.showToast(desc);
                    }

                    @Override
                    public void showError(String error) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * The map must be non-empty, because for an empty map deleteCharAt(-1) throws
     * StringIndexOutOfBoundsException. keys is the map's live key set, and it is handed to
     * showTags once the delete succeeds.
     */
    public void deleteComments(final Map<String, RespOtoOrderReply.OrderAppraiseCommentListBean> map) {
        view.clearOrders();
        final Set<String> keys = map.keySet();
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key).append(",");
        }
        // Drops the trailing comma, so keys a and b are sent as "a,b".
        builder.deleteCharAt(builder.length() - 1);
        OrderApi.deleteAppraiseComments(builder.toString())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespDeleteQOrderComment>() {
                    @Override
                    public void onResult(RespDeleteQOrderComment data) {
                        view.showTags(keys);
                        view.showEmpty();
                    }

                    @Override
                    public void onFailure(int code, String desc, Object data) {
                        view.showEmpty();
                        ToastUtils.showToast(desc);
                    }

                    @Override
                    public void showError(String error) {
                        view.showEmpty();
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    public void reload() {
        offset = 0;
        loadComments();
    }

    public void loadMore() {
        loadComments();
    }

    public void submitComment(String toUserId, String orderAppraiseId, String content) {
        // Clears the list first. Success shows the appraisal result, and server failures toast,
        // but network errors only restore the empty view without a toast.
        view.clearOrders();
        OrderApi.appraiseComment(toUserId, orderAppraiseId, content)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderAppraiseComment>() {
                    @Override
                    public void onResult(RespOrderAppraiseComment data) {
                        view.showAppraiseResult(data);
                        view.showEmpty();
                    }

                    @Override
                    public void onFailure(int code, String desc, Object data) {
                        ToastUtils.showToast(desc);
                        view.showEmpty();
                    }

                    @Override
                    public void showError(String error) {
                        view.showEmpty();
                    }
                });
    }


}
