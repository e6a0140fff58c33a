/*
 * Shows one video with its comment thread, driven by VideoDetailPresenter through the
 * VideoDetailView callbacks. initView builds a list whose header holds the player and author info,
 * and initData reads the intent and asks for the first page. showPagedData keeps the first page's
 * RespVedioAllDetail in detail and fills the header; later pages only append comments. Likes, new
 * comments and deletions change detail's counts in place, redraw them through bindCounts and post
 * them on EventBus. replyUserId carries the reply target into the next send and is cleared once a
 * send succeeds.
 */
package com.elnedex.yuebaobao.ui.activity.video;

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
import com.elnedex.yuebaobao.eventbus.EventVideoHeartState;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespReportVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespSendComment;
import com.elnedex.yuebaobao.net.bean.resp.RespVedioAllDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoDetails;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.VideoDetailPresenter;
import com.elnedex.yuebaobao.presenter.order.VideoDetailView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoCommentAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.video.VideoPlayerManager;
import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One video ("videoId") with its comments: it plays on top, a double tap or the heart likes it,
 * and I can comment (a tap on a comment replies to its author, as does opening with "replyid").
 * A long tap deletes my own comment or reports another's.
 */
public class VideoDetailActivity extends BaseActivity implements VideoDetailView, VideoPlayerManager.OnPlayerClickListener,
        BaseLoadMoreAdapter.OnLoadMoreListener, BaseLoadMoreAdapter.OnItemClickListener<RespVideoDetails.VedioCommentListEntity>,
        BaseLoadMoreAdapter.OnItemLongClickListener<RespVideoDetails.VedioCommentListEntity> {

    /**
     * Handed to the player in bindDetail through setPlayTag; it is this class's simple name.
     */
    private static final String PLAY_TAG = VideoDetailActivity.class.getSimpleName();

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.et_comment)
    EditText mEtComment;

    /**
     * Header views, found by hand in initView because the header is inflated separately and given
     * to the adapter rather than bound by ButterKnife.
     */
    private StandardGSYVideoPlayer mVideoPlayer;
    private ImageView mIvHeadView;
    private TextView mTvNickName;
    private TextView mTvTitle;
    private TextView mTvHeartCount;
    private TextView mTvCommentCount;
    private TextView mTvViewCount;

    private VideoDetailPresenter presenter;
    private VideoCommentAdapter adapter;
    /**
     * The list given to the adapter at construction; showVideoError searches it by comment id to
     * find the row to remove.
     */
    private List<RespVideoDetails.VedioCommentListEntity> comments = new ArrayList<>();
    /**
     * Set only from the first page in showPagedData; while it is null the avatar, like and swipe
     * handlers do nothing and the count updates are skipped.
     */
    private RespVedioAllDetail detail;
    private String videoId;
    /**
     * User the next comment replies to, null for a plain comment. It starts from the "replyid"
     * extra, changes when a comment is tapped, and is reset after a successful send.
     */
    private String replyUserId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_video_detail);
    }

    @Override
    protected void initView() {
        // Must run before any bound field is used below; it also attaches the btn_send listener
        // that calls onSendClick.
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.disc_video_detail_title);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        // The header is inflated against the list, which needs its layout manager first.
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        // Passing false keeps the header out of the RecyclerView's own children; the adapter shows
        // it as its header row through setHeaderView.
        View head = getLayoutInflater().inflate(R.layout.disc_video_detail_head, mRv, false);
        mVideoPlayer = (StandardGSYVideoPlayer) head.findViewById(R.id.video_player);
        mIvHeadView = (ImageView) head.findViewById(R.id.iv_head_view);
        mTvNickName = (TextView) head.findViewById(R.id.tv_nick_name);
        mTvTitle = (TextView) head.findViewById(R.id.tv_title);
        mTvHeartCount = (TextView) head.findViewById(R.id.tv_heart_count);
        mTvCommentCount = (TextView) head.findViewById(R.id.tv_comment_count);
        mTvViewCount = (TextView) head.findViewById(R.id.tv_view_count);
        // The player reports gestures back through OnPlayerClickListener, which lands in
        // onLikeClick and onUserClick below.
        mVideoPlayer.setDoubleClickListener(this);
        mIvHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile only once detail has loaded and only when the author
                // is not the signed-in user.
                if (detail != null && !TextUtils.equals(detail.userId, AppSession.getUserId())) {
                    ActivityRouter.openOtherProfile(activity, detail.userId);
                }
            }
        });
        mTvHeartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick();
            }
        });

        // The adapter gets the header, a load-more footer and this activity as load-more, click
        // and long-click listener, so all list events come back here.
        adapter = new VideoCommentAdapter(activity, comments);
        adapter.setHeaderView(head);
        adapter.setLoadMoreView(new LoadMoreFooterView(activity));
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Either extra may be absent; without "replyid" replyUserId stays null and the first send
        // is a plain comment.
        videoId = getIntent().getStringExtra("videoId");
        replyUserId = getIntent().getStringExtra("replyid");
        presenter = new VideoDetailPresenter();
        presenter.attach(this);
        // The id must be set before loadDetail; onLoadMore calls loadDetail again, and
        // showPagedData's isFirstPage flag tells the two cases apart.
        presenter.setVideoId(videoId);
        presenter.loadDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        mVideoPlayer.onVideoPause();
    }

    @Override
    public void onLikeClick() {
        // A like is sent only when the video is not already liked ("1"); there is no unlike call,
        // so tapping a liked heart does nothing.
        if (detail != null && !TextUtils.equals(detail.isHeart, "1")) {
            // VideoApi.heartVideo takes the heart mark first, then the video id.
            presenter.likeVideo("1", videoId);
        }
    }

    /**
     * A left swipe on the video opens the author's other videos.
     */
    @Override
    public void onUserClick(int position) {
        if (detail != null) {
            ActivityRouter.openOtherVideoList(activity, detail.userId);
        }
    }

    @OnClick(R.id.btn_send)
    public void onSendClick() {
        // Trimmed first, so text made only of spaces counts as empty and shows the toast instead
        // of being sent.
        String content = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.disc_comment_empty);
            return;
        }
        // The keyboard is hidden as soon as the send starts; the box is cleared only in
        // showSendComment, so a failed send keeps the text.
        ViewUtils.hideKeyboard(activity);
        // VideoApi.commentVideo takes the video id, the text, then the user replied to.
        presenter.sendComment(videoId, content, replyUserId);
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadDetail();
    }

    /**
     * A tap on a comment makes the next comment a reply to its author.
     */
    @Override
    public void onItemClick(View view, int realIndex, RespVideoDetails.VedioCommentListEntity comment, int itemViewType) {
        // Tapping your own comment turns the next send back into a plain comment instead of a
        // reply to yourself.
        if (TextUtils.equals(comment.userId, AppSession.getUserId())) {
            replyUserId = null;
            mEtComment.setHint(R.string.disc_comment_hint);
        } else {
            replyUserId = comment.userId;
            mEtComment.setHint(getString(R.string.disc_reply_hint, comment.nickName));
        }
        mEtComment.requestFocus();
        ViewUtils.showKeyboard(activity, mEtComment);
    }

    @Override
    public void onItemLongClick(View view, int realIndex, final RespVideoDetails.VedioCommentListEntity item, int itemViewType) {
        // Whether the comment is the signed-in user's picks the dialog text, the button label and
        // which presenter call runs on confirm.
        final boolean mine = TextUtils.equals(item.userId, AppSession.getUserId());
        DialogHelper.createConfirmDialog(activity, getString(mine ? R.string.disc_delete_comment_confirm : R.string.disc_report_comment_confirm),
                getString(mine ? R.string.disc_delete : R.string.disc_report), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both take the comment id: deleteVideo deletes a comment, reportVideo
                        // reports one.
                        if (mine) {
                            presenter.deleteVideo(item.commentId);
                        } else {
                            presenter.reportVideo(item.commentId);
                        }
                    }
                }).show();
    }

    @Override
    public void showPagedData(RespVedioAllDetail data, boolean isFirstPage) {
        // A missing comment list is treated as an empty page, so the size check below still works.
        List<RespVideoDetails.VedioCommentListEntity> page = data.vedioCommentList == null
                ? new ArrayList<RespVideoDetails.VedioCommentListEntity>() : data.vedioCommentList;
        // Only the first page replaces detail, the header and the list; later pages append and
        // leave the header alone.
        if (isFirstPage) {
            detail = data;
            bindDetail();
            adapter.setData(page);
        } else {
            adapter.addData(page);
        }
        adapter.resetLoadMoreState();
        // A page shorter than data.rows is taken as the last one: with rows 10, a page of 7 turns
        // load more off, while a page of 10 leaves it on for another request.
        if (page.size() < data.rows) {
            onLoadMoreEnd();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    private void bindDetail() {
        // The avatar is requested at the 200 size, the cover below at the original size.
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(detail.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getHeadOptions());
        mTvNickName.setText(detail.nickName);
        // Hidden when the title is empty; the text is set either way.
        mTvTitle.setVisibility(TextUtils.isEmpty(detail.title) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(detail.title);
        mTvViewCount.setText(getString(R.string.disc_play_count, detail.viewCount));
        bindCounts();
        // Without a video name the player is left unset and nothing plays; otherwise it gets the
        // video URL, this screen's tag, looping on, the cover image, and starts at once.
        if (!TextUtils.isEmpty(detail.vedioName)) {
            String url = ImageUrlUtils.getVideoUrl(detail.vedioName);
            mVideoPlayer.setUp(url, true, null, detail.title);
            mVideoPlayer.setPlayTag(PLAY_TAG);
            mVideoPlayer.setPlayPosition(0);
            mVideoPlayer.setLooping(true);
            imageLoader.displayImage(ImageUrlUtils.getSizedUrl(detail.vedioImage, ImageSize.SIZE_ORIGINAL), mVideoPlayer.getVideoThumbView(),
                    ImageOptions.thumbOptions());
            mVideoPlayer.startPlay();
        }
    }

    /**
     * Redraws the heart and comment counts from detail, with the heart shown selected when isHeart
     * is "1"; callers make sure detail is not null.
     */
    private void bindCounts() {
        mTvHeartCount.setText(String.valueOf(detail.heartNum));
        mTvHeartCount.setSelected(TextUtils.equals(detail.isHeart, "1"));
        mTvCommentCount.setText(String.valueOf(detail.commentNum));
    }

    /**
     * Posts this video's like state and both counts to any EventBus subscriber; it reads detail,
     * so it is only called after detail is set.
     */
    private void postVideoState() {
        EventVideoHeartState state = new EventVideoHeartState();
        state.vedioId = videoId;
        state.isHeart = detail.isHeart;
        state.heartNum = detail.heartNum;
        state.commentNum = detail.commentNum;
        EventBus.getDefault().post(state);
    }

    @Override
    public void showHeartVideo(RespHeartVideo respData) {
        if (detail != null) {
            // The server's answer replaces the local like state and count rather than adding one
            // locally.
            detail.isHeart = respData.isHeart;
            detail.heartNum = respData.heartNum;
            bindCounts();
            postVideoState();
        }
    }

    @Override
    public void showReportVideo(RespReportVedio respData) {
        ToastUtils.show(R.string.disc_report_done);
    }

    @Override
    public void showSendComment(RespSendComment respData) {
        // The new comment is built locally from the response plus the signed-in user's details, so
        // it appears without reloading the list.
        RespVideoDetails.VedioCommentListEntity comment = new RespVideoDetails.VedioCommentListEntity();
        comment.commentId = respData.commentId;
        comment.type = respData.type;
        comment.content = respData.content;
        comment.replyUserId = respData.replyUserId;
        comment.replyNickName = respData.replyNickName;
        comment.userId = AppSession.getUserId();
        comment.nickName = AppSession.getNickName();
        comment.headImg = AppSession.getHeadImg();
        // Stamped with the device's current time in milliseconds.
        comment.insdt = System.currentTimeMillis();
        // Newest comments come first.
        adapter.insertItem(comment, 0);
        mEtComment.setText("");
        mEtComment.setHint(R.string.disc_comment_hint);
        // After a send the box goes back to plain-comment mode, whether or not it was a reply.
        replyUserId = null;
        if (detail != null) {
            // The count is raised locally by one rather than refetched.
            detail.commentNum++;
            bindCounts();
            postVideoState();
        }
    }

    /**
     * VideoDetailPresenter.deleteVideo answers here with the id of the deleted comment.
     */
    @Override
    public void showVideoError(String commentId) {
        // Linear search by comment id; only the first match is removed, and no match leaves the
        // list untouched.
        for (int i = 0; i < comments.size(); i++) {
            if (TextUtils.equals(comments.get(i).commentId, commentId)) {
                adapter.removeItemByPosition(i);
                break;
            }
        }
        if (detail != null) {
            // Clamped at zero: a count of 0 stays 0 instead of becoming -1.
            detail.commentNum = Math.max(0, detail.commentNum - 1);
            bindCounts();
            postVideoState();
        }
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
    public void showListLoading() {
        // The list loading uses the same dialog as other requests.
        showLoadingDialog();
    }

    @Override
    public void hideListLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.disableLoadMore();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed, before the bound views are cleared.
        mVideoPlayer.release();
        ButterKnife.unbind(this);
    }
}
