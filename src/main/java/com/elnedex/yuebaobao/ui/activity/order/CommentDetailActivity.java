/*
 * Shows one order appraisal with its paged comment list and lets the user add, delete or report
 * comments. initView builds the list and adapter, and initData reads the appraisal id from the
 * intent and asks the presenter for the first page. The presenter then calls back into
 * showPagedData and the show* result methods. Fields such as detail, replyUserId, deleting and
 * sentContent carry state from a user action to the matching presenter callback. commentCount is
 * kept locally so the header count and the EventCommentDetail sent to other pages change with each
 * add or delete.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventCommentDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteOrderAppraiseCommentBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseCommentReport;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderReply;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.OrderAppraisePresenter;
import com.elnedex.yuebaobao.presenter.order.OrderAppraiseDetailView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.SparseViewHolder;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价详情: one order appraisal and its comments. Tap a comment to answer it; long-press to delete
 * one's own or report someone else's.
 */
public class CommentDetailActivity extends BaseActivity implements OrderAppraiseDetailView,
        BaseLoadMoreAdapter.OnItemClickListener<RespOrderReply.OrderAppraiseCommentListBean>,
        BaseLoadMoreAdapter.OnItemLongClickListener<RespOrderReply.OrderAppraiseCommentListBean>, BaseLoadMoreAdapter.OnLoadMoreListener {

    /**
     * These fields are filled when ButterKnife.bind runs in initView and stay null before that.
     */
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_head_view)
    ImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_score)
    TextView mTvScore;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.et_comment)
    EditText mEtComment;

    /**
     * Created in initData with the appraisal id; every load, send, delete and report request goes
     * through it.
     */
    private OrderAppraisePresenter presenter;
    private String orderAppraiseId;
    /**
     * Set from the first page only and null until that arrives. onClick refuses to send while it
     * is null, because the default reply target comes from it.
     */
    private RespOrderAppraiseDetail detail;
    private CommentAdapter adapter;
    /**
     * Handed to the adapter at construction; later pages and edits go through adapter methods
     * rather than through this list.
     */
    private List<RespOrderReply.OrderAppraiseCommentListBean> comments = new ArrayList<>();
    /**
     * Header count, seeded from the server's commentCount and then moved by one locally on each
     * successful send or delete.
     */
    private int commentCount;
    /** Whom the comment being typed answers; the appraiser unless a comment was tapped. */
    private String replyUserId;
    /**
     * Text of the comment in flight. showAppraiseComment builds the local row from it, because the
     * send response supplies only a commentId.
     */
    private String sentContent;
    /**
     * Comment whose delete request is pending, so showAppraiseDeleted knows which row to drop;
     * null when no delete is waiting.
     */
    private RespOrderReply.OrderAppraiseCommentListBean deleting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_comment_detail);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.order_title_comment_detail);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommentAdapter(activity, comments);
        adapter.setLoadMoreView(new LoadMoreFooterView(activity));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The extra key has to match the one the caller puts in the intent.
        orderAppraiseId = getIntent().getStringExtra("orderappraiseid");
        presenter = new OrderAppraisePresenter(orderAppraiseId);
        presenter.setView(this);
        presenter.loadAppraiseDetail();
    }

    @Override
    public void showPagedData(RespOrderAppraiseDetail data, boolean isFirstPage) {
        if (isFirstPage) {
            detail = data;
            imageLoader.displayImage(ImageUrlUtils.getSizedUrl(data.headImg, ImageSize.SIZE_200), mIvHeadView,
                    ImageOptions.getAvatarOptions());
            mTvNickName.setText(data.nickName);
            mTvScore.setText(getString(R.string.order_score, data.appraiseScore));
            mTvContent.setText(data.appraiseContent);
            commentCount = data.commentCount;
            replyUserId = data.userId;
            adapter.setData(data.orderAppraiseCommentList);
            // An empty first page shows the "no comment" toast through onLoadMoreEnd.
            if (CollectionUtils.isEmpty(data.orderAppraiseCommentList)) {
                onLoadMoreEnd();
            }
        } else {
            adapter.addData(data.orderAppraiseCommentList);
        }
        updateCount();
        if (data.orderAppraiseCommentList.size() < data.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        // Notified once after all changes, so the header and footer positions are refreshed
        // together.
        adapter.notifyDataChangedWithHeaderFooter();
    }

    private void updateCount() {
        mTvCommentCount.setText(getString(R.string.order_comment_count, commentCount));
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadAppraiseDetail();
    }

    @Override
    public void onItemClick(View view, int realIndex, RespOrderReply.OrderAppraiseCommentListBean item, int itemViewType) {
        replyUserId = item.userId;
        mEtComment.setHint(getString(R.string.order_reply_to, item.nickName));
        mEtComment.requestFocus();
        ViewUtils.showKeyboard(activity, mEtComment);
    }

    @Override
    public void onItemLongClick(View view, int realIndex, final RespOrderReply.OrderAppraiseCommentListBean item, int itemViewType) {
        // Own comments, matched by user id against the session, get a delete confirmation and
        // other comments get a report confirmation. Both use one two-button dialog with no cancel
        // handler.
        boolean mine = TextUtils.equals(item.userId, AppSession.getUserId());
        DialogHelper.createTwoButtonDialog(activity, getString(mine ? R.string.order_delete_comment_confirm : R.string.order_report_comment_confirm),
                getString(R.string.order_ok), getString(R.string.order_dialog_cancel), mine ? new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Remembered before the request goes out, so the delete callback can find
                        // the row.
                        deleting = item;
                        presenter.deleteAppraiseComment(item.commentId);
                    }
                } : new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.reportAppraiseComment(item.commentId);
                    }
                }, null).show();
    }

    @OnClick(R.id.btn_send)
    public void onClick(View view) {
        // Trimmed, so an entry of only whitespace counts as empty and is rejected with a toast.
        sentContent = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(sentContent)) {
            ToastUtils.show(R.string.order_input_comment);
            return;
        }
        if (detail == null) {
            return;
        }
        // Argument order follows OrderApi.appraiseComment: the user answered, the appraisal, the text.
        presenter.submitAppraiseComment(replyUserId, orderAppraiseId, sentContent);
    }

    @Override
    public void showAppraiseComment(RespOrderAppraiseComment respData) {
        RespOrderReply.OrderAppraiseCommentListBean comment = new RespOrderReply.OrderAppraiseCommentListBean();
        comment.commentId = respData.commentId;
        comment.orderAppraiseId = orderAppraiseId;
        comment.userId = AppSession.getUserId();
        comment.nickName = AppSession.getNickName();
        comment.headImg = AppSession.getHeadImg();
        comment.appraiseCommentContent = sentContent;
        comment.timestamp = System.currentTimeMillis();
        adapter.insertItem(comment, 0);
        commentCount++;
        updateCount();
        mEtComment.setText("");
        mEtComment.setHint(R.string.order_hint_comment);
        replyUserId = detail.userId;
        ViewUtils.hideKeyboard(activity, mEtComment);
        // Type 0 tells listeners that a comment was added.
        postCountChange(0);
    }

    @Override
    public void showAppraiseDeleted(RespDeleteOrderAppraiseCommentBySelf respData) {
        if (deleting != null) {
            adapter.removeItem(deleting);
            deleting = null;
            // Floored at zero, so a count already at 0 stays 0 instead of going negative.
            commentCount = Math.max(0, commentCount - 1);
            updateCount();
            // Type 1 tells listeners that a comment was removed.
            postCountChange(1);
        }
    }

    /**
     * 0: one comment more, otherwise one fewer (skill pages keep their counts with it).
     */
    private void postCountChange(int type) {
        EventCommentDetail event = new EventCommentDetail();
        event.orderAppraiseId = orderAppraiseId;
        event.type = type;
        postEvent(event);
    }

    @Override
    public void showAppraiseReport(RespOrderAppraiseCommentReport respData) {
        ToastUtils.show(R.string.order_report_success);
    }

    @Override
    public void onLoadMoreEnd() {
        ToastUtils.show(R.string.order_no_comment);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Uses one row layout and one view type; getItem(position) supplies the comment for each bound
     * row.
     */
    private class CommentAdapter extends BaseLoadMoreAdapter<RespOrderReply.OrderAppraiseCommentListBean> {

        CommentAdapter(Context context, List<RespOrderReply.OrderAppraiseCommentListBean> list) {
            super(context, list);
        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new SparseViewHolder(context, inflater.inflate(R.layout.item_order_comment, parent, false));
        }

        @Override
        protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
            SparseViewHolder viewHolder = (SparseViewHolder) holder;
            RespOrderReply.OrderAppraiseCommentListBean comment = getItem(position);
            // Row avatars load at SIZE_100, smaller than the header avatar's SIZE_200.
            imageLoader.displayImage(ImageUrlUtils.getSizedUrl(comment.headImg, ImageSize.SIZE_100),
                    (ImageView) viewHolder.findView(R.id.iv_head_view), ImageOptions.getAvatarOptions());
            // The relative time comes from timestamp, which for a comment added locally is the
            // device clock in milliseconds.
            viewHolder.setText(R.id.tv_nick_name, comment.nickName)
                    .setText(R.id.tv_content, comment.appraiseCommentContent)
                    .setText(R.id.tv_time, DateUtils.getRelativeTimeShort(comment.timestamp));
        }

        @Override
        protected int getItemType(int position) {
            // Every row has view type 0.
            return 0;
        }

        @Override
        protected int[] getFullSpanItemTypes() {
            // An empty array, so no item type is treated as full-span.
            return new int[0];
        }
    }
}
