/*
 * Binds VideoDetailsFragment's view fields to the views of its inflated layout and hooks its
 * clickable views to onViewClicked. bind looks up each view by resource id in source, casts it to
 * the field's type and stores it on target. A view that also takes clicks is looked up once into
 * the shared local view, cast into its field, and then given a listener. unbind clears the same
 * fields so the fragment keeps no view references. bind must run before any bound field is read,
 * and unbind only after the fragment is done with its views.
 */
package com.elnedex.yuebaobao.ui.fragment.video;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;
import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * ButterKnife reaches bind and unbind through ButterKnife.ViewBinder. T is bounded by
 * VideoDetailsFragment, so the fragment's package-private fields can be assigned directly from
 * this same package.
 */
public class VideoDetailsFragment$$ViewBinder<T extends VideoDetailsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here
     * instead of leaving a null field. The quoted description names the field in that failure, and
     * castView reuses it when a view is not of the expected type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A plain field takes one lookup and one cast in a single expression. No listener is
        // attached to views bound this way.
        target.mVideoPlayer = (StandardGSYVideoPlayer) finder.castView((View) finder.findRequiredView(source, R.id.video_player, "field 'mVideoPlayer'"), R.id.video_player, "field 'mVideoPlayer'");
        target.mVDanmaku = (DanmakuView) finder.castView((View) finder.findRequiredView(source, R.id.v_danmaku, "field 'mVDanmaku'"), R.id.v_danmaku, "field 'mVDanmaku'");
        // A view that is both a field and a click target has a description naming both uses. It is
        // kept in the local view so that the listener goes on the same object the field holds.
        View view = (View) finder.findRequiredView(source, R.id.iv_danmaku_show, "field 'mIvDanmakuShow' and method 'onViewClicked'");
        target.mIvDanmakuShow = (ImageView) finder.castView(view, R.id.iv_danmaku_show, "field 'mIvDanmakuShow'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, across all listeners of this kind, so a quick double tap cannot start the
        // same action twice. doClick receives the clicked view, and onViewClicked switches on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view is reassigned for each clickable lookup. The anonymous listeners capture
        // only target, never view, so reassigning it does not change where earlier listeners
        // forward.
        view = (View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView' and method 'onViewClicked'");
        target.mIvHeadView = (CircleImageView) finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
        view = (View) finder.findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention' and method 'onViewClicked'");
        target.mBtnAttention = (ImageView) finder.castView(view, R.id.btn_attention, "field 'mBtnAttention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_head, "field 'mLayoutHead'"), R.id.layout_head, "field 'mLayoutHead'");
        view = (View) finder.findRequiredView(source, R.id.iv_video_play_close, "field 'mIvVideoPlayClose' and method 'onViewClicked'");
        target.mIvVideoPlayClose = (ImageView) finder.castView(view, R.id.iv_video_play_close, "field 'mIvVideoPlayClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onViewClicked'");
        target.mIvBackNew = (ImageView) finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = (ImageView) finder.castView(view, R.id.iv_more, "field 'mIvMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_report_share, "field 'mIvReportShare' and method 'onViewClicked'");
        target.mIvReportShare = (ImageView) finder.castView(view, R.id.iv_report_share, "field 'mIvReportShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutVideoTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_video_top, "field 'mLayoutVideoTop'"), R.id.layout_video_top, "field 'mLayoutVideoTop'");
        // The id tv_video_heart_count fills the field mIvHeartView. The heart, outer comment and
        // reward counters are all ImageTextView, and each sends its taps to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.tv_video_heart_count, "field 'mIvHeartView' and method 'onViewClicked'");
        target.mIvHeartView = (ImageTextView) finder.castView(view, R.id.tv_video_heart_count, "field 'mIvHeartView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_video_comment_count_out, "field 'mIvVideoCommentOut' and method 'onViewClicked'");
        target.mIvVideoCommentOut = (ImageTextView) finder.castView(view, R.id.tv_video_comment_count_out, "field 'mIvVideoCommentOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_video_reward_count, "field 'mIvVideoRewardCount' and method 'onViewClicked'");
        target.mIvVideoRewardCount = (ImageTextView) finder.castView(view, R.id.tv_video_reward_count, "field 'mIvVideoRewardCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutVideoBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_video_bottom, "field 'mLayoutVideoBottom'"), R.id.layout_video_bottom, "field 'mLayoutVideoBottom'");
        // The danmaku switch gets no click listener here. The fragment attaches a checked-change
        // listener to it in initVideoUi.
        target.mBtnOpenDanmaku = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.btn_open_danmaku, "field 'mBtnOpenDanmaku'"), R.id.btn_open_danmaku, "field 'mBtnOpenDanmaku'");
        target.mEtInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'"), R.id.et_input, "field 'mEtInput'");
        target.mLayoutCommentInput = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_comment_input, "field 'mLayoutCommentInput'"), R.id.layout_comment_input, "field 'mLayoutCommentInput'");
        target.mTvVideoCommentCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_video_comment_count, "field 'mTvVideoCommentCount'"), R.id.tv_video_comment_count, "field 'mTvVideoCommentCount'");
        view = (View) finder.findRequiredView(source, R.id.iv_video_comment_close, "field 'mIvVideoCommentClose' and method 'onViewClicked'");
        target.mIvVideoCommentClose = (ImageView) finder.castView(view, R.id.iv_video_comment_close, "field 'mIvVideoCommentClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'"), R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
        target.mLayoutCommentContent = (RatioRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_comment_content, "field 'mLayoutCommentContent'"), R.id.layout_comment_content, "field 'mLayoutCommentContent'");
        // The comment layer is clickable as well. A tap on it reaches onViewClicked, whose
        // layout_comment_layer case hides the comment panel.
        view = (View) finder.findRequiredView(source, R.id.layout_comment_layer, "field 'mLayoutCommentLayer' and method 'onViewClicked'");
        target.mLayoutCommentLayer = (RelativeLayout) finder.castView(view, R.id.layout_comment_layer, "field 'mLayoutCommentLayer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutGiftTop = (SendGiftLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_gift_top, "field 'mLayoutGiftTop'"), R.id.layout_gift_top, "field 'mLayoutGiftTop'");
        // Both keyboard layouts are ResizeLayout. The fragment hands each one to its own
        // SoftKeyboardHelper.
        target.mLayoutKeyboard = (ResizeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_keyboard, "field 'mLayoutKeyboard'"), R.id.layout_keyboard, "field 'mLayoutKeyboard'");
        target.mLayoutKeyboardGift = (ResizeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_keyboard_gift, "field 'mLayoutKeyboardGift'"), R.id.layout_keyboard_gift, "field 'mLayoutKeyboardGift'");
        // mLayoutCommentReply is declared as a plain View, so it needs no castView step.
        target.mLayoutCommentReply = (View) finder.findRequiredView(source, R.id.layout_comment_reply_input, "field 'mLayoutCommentReply'");
        target.mEtReplyInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_reply_input, "field 'mEtReplyInput'"), R.id.et_reply_input, "field 'mEtReplyInput'");
        target.mTvShowCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_show_count, "field 'mTvShowCount'"), R.id.tv_show_count, "field 'mTvShowCount'");
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order. The click listeners set on
     * the views are not removed here. The fragment's onDestroyView reaches this method through
     * ButterKnife.unbind.
     */
    @Override
    public void unbind(T target) {
        target.mVideoPlayer = null;
        target.mVDanmaku = null;
        target.mIvDanmakuShow = null;
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mBtnAttention = null;
        target.mLayoutHead = null;
        target.mIvVideoPlayClose = null;
        target.mIvBackNew = null;
        target.mIvMore = null;
        target.mIvReportShare = null;
        target.mLayoutVideoTop = null;
        target.mIvHeartView = null;
        target.mIvVideoCommentOut = null;
        target.mIvVideoRewardCount = null;
        target.mLayoutVideoBottom = null;
        target.mBtnOpenDanmaku = null;
        target.mEtInput = null;
        target.mLayoutCommentInput = null;
        target.mTvVideoCommentCount = null;
        target.mIvVideoCommentClose = null;
        target.mTvEmptyText = null;
        target.mRv = null;
        target.mLayoutCommentContent = null;
        target.mLayoutCommentLayer = null;
        target.mLayoutGiftTop = null;
        target.mLayoutKeyboard = null;
        target.mLayoutKeyboardGift = null;
        target.mLayoutCommentReply = null;
        target.mEtReplyInput = null;
        target.mTvShowCount = null;
    }
}
