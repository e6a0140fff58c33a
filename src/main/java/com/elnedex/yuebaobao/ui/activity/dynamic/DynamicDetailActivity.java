/*
 * Shows one dynamic as a list header above its paged comments, and turns DynamicDetailPresenter's
 * answers into view updates and EventBus events that keep the list screens in step. initData reads
 * "dynamicid" and "replyid" from the intent and asks for the first page. That page fills the
 * detail field and the header, and later pages only append comments. The detail field stays null
 * until the first page arrives, so every action that reads it checks for null first. Comments,
 * deletions and hearts change the counts in detail directly, rebind them and post EventDynamic
 * instead of reloading the page.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventDeleteDynamicDetail;
import com.elnedex.yuebaobao.eventbus.EventDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespCommentDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicComment;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespReportDynamicComment;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.DynamicDetailPresenter;
import com.elnedex.yuebaobao.presenter.order.DynamicDetailView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.DynamicCommentAdapter;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One dynamic with its comments. I can heart it and comment (a tap on a comment replies to its
 * author); a long tap deletes my own comment or reports another's. My own dynamic can be deleted,
 * another's reported. Opened with "replyid", the box starts as a reply to that user.
 */
public class DynamicDetailActivity extends BaseActivity implements DynamicDetailView,
        BaseLoadMoreAdapter.OnLoadMoreListener, BaseLoadMoreAdapter.OnItemClickListener<RespDynamicDetail.DynamicCommentBean>,
        BaseLoadMoreAdapter.OnItemLongClickListener<RespDynamicDetail.DynamicCommentBean> {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.et_comment)
    EditText mEtComment;

    private ImageView mIvHeadView;
    private TextView mTvNickName;
    private SexAndAgeView mVSexAge;
    private VipLevelView mTvVipLevel;
    private TextView mTvContent;
    private ImageView mIvDynamicImage;
    private TextView mTvImageLock;
    private TextView mTvHeartCount;
    private TextView mTvCommentCount;
    private TextView mTvViewCount;

    private DynamicDetailPresenter presenter;
    private DynamicCommentAdapter adapter;
    /**
     * The list handed to the adapter. showDeleteCommentResult uses an index in this list as the
     * adapter position, so the two must keep the same order.
     */
    private List<RespDynamicDetail.DynamicCommentBean> comments = new ArrayList<>();
    /**
     * Null until the first page arrives; it is replaced only by a first page.
     */
    private RespDynamicDetail detail;
    private String dynamicId;
    /**
     * The author the next comment replies to. Null means a plain comment. It starts from the
     * intent, changes on a comment tap and is cleared after a successful post.
     */
    private String replyUserId;
    /**
     * showDeleteCommentResult does not read its response, so the id of the comment that was asked
     * to be deleted is kept here to find its row.
     */
    private String deletingCommentId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_dynamic_detail);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.disc_dynamic_detail_title);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                onTitleAction();
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
        // The header is inflated against the list, which needs its layout manager first.
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        // The header is inflated with the list as parent but is not attached to it; the adapter
        // takes it through setHeaderView.
        View head = getLayoutInflater().inflate(R.layout.item_dynamic, mRv, false);
        mIvHeadView = (ImageView) head.findViewById(R.id.iv_head_view);
        mTvNickName = (TextView) head.findViewById(R.id.tv_nick_name);
        mVSexAge = (SexAndAgeView) head.findViewById(R.id.v_sex_age);
        mTvVipLevel = (VipLevelView) head.findViewById(R.id.tv_vip_level);
        mTvContent = (TextView) head.findViewById(R.id.tv_content);
        mIvDynamicImage = (ImageView) head.findViewById(R.id.iv_dynamic_image);
        mTvImageLock = (TextView) head.findViewById(R.id.tv_image_lock);
        mTvHeartCount = (TextView) head.findViewById(R.id.tv_heart_count);
        mTvCommentCount = (TextView) head.findViewById(R.id.tv_comment_count);
        mTvViewCount = (TextView) head.findViewById(R.id.tv_view_count);
        mIvHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on my own avatar does nothing; only another user's avatar opens their
                // profile.
                if (detail != null && !TextUtils.equals(detail.userId, AppSession.getUserId())) {
                    ActivityRouter.openOtherProfile(activity, detail.userId);
                }
            }
        });
        mTvHeartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a like is ever sent ("1"). Once isHeart is "1", further taps do nothing, so
                // a like cannot be taken back here.
                if (detail != null && !TextUtils.equals(detail.isHeart, "1")) {
                    presenter.likeDynamic(dynamicId, "1");
                }
            }
        });

        adapter = new DynamicCommentAdapter(activity, comments);
        adapter.setHeaderView(head);
        adapter.setLoadMoreView(new LoadMoreFooterView(activity));
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        dynamicId = getIntent().getStringExtra("dynamicid");
        replyUserId = getIntent().getStringExtra("replyid");
        presenter = new DynamicDetailPresenter();
        presenter.setView(this);
        presenter.setDynamicId(dynamicId);
        // The same call serves onLoadMore. The presenter reports in showPagedData whether a page
        // is the first one, and only the first page carries the header data.
        presenter.loadComments();
    }

    private void onTitleAction() {
        // Before the first page arrives, the title action has no owner to compare with and does
        // nothing.
        if (detail == null) {
            return;
        }
        if (TextUtils.equals(detail.userId, AppSession.getUserId())) {
            // The owner gets a confirmed delete; anyone else goes to the report screen with the
            // author's nickname.
            DialogHelper.createConfirmDialog(activity, getString(R.string.disc_delete_dynamic_confirm), getString(R.string.disc_delete),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.deleteDynamic(dynamicId);
                        }
                    }).show();
        } else {
            ActivityRouter.openDynamicReport(activity, dynamicId, detail.nickName);
        }
    }

    @OnClick(R.id.btn_send)
    public void onSendClick() {
        // The text is trimmed, so a comment of spaces alone counts as empty.
        String content = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.disc_comment_empty);
            return;
        }
        ViewUtils.hideKeyboard(activity);
        // A null replyUserId posts a plain comment on the dynamic.
        presenter.postComment(replyUserId, content);
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadComments();
    }

    /**
     * A tap on a comment makes the next comment a reply to its author.
     */
    @Override
    public void onItemClick(View view, int realIndex, RespDynamicDetail.DynamicCommentBean item, int itemViewType) {
        // A tap on my own comment does not reply to myself; it turns the box back into a plain
        // comment.
        if (TextUtils.equals(item.userId, AppSession.getUserId())) {
            replyUserId = null;
            mEtComment.setHint(R.string.disc_comment_hint);
        } else {
            replyUserId = item.userId;
            mEtComment.setHint(getString(R.string.disc_reply_hint, item.nickName));
        }
        mEtComment.requestFocus();
        ViewUtils.showKeyboard(activity, mEtComment);
    }

    @Override
    public void onItemLongClick(View view, int realIndex, final RespDynamicDetail.DynamicCommentBean item, int itemViewType) {
        // Deciding this once lets the dialog text and the confirm action agree: delete for my own
        // comment, report for another's.
        final boolean mine = TextUtils.equals(item.userId, AppSession.getUserId());
        DialogHelper.createConfirmDialog(activity, getString(mine ? R.string.disc_delete_comment_confirm : R.string.disc_report_comment_confirm),
                getString(mine ? R.string.disc_delete : R.string.disc_report), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mine) {
                            // Set before the request, so a second delete that is confirmed before
                            // the first answer arrives replaces the remembered id.
                            deletingCommentId = item.commentId;
                            presenter.deleteComment(item.commentId);
                        } else {
                            presenter.reportComment(item.commentId);
                        }
                    }
                }).show();
    }

    @Override
    public void showPagedData(RespDynamicDetail data, boolean isFirstPage) {
        // A missing comment list is treated as an empty page, so the size check below still ends
        // loading.
        List<RespDynamicDetail.DynamicCommentBean> page = data.dynamicComment == null ? new ArrayList<RespDynamicDetail.DynamicCommentBean>() : data.dynamicComment;
        if (isFirstPage) {
            detail = data;
            bindDetail();
            adapter.setData(page);
            // The lists show the new number of views.
            EventAttentionState viewed = new EventAttentionState();
            viewed.dynamicId = dynamicId;
            viewed.viewCount = data.viewCount;
            EventBus.getDefault().post(viewed);
        } else {
            adapter.addData(page);
        }
        // The load-more state is reset first, and then either ended or re-enabled by the page
        // size.
        adapter.resetLoadMoreState();
        // data.rows is compared as the page size. With rows 20, a page of 12 ends loading, and a
        // page of 20 keeps load-more on for another request.
        if (page.size() < data.rows) {
            onLoadMoreEnd();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    private void bindDetail() {
        // Ownership decides both the title action text and whether a paid picture is shown
        // unlocked.
        boolean mine = TextUtils.equals(detail.userId, AppSession.getUserId());
        mLayoutTitle.setExtraText(getString(mine ? R.string.disc_delete : R.string.disc_report), null);
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(detail.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getHeadOptions());
        mTvNickName.setText(detail.nickName);
        mVSexAge.setSexAndAge(detail.sex, detail.age);
        mTvVipLevel.setVipLevel(detail.costLevel);
        mTvContent.setVisibility(TextUtils.isEmpty(detail.content) ? View.GONE : View.VISIBLE);
        mTvContent.setText(detail.content);
        mTvViewCount.setText(getString(R.string.disc_view_count, detail.viewCount));
        bindCounts();
        // With no images, both the picture and its lock are hidden and nothing more is bound.
        if (CollectionUtils.isEmpty(detail.dynamicImageInfo)) {
            mIvDynamicImage.setVisibility(View.GONE);
            mTvImageLock.setVisibility(View.GONE);
            return;
        }
        // Only the first image of the dynamic is shown on this page.
        RespDynamicList.DynamicListBean.DynamicImageInfoBean image = detail.dynamicImageInfo.get(0);
        mIvDynamicImage.setVisibility(View.VISIBLE);
        // The picture is loaded when the dynamic is mine or the image's isOpen is "1"; otherwise a
        // locked placeholder and the price are shown.
        if (mine || TextUtils.equals(image.isOpen, "1")) {
            mTvImageLock.setVisibility(View.GONE);
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(image.imageName, ImageSize.SIZE_600), mIvDynamicImage, ImageOptions.getDefaultOptions());
        } else {
            // Paid pictures are opened from the lists; here the lock shows the price.
            mIvDynamicImage.setImageResource(R.drawable.shape_dynamic_image_locked);
            mTvImageLock.setVisibility(View.VISIBLE);
            mTvImageLock.setText(getString(R.string.disc_image_price, image.price));
        }
    }

    private void bindCounts() {
        mTvHeartCount.setText(String.valueOf(detail.heartCount));
        mTvHeartCount.setSelected(TextUtils.equals(detail.isHeart, "1"));
        mTvCommentCount.setText(String.valueOf(detail.commentCount));
    }

    /**
     * Sends both counts together, so a list can update either one. Type 1 follows a comment change
     * and type 2 follows a heart.
     */
    private void postCountEvent(int type) {
        EventDynamic event = new EventDynamic();
        event.dynamicId = dynamicId;
        event.type = type;
        event.commentNum = detail.commentCount;
        event.headNum = detail.heartCount;
        EventBus.getDefault().post(event);
    }

    @Override
    public void showCommentResult(RespCommentDynamic data) {
        mEtComment.setText("");
        replyUserId = null;
        mEtComment.setHint(R.string.disc_comment_hint);
        // Newest comments come first.
        adapter.insertItem(data, 0);
        // The comment is inserted even before detail exists; only the count update needs detail.
        if (detail != null) {
            detail.commentCount++;
            bindCounts();
            postCountEvent(1);
        }
    }

    @Override
    public void showDeleteCommentResult(RespDeleteDynamicComment data) {
        // A linear search by id. If the comment is not found, no row is removed, but the count
        // below still drops.
        for (int i = 0; i < comments.size(); i++) {
            if (TextUtils.equals(comments.get(i).commentId, deletingCommentId)) {
                adapter.removeItemByPosition(i);
                break;
            }
        }
        if (detail != null) {
            // The floor keeps the count from going negative: a count of 0 stays 0 instead of
            // becoming -1.
            detail.commentCount = Math.max(0, detail.commentCount - 1);
            bindCounts();
            postCountEvent(1);
        }
    }

    @Override
    public void showDeleteDynamicResult(RespDeleteDynamicBySelf data) {
        // The lists are told to remove this dynamic before the page closes.
        EventDeleteDynamicDetail event = new EventDeleteDynamicDetail();
        event.dynamicId = dynamicId;
        EventBus.getDefault().post(event);
        ToastUtils.show(R.string.disc_deleted);
        finishPage();
    }

    @Override
    public void showHeartResult(RespHeartDynamic data) {
        if (detail != null) {
            detail.isHeart = data.isHeart;
            // The heart count rises by one locally instead of being reloaded; isHeart is taken
            // from the response.
            detail.heartCount++;
            bindCounts();
            postCountEvent(2);
        }
    }

    @Override
    public void showReportResult(RespReportDynamicComment data) {
        ToastUtils.show(R.string.disc_report_done);
    }

    /**
     * Sharing is not offered on this page; DynamicDetailPresenter.loadShare is not asked.
     */
    @Override
    public void showShareResult(RespShare data) {
    }

    // DynamicDetailPresenter opens its requests with refreshDetail and closes each with
    // onDynamicDeleted.
    @Override
    public void refreshDetail() {
        showLoadingDialog();
    }

    @Override
    public void onDynamicDeleted() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onLoadMoreEnd() {
        // Called from showPagedData when a page comes back short, and possibly by the presenter
        // itself.
        adapter.disableLoadMore();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields once the page is destroyed.
        ButterKnife.unbind(this);
    }
}
