/*
 * Shows one video page: a looping player, a danmaku overlay of paid comments with avatars, a
 * sliding comment panel, a gift panel and share and report menus. initView binds views, registers
 * for EventBus and creates the presenter. initData then either uses the video entity passed in the
 * arguments or asks the presenter for it, and initVideoUi builds the page once the entity exists.
 * The presenter answers through the VideoDetailsView callbacks, which update the views and post
 * EventVideoHeartState so other screens see the new counts. setUserVisibleHint drives play, pause
 * and danmaku visibility as the page enters or leaves view, and barrages are built in
 * loadBarrageAvatars and addBarrage, then painted by danmakuDrawer.
 */
package com.elnedex.yuebaobao.ui.fragment.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.ValueAnimator;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventDeleteVideo;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventVideoHeartState;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespReportVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespRewardVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespSendComment;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoDetails;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.VideoDetailPresenter2;
import com.elnedex.yuebaobao.presenter.order.VideoDetailsView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoCommentAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ImageUtils;
import com.elnedex.yuebaobao.util.SoftKeyboardHelper;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.video.VideoInfo;
import com.elnedex.yuebaobao.video.VideoPlayerManager;
import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.ui.widget.DanmakuView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view, as the comment adapter's child-click, load-more and long-click
 * listener, as the keyboard resize listener and as the player's click listener. Each of these
 * routes user actions into the presenter.
 */
public class VideoDetailsFragment extends BaseFragment
        implements VideoDetailsView, VideoCommentAdapter.OnCommentChildClickListener,
        BaseLoadMoreAdapter.OnLoadMoreListener, BaseLoadMoreAdapter.OnItemLongClickListener,
        ResizeLayout.OnResizeListener, VideoPlayerManager.OnPlayerClickListener {
    /**
     * Passed to the player with setPlayTag, together with position, in loadVideoPlayer.
     */
    private static final String playTag = VideoDetailsFragment.class.getSimpleName();

    @Bind(R.id.btn_attention)
    ImageView mBtnAttention;
    @Bind(R.id.btn_open_danmaku)
    SwitchCompat mBtnOpenDanmaku;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.et_reply_input)
    EditText mEtReplyInput;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.iv_danmaku_show)
    ImageView mIvDanmakuShow;
    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;
    @Bind(R.id.tv_video_heart_count)
    ImageTextView mIvHeartView;
    @Bind(R.id.iv_more)
    ImageView mIvMore;
    @Bind(R.id.iv_report_share)
    ImageView mIvReportShare;
    @Bind(R.id.iv_video_comment_close)
    ImageView mIvVideoCommentClose;
    @Bind(R.id.tv_video_comment_count_out)
    ImageTextView mIvVideoCommentOut;
    @Bind(R.id.iv_video_play_close)
    ImageView mIvVideoPlayClose;
    @Bind(R.id.tv_video_reward_count)
    ImageTextView mIvVideoRewardCount;
    @Bind(R.id.layout_comment_content)
    RatioRelativeLayout mLayoutCommentContent;
    @Bind(R.id.layout_comment_input)
    LinearLayout mLayoutCommentInput;
    @Bind(R.id.layout_comment_layer)
    RelativeLayout mLayoutCommentLayer;
    @Bind(R.id.layout_comment_reply_input)
    View mLayoutCommentReply;
    @Bind(R.id.layout_gift_top)
    SendGiftLayout mLayoutGiftTop;
    @Bind(R.id.layout_head)
    RelativeLayout mLayoutHead;
    @Bind(R.id.layout_keyboard)
    ResizeLayout mLayoutKeyboard;
    @Bind(R.id.layout_keyboard_gift)
    ResizeLayout mLayoutKeyboardGift;
    @Bind(R.id.layout_video_bottom)
    LinearLayout mLayoutVideoBottom;
    @Bind(R.id.layout_video_top)
    RelativeLayout mLayoutVideoTop;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_show_count)
    TextView mTvShowCount;
    @Bind(R.id.tv_video_comment_count)
    TextView mTvVideoCommentCount;
    @Bind(R.id.v_danmaku)
    DanmakuView mVDanmaku;
    @Bind(R.id.video_player)
    StandardGSYVideoPlayer mVideoPlayer;

    /**
     * Mirrors the danmaku switch. When it is true, sendComment takes the paid barrage path with
     * its 30-character limit.
     */
    private boolean barrageEnabled = false;
    /**
     * The list handed to the comment adapter at construction. showSendComment checks it for
     * emptiness, and showVideoInfo scans it to find a comment's index.
     */
    private List<RespVideoDetails.VedioCommentListEntity> comments = new ArrayList<>();
    private VideoCommentAdapter commentAdapter;
    /**
     * Filled from the arguments, then replaced by the entity's vedioId whenever an entity came
     * with them.
     */
    private String videoId;
    private VideoDetailPresenter2 presenter;
    /**
     * Null until it arrives in the arguments or through showVideoEntity. Most UI methods
     * dereference it without a check, so they run only after initVideoUi.
     */
    private VideoListEntity videoEntity;
    /**
     * The first-page response. The EventVideoHeartState subscriber compares its vedioId with each
     * event, so until it is set every such event is ignored.
     */
    private RespVideoDetails videoDetails;
    /**
     * Starts at the server count in showData, goes up by one in showSendComment and down by one in
     * showVideoInfo. updateCommentCount shows and broadcasts it after each change.
     */
    private int commentCount;
    /**
     * Set from the comment menu and passed as the third argument of presenter.sendComment for
     * replies. Top-level comments pass an empty string instead.
     */
    private String replyCommentId;

    /**
     * Records that the page became visible before the video entity existed. loadVideoPlayer starts
     * playback when it is set.
     */
    private boolean pendingPlay;
    /**
     * This page's index among its siblings. It is given to the player, compared with VideoInfo's
     * play position before pausing, and compared with the clicked position in onUserClick.
     */
    private int position;
    /**
     * Only the value 0 lets onUserClick open the author's video list.
     */
    private int from;
    /**
     * The visibility seen on the previous setUserVisibleHint call, kept so that only real
     * transitions trigger work.
     */
    private boolean visibleToUser;
    /**
     * A per-user store. Its VIDEO_DANMAKU_SHOW flag defaults to true and persists the overlay
     * choice across pages.
     */
    private PreferenceHelper prefs;
    private SoftKeyboardHelper keyboardHelper;
    private SoftKeyboardHelper giftKeyboardHelper;

    private master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext;
    /**
     * drawStroke and drawText are left empty, so drawDanmaku alone paints each item: a rounded
     * pill, then the text, then the round avatar at its left end.
     */
    private SpannedCacheStuffer danmakuDrawer = new SpannedCacheStuffer() {
        @Override
        public void drawStroke(BaseDanmaku danmakuItem, String lineText, Canvas canvas, float left, float top, Paint paint) {

        }

        @Override
        public void drawText(BaseDanmaku danmakuItem, String lineText, Canvas canvas, float x, float y, TextPaint textPaint, boolean fromWorkerThread) {

        }

        @Override
        public void drawDanmaku(BaseDanmaku danmakuItem, Canvas canvas, float left, float top, boolean fromWorkerThread, master.flame.danmaku.danmaku.model.android.AndroidDisplayer.DisplayerConfig style) {
            // Every item handed to the view must carry its VedioBarrageListEntity in `tag`, as
            // addBarrage sets it. Otherwise this cast throws.
            RespVideoDetails.VedioBarrageListEntity barrage = (RespVideoDetails.VedioBarrageListEntity) danmakuItem.tag;
            Paint textPaint = new Paint();
            textPaint.setTextSize(barrage.textSize);

            // Worked through with headImageSize 99: radius is 66, leftX is left + 49, topY is top
            // + 16, and bottomY is topY + 66. rightX is leftX + 99 + 66 + the text width, so the
            // pill starts halfway across the avatar and leaves room after the text. All of these
            // use integer division before the float conversion.
            int headImageSize = barrage.headImageSize;
            int radius = headImageSize * 2 / 3;
            Rect textBounds = new Rect();
            textPaint.getTextBounds(barrage.content, 0, barrage.content.length(), textBounds);
            float leftX = left + headImageSize / 2;
            float topY = top + headImageSize / 6;
            float rightX = radius + (headImageSize + leftX + textBounds.width());
            float bottomY = topY + headImageSize * 4 / 6;
            // A barrage with a positive costLevel gets a gradient across the pill's diagonal. Any
            // other barrage gets a half-transparent black fill. addBarrage forces costLevel to 0
            // for the current user's own barrages.
            if (barrage.costLevel > 0) {
                textPaint.setShader(new LinearGradient(leftX, topY, rightX, bottomY, 0xFFEC8F31, 0x00000000, Shader.TileMode.CLAMP));
            } else {
                textPaint.setColor(0x80000000);
            }
            textPaint.setAntiAlias(true);
            RectF rect = new RectF(leftX, topY, rightX, bottomY);
            canvas.drawRoundRect(rect, radius, radius, textPaint);

            // The same Paint is reused for the text. The shader must be cleared, or the gradient
            // would override the item's text color.
            textPaint.setShader(null);
            textPaint.setColor(danmakuItem.textColor);
            float x = headImageSize + radius / 2;
            // The text x and y are offsets from headImageSize only. For example, with size 99 and
            // text 14 px tall, y = 99 - (49 - 7) = 57.
            float y = headImageSize - (headImageSize / 2 - textBounds.height() / 2);
            canvas.drawText(barrage.content, x, y, textPaint);
            RectF dst = new RectF(left, top, left + headImageSize, top + headImageSize);
            // The avatar is drawn last, so it covers the pill's left end. A null source rectangle
            // scales the whole circular bitmap into the headImageSize square.
            canvas.drawBitmap(barrage.head, null, dst, textPaint);
        }
    };
    /**
     * Barrages from the first-page response. showSendComment appends the user's own new barrage,
     * and the list stays null until showData runs.
     */
    private List<RespVideoDetails.VedioBarrageListEntity> barrageList;
    /**
     * Becomes true once avatar loading has started. After that, toggleDanmaku only shows or hides
     * the view and never loads or adds items again.
     */
    private boolean barrageShown;
    /**
     * An empty proxy handed to the danmaku context with danmakuDrawer. It prepares and releases
     * nothing.
     */
    private master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy danmakuCallback = new master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(BaseDanmaku item, boolean fromWorkerThread) {
            if (item.text instanceof Spanned) {
            }
        }

        @Override
        public void releaseResource(BaseDanmaku item) {

        }
    };

    /**
     * The adapter passes the row's data as an Object. It is cast to a comment entity and handled
     * like a comment child click.
     */
    @Override
    public void onItemLongClick(View view, int position, Object data, int requestCode) {
        onCommentAction(view, position, (RespVideoDetails.VedioCommentListEntity) data, requestCode);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_video_details, null, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Must come first, because every later step in this method reads a bound view.
        ButterKnife.bind(this, view);

        // EventBus refuses a second registration of the same subscriber, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        presenter = new VideoDetailPresenter2();
        presenter.setView(this);

        // 播放器
        mVideoPlayer.initUIState();
        // The fragment becomes the player's click listener, so its taps reach onLikeClick and
        // onUserClick.
        mVideoPlayer.setDoubleClickListener(this);

        // The prefs are opened for the logged-in user before the danmaku icon is chosen from them.
        prefs = PreferenceHelper.init(getActivity(), AppSession.getUserId());
        if (prefs.getBoolean("VIDEO_DANMAKU_SHOW", true)) {
            mIvDanmakuShow.setImageResource(R.mipmap.icon_danmaku_show_open);
        } else {
            mIvDanmakuShow.setImageResource(R.mipmap.icon_danmaku_show_close);
        }

        mLayoutGiftTop.setSendOptions(false, false, false);
        mLayoutGiftTop.setGiftVisibleListener(new SendGiftLayout.GiftVisibleListener() {
            @Override
            public void onVisibilityChanged(int visibility) {

            }

            // A gift sent from the panel becomes a reward request carrying the gift's price as a
            // string and its id. The reply arrives in showRewardVideo.
            @Override
            public void onGiftSent(RespSystemConfig.SysConfigEntity.GiftInfoEntity giftEntity, String groupOrRoomId, String isAudio) {
                presenter.rewardVideo(videoEntity.vedioId, String.valueOf(giftEntity.price), giftEntity.id);
            }
        });

        // One helper per ResizeLayout: the comment input and the gift panel each watch their own
        // layout. Both report to onResize.
        keyboardHelper = new SoftKeyboardHelper(getActivity(), mLayoutKeyboard);
        keyboardHelper.setResizeListener(this);
        keyboardHelper.register();
        giftKeyboardHelper = new SoftKeyboardHelper(getActivity(), mLayoutKeyboardGift);
        giftKeyboardHelper.setResizeListener(this);
        giftKeyboardHelper.register();
    }

    @Override
    protected void initData() {
        EventTracker.trackEvent(getActivity(), "Video_VideoDetails");

        Bundle args = getArguments();
        videoEntity = (VideoListEntity) args.getSerializable("videoEntity");
        videoId = args.getString("videoId");
        position = args.getInt("position");
        from = args.getInt("from");
        // With an entity already in hand, the page is built at once and the first comment page is
        // requested. With only an id, the presenter fetches the entity and answers in
        // showVideoEntity.
        if (videoEntity != null) {
            videoId = videoEntity.vedioId;
            presenter.setVideoId(videoId);
            initVideoUi();
            presenter.loadComments();
        } else {
            presenter.setVideoId(videoId);
            presenter.loadVideoEntity();
        }
    }

    /**
     * Runs once the entity is known, from initData or showVideoEntity. It fills the header, follow
     * button, heart and reward counters, sizes and loads the player, attaches the input listeners,
     * and sets up the danmaku view and the comment list.
     */
    private void initVideoUi() {
        bindHeadInfo();
        // The follow button is decided from the entity's isAttention value. Later, the
        // EventAttentionState subscriber feeds in fresh values.
        showVideoError(videoEntity.isAttention);
        bindHeartState();
        updateRewardCount(videoEntity.rewardTotal);
        adjustPlayerSize();
        loadVideoPlayer();

        // Only the send action triggers a post, but returning true consumes every editor action,
        // so the keyboard never runs its default for other actions either.
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        sendComment(false);
                        break;
                }
                return true;
            }
        });

        mEtReplyInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        sendComment(true);
                        break;
                }
                return true;
            }
        });

        // Switching the mode swaps the input hint. Only barrageEnabled is changed; the text
        // already typed is kept.
        mBtnOpenDanmaku.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 打开/关闭弹幕
                EventTracker.trackEvent(getActivity(), "VideoDetails_Comment_BarrageONOFF_Click");
                if (isChecked) {
                    mEtInput.setHint("已开启弹幕模式，10钻石/条");
                } else {
                    mEtInput.setHint("说点什么吧~");
                }
                barrageEnabled = isChecked;
            }
        });

        // The danmaku view is prepared here, before any barrage can arrive through showData.
        initDanmaku();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(manager);
        // The adapter is built over comments. Its load-more footer and listeners all report back
        // to this fragment.
        commentAdapter = new VideoCommentAdapter(getActivity(), comments);
        commentAdapter.setLoadMoreView(new LoadMoreFooterView(getActivity()));
        commentAdapter.setOnCommentChildClickListener(this);
        commentAdapter.setOnLoadMoreListener(this);
        commentAdapter.setOnItemLongClickListener(this);
        mRv.setAdapter(commentAdapter);
    }

    /**
     * The QQ share SDK needs the result of its own activity. tencentShare stays null until a share
     * dialog has been opened, hence the check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initDanmaku() {
        danmakuContext = master.flame.danmaku.danmaku.model.android.DanmakuContext.create();
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLine = new HashMap<Integer, Integer>();
        maxLine.put(1, 3);
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overLappingEnablePair = new HashMap<Integer, Boolean>();
        overLappingEnablePair.put(6, true);
        overLappingEnablePair.put(5, true);

        // Duplicate merging is off, the scroll speed and text scale are both 1.2, and items are 20
        // px apart. The chained cache stuffer is what routes every item through danmakuDrawer.
        danmakuContext.setDanmakuStyle(2, new float[]{3f}).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setCacheStuffer(danmakuDrawer, danmakuCallback)
                .setMaximumLines(maxLine)
                .preventOverlapping(overLappingEnablePair).setDanmakuMargin(20);

        mVDanmaku.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {

            // The view starts as soon as it is prepared, even while empty, so its clock is running
            // when addBarrage reads getCurrentTime.
            @Override
            public void prepared() {
                mVDanmaku.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmakuItem) {

            }

            // When all items have played, the timeline jumps back to 0. The barrages loop with the
            // video.
            @Override
            public void drawingFinished() {
                mVDanmaku.seekTo(Long.valueOf(0L));
            }
        });
        // The parser yields an empty collection. Every item is added later at runtime by
        // addBarrage.
        mVDanmaku.prepare(new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {

            @Override
            protected IDanmakus parse() {
                return newDanmakus();
            }

            protected master.flame.danmaku.danmaku.model.android.Danmakus newDanmakus() {
                return new master.flame.danmaku.danmaku.model.android.Danmakus();
            }
        }, danmakuContext);
        mVDanmaku.showFPS(false);
        mVDanmaku.enableDanmakuDrawingCache(true);
    }

    /**
     * Validates and sends the text from one of the two inputs. A reply may be up to 50 characters,
     * a barrage up to 30 and needs a balance of at least 10 diamonds, and a plain comment up to
     * 50. For example, 35 characters are rejected in barrage mode but accepted as a plain comment.
     * A field is cleared only when its request is actually sent.
     */
    private void sendComment(boolean isReply) {
        if (isReply) {
            String content = mEtReplyInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入评论");
            } else if (content.length() > 50) {
                ToastUtils.show("回复最多50个字");
            } else {
                mEtReplyInput.setText("");
                // The reply targets replyCommentId, and the reply bar is hidden right away, before
                // any response arrives.
                presenter.sendComment(videoEntity.vedioId, content, replyCommentId);
                mLayoutCommentReply.setVisibility(View.GONE);
            }
        } else {
            String content = mEtInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入评论");
            } else if (barrageEnabled) {
                if (content.length() > 30) {
                    ToastUtils.show("评论最多30个字");
                } else if (AppSession.getLogin().diamond < 10) {
                    showRechargeDialog();
                } else {
                    mEtInput.setText("");
                    // A barrage goes out through presenter.sendReply, which takes no target id.
                    presenter.sendReply(videoEntity.vedioId, content);
                }
            } else {
                if (content.length() > 50) {
                    ToastUtils.show("评论最多50个字");
                } else {
                    mEtInput.setText("");
                    presenter.sendComment(videoEntity.vedioId, content, "");
                }
            }
        }
    }

    @Override
    protected boolean handleBack() {
        if (mLayoutCommentLayer.getVisibility() == View.VISIBLE) {
            hideCommentPanel();
            return true;
        } else if (mLayoutGiftTop.getVisibility() == View.VISIBLE) {
            keyboardHelper.resetPadding();
            giftKeyboardHelper.resetPadding();
            return true;
        }
        return super.handleBack();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mVDanmaku != null && mVDanmaku.isPrepared()) {
            mVDanmaku.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mVDanmaku != null && mVDanmaku.isPrepared() && mVDanmaku.isPaused()) {
            mVDanmaku.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This can be called before the view exists, so prefs and mVDanmaku are checked for null. A
     * change from hidden to visible turns the overlay on if the preference allows, and resumes the
     * video or marks it pending. A hidden call turns the overlay off, clears any pending play, and
     * pauses the video only if this page's position is the one VideoInfo reports as playing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // 不可见->可见
        if (!visibleToUser && isVisibleToUser) {
            if (prefs != null && prefs.getBoolean("VIDEO_DANMAKU_SHOW", true)) {
                toggleDanmaku(true);
            }
            if (videoEntity != null) {
                mVideoPlayer.onVideoResume();
            } else {
                pendingPlay = true;
            }
        } else if (!isVisibleToUser) {
            toggleDanmaku(false);
            // VideoInfo holds the position of the currently playing item. Pausing only when it
            // matches keeps a page that is leaving view from stopping another page's playback.
            int videoPosition = VideoInfo.getInstance().getPlayPosition();
            if (mVideoPlayer != null && videoPosition == position) {
                mVideoPlayer.onVideoPause();
            }
            pendingPlay = false;
        }

        visibleToUser = isVisibleToUser;
    }

    /**
     * On the user's own video, the follow button is hidden, the session's avatar and name are
     * shown, and the owner menu replaces report and share. On another user's video, the whole
     * header is hidden when the author has no avatar.
     */
    private void bindHeadInfo() {
        if (TextUtils.equals(videoEntity.userId, AppSession.getUserId())) {
            mBtnAttention.setVisibility(View.GONE);
            imageLoader.displayImage(
                    ImageUrlUtils.getSizedUrl(AppSession.getHeadImg(), ImageSize.SIZE_200),
                    mIvHeadView, ImageOptions.headOptions());
            mTvNickName.setText(AppSession.getNickName());
            mIvReportShare.setVisibility(View.GONE);
            mIvMore.setVisibility(View.VISIBLE);
        } else {
            mIvMore.setVisibility(View.GONE);
            mIvReportShare.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(videoEntity.headImg)) {
                mLayoutHead.setVisibility(View.GONE);
            } else {
                mLayoutHead.setVisibility(View.VISIBLE);
                mTvNickName.setText(videoEntity.nickName);
                imageLoader.displayImage(ImageUrlUtils.getSizedUrl(videoEntity.headImg, ImageSize.SIZE_200),
                        mIvHeadView, ImageOptions.headOptions());
            }
        }
        // These three apply whoever owns the video.
        mIvBackNew.setVisibility(View.GONE);
        mIvVideoPlayClose.setVisibility(View.VISIBLE);
        mIvHeartView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing if the entity has no vedioName. Otherwise it sets up the player on the built
     * URL, looping and locked to landscape in full screen, and loads the cover image into the
     * thumbnail view.
     */
    private void loadVideoPlayer() {
        if (!TextUtils.isEmpty(videoEntity.vedioName)) {
            String url = ImageUrlUtils.getVideoUrl(videoEntity.vedioName);
            mVideoPlayer.setUp(url, true, null, url);

            mVideoPlayer.setRotateViewAuto(false);
            mVideoPlayer.setLockLand(true);
            mVideoPlayer.setShowFullAnimation(true);//打开动画

            mVideoPlayer.setPlayTag(playTag);
            mVideoPlayer.setPlayPosition(position);
            mVideoPlayer.setLooping(true);
            mVideoPlayer.setNeedLockFull(true);

            imageLoader.displayImage(
                    ImageUrlUtils.getSizedUrl(videoEntity.vedioImage, ImageSize.SIZE_ORIGINAL),
                    mVideoPlayer.getVideoThumbView(), ImageOptions.thumbOptions(),
                    new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                        }
                    });

            // Covers the case where the page became visible before the entity arrived. At that
            // point setUserVisibleHint could only set pendingPlay.
            if (visibleToUser && pendingPlay) {
                mVideoPlayer.onVideoResume();
            }
        }
    }

    private void bindHeartState() {
        // Only the string "1" counts as hearted. A count of 0 shows the label text instead of a
        // number.
        if (TextUtils.equals(videoEntity.isHeart, "1")) {
            mIvHeartView.setImage(R.mipmap.icon_do_heart_pressed);
        } else {
            mIvHeartView.setImage(R.mipmap.icon_do_heart_normal);
        }
        mIvHeartView.setText(videoEntity.heartNum == 0 ? "点赞" : String.valueOf(videoEntity.heartNum));
    }

    /**
     * Fits the player to the screen. A video that is at least as wide as it is tall fills the
     * width, for example 1920x1080 on a 1080x1920 screen giving 1080x607. A taller video fills the
     * width if its aspect ratio is at least the screen's, and otherwise fills the height. For
     * example, 720x1600 has a ratio of 0.45, which is below 0.5625, so it becomes 864x1920. When
     * both dimensions are 0 the first branch runs, the ratio is NaN, and the height becomes 0.
     */
    private void adjustPlayerSize() {
        ViewGroup.LayoutParams lp = mVideoPlayer.getLayoutParams();
        Rect rect = ViewUtils.getScreenRect((Context) getActivity());
        // 适配横竖屏视频
        if (videoEntity.vedioWidth >= videoEntity.vedioHeight) {
            lp.width = rect.width();
            float ratio = (float) videoEntity.vedioHeight / videoEntity.vedioWidth;
            lp.height = (int) (rect.width() * ratio);
        } else {
            float windowRatio = (float) rect.width() / rect.height();
            float videoRatio = (float) videoEntity.vedioWidth / videoEntity.vedioHeight;
            if (videoRatio >= windowRatio) {
                lp.width = rect.width();
                float ratio = (float) videoEntity.vedioHeight / videoEntity.vedioWidth;
                lp.height = (int) (rect.width() * ratio);
            } else {
                lp.height = rect.height();
                float ratio = (float) videoEntity.vedioWidth / videoEntity.vedioHeight;
                lp.width = (int) (rect.height() * ratio);
            }
        }
        mVideoPlayer.setLayoutParams(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mVDanmaku != null) {
            mVDanmaku.release();
        }

        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * A single entry point for every clickable view. The binder attaches it to each id in this
     * list.
     */
    @OnClick({R.id.iv_video_play_close, R.id.iv_back_new, R.id.iv_head_view, R.id.iv_more, R.id.iv_danmaku_show,
            R.id.btn_attention, R.id.iv_report_share, R.id.tv_video_heart_count, R.id.tv_video_reward_count,
            R.id.tv_video_comment_count_out, R.id.layout_comment_layer, R.id.iv_video_comment_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video_play_close:
            case R.id.iv_back_new:
                closePage();
                break;
            case R.id.iv_head_view:
                // Tapping the avatar on the user's own video does nothing.
                if (videoEntity != null && !TextUtils.equals(videoEntity.userId, AppSession.getUserId())) {
                    EventTracker.trackEvent(getActivity(), "VideoDetails_UserIcon_Click");
                    ActivityRouter.setFromExtra(true, 4);
                    ActivityRouter.openOtherProfile(getActivity(), videoEntity.userId);
                }
                break;
            case R.id.iv_more:
                showVideoMenu();
                break;
            case R.id.iv_danmaku_show:
                // 弹幕显示隐藏
                EventTracker.trackEvent(getActivity(), "VideoDetails_PopUpBarrageONOFF_Click");
                // Reads the stored flag, then flips the icon, the overlay and the stored flag
                // together, so all three stay in step.
                boolean isShow = prefs.getBoolean("VIDEO_DANMAKU_SHOW", true);
                if (isShow) {
                    mIvDanmakuShow.setImageResource(R.mipmap.icon_danmaku_show_close);
                } else {
                    mIvDanmakuShow.setImageResource(R.mipmap.icon_danmaku_show_open);
                }
                toggleDanmaku(!isShow);
                prefs.putBoolean("VIDEO_DANMAKU_SHOW", !isShow);
                break;
            case R.id.btn_attention:
                if (videoEntity != null) {
                    EventTracker.trackEvent(getActivity(), "VideoDetails_Follow_Click");
                    presenter.attentionUser(videoEntity.userId);
                }
                break;
            case R.id.iv_report_share:
                showMoreMenu();
                break;
            case R.id.tv_video_comment_count_out:
                // 显示评论面板
                EventTracker.trackEvent(getActivity(), "VideoDetails_Comment_Click");
                // The content is moved down by its own bottom offset before it is made visible, so
                // it appears off its resting place and then slides up to 0 over 300 ms.
                com.nineoldandroids.view.ViewHelper.setTranslationY(mLayoutCommentContent, mLayoutCommentContent.getBottom());
                mLayoutCommentLayer.setVisibility(View.VISIBLE);
                mLayoutCommentContent.setVisibility(View.VISIBLE);
                ValueAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mLayoutCommentContent, "translationY",
                        new float[]{mLayoutCommentContent.getBottom(), 0.0F});
                animator.setDuration(300L);
                animator.start();
                break;
            case R.id.tv_video_heart_count:
                // A heart can only be added. Once isHeart is "1", tapping does nothing.
                if (videoEntity != null && !TextUtils.equals(videoEntity.isHeart, "1")) {
                    EventTracker.trackEvent(getActivity(), "VideoDetails_Like_Click");
                    presenter.heartVideo("1", videoEntity.vedioId);
                }
                break;
            case R.id.tv_video_reward_count:
                // 打赏
                EventTracker.trackEvent(getActivity(), "VideoDetails_reward");
                // The gift list is refreshed on each open, and the panel is aimed at the video's
                // author.
                mLayoutGiftTop.setGiftListData(getActivity());
                mLayoutGiftTop.setVisibility(View.VISIBLE);
                mLayoutGiftTop.showForTarget(videoEntity.userId, videoEntity.nickName);
                break;
            case R.id.layout_comment_layer:
            case R.id.iv_video_comment_close:
                hideCommentPanel();
                break;
        }
    }

    /**
     * Slides the content back down by its bottom offset over 300 ms. The layer is set to GONE only
     * when the animation ends, so it keeps catching taps until then.
     */
    private void hideCommentPanel() {
        ValueAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mLayoutCommentContent, "translationY",
                new float[]{0.0F, mLayoutCommentContent.getBottom()});
        animator.setDuration(300L);
        animator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                mLayoutCommentLayer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * The first switch-on loads the avatars for barrageList, and only if that list is not empty.
     * Later switch-ons just show the view. Switching off hides the view only after barrages have
     * been started and the view is currently shown.
     */
    private void toggleDanmaku(boolean on) {
        if (mVDanmaku != null) {
            if (on) {
                if (barrageShown) {
                    mVDanmaku.show();
                } else {
                    if (!CollectionUtils.isEmpty(barrageList)) {
                        barrageShown = true;
                        loadBarrageAvatars(barrageList);
                    }
                }
            } else if (barrageShown && mVDanmaku.isShown()) {
                mVDanmaku.hide();
            }
        }
    }


    private void closePage() {
        getActivity().finish();
    }

    /**
     * Only the entity's ids are used; the view, position and action are ignored.
     */
    public void onCommentAction(View view, int position, RespVideoDetails.VedioCommentListEntity entity, int action) {
        showCommentMenu(entity.commentId, entity.userId, entity.replyUserId);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showData(RespVideoDetails videoResp) {
        if (videoResp.rowStart == 0) {
            videoDetails = videoResp;

            commentCount = videoResp.commentCount;
            updateCommentCount();

            commentAdapter.setData(videoResp.vedioCommentList);

            if (CollectionUtils.isEmpty(videoResp.vedioCommentList)) {
                showEmptyComments();
            } else {
                showCommentList();
            }

            barrageList = videoResp.vedioBarrageList;

            boolean localOn = prefs.getBoolean("VIDEO_DANMAKU_SHOW", true);
            // Barrages start here only when the page is visible and the preference is on.
            // Otherwise toggleDanmaku starts them the next time the page becomes visible.
            if (visibleToUser && localOn && !CollectionUtils.isEmpty(videoResp.vedioBarrageList)) {
                barrageShown = true;
                loadBarrageAvatars(videoResp.vedioBarrageList);
            }

            if (videoResp.rows > videoResp.vedioCommentList.size()) {
                commentAdapter.disableLoadMore();
            } else {
                commentAdapter.enableLoadMore();
            }

            // Shares the view count with other screens, and updates this page's own counter
            // directly.
            EventVideoHeartState eventState = new EventVideoHeartState();
            eventState.vedioId = videoEntity.vedioId;
            eventState.viewCount = videoResp.viewCount;
            EventBus.getDefault().post(eventState);
            mTvShowCount.setText(videoResp.viewCount + "人看过");
        } else {
            commentAdapter.addData(videoResp.vedioCommentList);
            commentAdapter.resetLoadMoreState();
            if (videoResp.rows > videoResp.vedioCommentList.size()) {
                commentAdapter.disableLoadMore();
            } else {
                commentAdapter.enableLoadMore();
            }
        }
        commentAdapter.notifyDataChangedWithHeaderFooter();
    }

    @Subscribe
    public void onEventMainThread(EventVideoHeartState eventState) {
        if (videoDetails != null && TextUtils.equals(videoDetails.vedioId, eventState.vedioId)) {
            if (eventState.viewCount != 0) {
                mTvShowCount.setText(eventState.viewCount + "人看过");
            }
        }
    }

    private void showEmptyComments() {
        mTvEmptyText.setVisibility(View.VISIBLE);
        mRv.setVisibility(View.GONE);
        mTvEmptyText.setText("还没有小伙伴儿写评论哦，快来留下你的新鲜评论吧～");
    }

    private void showCommentList() {
        mTvEmptyText.setVisibility(View.GONE);
        mRv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRewardVideo(RespRewardVideo rewardRep) {
        AppSession.setDiamond(rewardRep.diamond);

        EventBus.getDefault().post(new EventVoucher());

        if (this.videoEntity != null) {
            videoEntity.rewardTotal++;

            EventVideoHeartState eventState = new EventVideoHeartState();
            eventState.vedioId = videoEntity.vedioId;
            eventState.rewardTotal = videoEntity.rewardTotal;
            EventBus.getDefault().post(eventState);

            updateRewardCount(videoEntity.rewardTotal);
        }

        ToastUtils.show("已打赏");
    }

    @Override
    public void showShare(RespShare respShare) {

    }

    private void updateRewardCount(int rewardTotal) {
        mIvVideoRewardCount.setText(rewardTotal == 0 ? "打赏" : String.valueOf(rewardTotal));
    }

    /**
     * Also posts the new count every time it is called, so each add or delete reaches other
     * screens too.
     */
    private void updateCommentCount() {
        mTvVideoCommentCount.setText("全部评论(" + commentCount + "条)");
        mIvVideoCommentOut.setText(commentCount == 0 ? "评论" : String.valueOf(commentCount));

        EventVideoHeartState eventState = new EventVideoHeartState();
        eventState.vedioId = videoEntity.vedioId;
        eventState.commentNum = commentCount;
        EventBus.getDefault().post(eventState);
    }

    @Override
    public void showVideoError(String isAttention) {
        // 视频作者或当前用户为客服、未关注且非本人视频时显示关注按钮
        if ((TextUtils.equals(videoEntity.isService, "1")
                || TextUtils.equals(AppSession.getLogin().isService, "1"))
                && !TextUtils.equals(isAttention, "1") && !TextUtils.equals(videoEntity.userId, AppSession.getUserId())) {
            mBtnAttention.setVisibility(View.VISIBLE);
        } else {
            mBtnAttention.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHeartVideo(RespHeartVideo heartRep) {
        videoEntity.heartNum = heartRep.heartNum;
        videoEntity.isHeart = heartRep.isHeart;

        EventVideoHeartState eventState = new EventVideoHeartState();
        eventState.vedioId = videoEntity.vedioId;
        eventState.isHeart = videoEntity.isHeart;
        eventState.heartNum = videoEntity.heartNum;
        EventBus.getDefault().post(eventState);

        bindHeartState();
    }

    @Override
    public void showVideoWarning(String videoId) {
        ToastUtils.show("删除成功");

        EventDeleteVideo eventDeleteVideo = new EventDeleteVideo();
        eventDeleteVideo.videoId = videoId;
        EventBus.getDefault().post(eventDeleteVideo);
    }

    @Override
    public void showSendComment(RespSendComment commentRep) {
        final RespVideoDetails.VedioCommentListEntity entity = new RespVideoDetails.VedioCommentListEntity();
        entity.age = AppSession.getAge();
        entity.commentId = commentRep.commentId;
        entity.content = commentRep.content;
        entity.costLevel = Integer.valueOf(AppSession.getLogin().costLevel);
        entity.headImg = AppSession.getHeadImg();
        entity.nickName = AppSession.getNickName();
        entity.insdt = System.currentTimeMillis();
        entity.type = commentRep.type;
        entity.userId = AppSession.getUserId();
        entity.sex = AppSession.getSex();
        entity.replyUserId = commentRep.replyUserId;
        entity.replyNickName = commentRep.replyNickName;

        if (comments.isEmpty()) {
            showCommentList();
        }
        commentAdapter.insertItem(entity, 0);
        commentAdapter.notifyDataChangedWithHeaderFooter();

        commentCount++;
        updateCommentCount();

        // A type "2" response is a barrage. It is also appended to barrageList and queued on the
        // overlay once the avatar loads. idx 1 and size 1 give m = 3, so it appears after 2000 ms.
        // The returned diamond balance is then stored.
        if (TextUtils.equals(commentRep.type, "2")) {
            final RespVideoDetails.VedioBarrageListEntity barrage = new RespVideoDetails.VedioBarrageListEntity();
            barrage.commentId = commentRep.commentId;
            barrage.content = commentRep.content;
            barrage.costLevel = Integer.valueOf(AppSession.getLogin().costLevel);
            barrage.headImg = AppSession.getHeadImg();
            barrage.type = commentRep.type;
            barrage.userId = AppSession.getUserId();

            barrageList.add(barrage);
            imageLoader.loadImage(
                    ImageUrlUtils.getSizedUrl(entity.headImg, ImageSize.SIZE_100),
                    ImageOptions.avatarOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, imageView, loadedImage);
                            addBarrage(barrage, loadedImage, 1, 1);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            super.onLoadingCancelled(imageUri, view);
                            // If a load is cancelled, the avatar is read from the disk cache when
                            // a readable file exists. Otherwise the barrage is not added.
                            File cacheFile = imageLoader.getDiskCache().get(imageUri);
                            if (cacheFile != null && cacheFile.canRead()) {
                                Bitmap bitmap = ImageUtils.loadBitmap(cacheFile);
                                addBarrage(barrage, bitmap, 1, 1);
                            }
                        }
                    });
            AppSession.setDiamond(commentRep.diamond);
            EventBus.getDefault().post(new EventVoucher());
        }
    }

    @Override
    public void showReportVideo(RespReportVedio reportVedio) {
        ToastUtils.show("举报成功");
    }

    @Override
    public void showVideoEntity(VideoListEntity videoEntity) {
        this.videoEntity = videoEntity;
        if (!TextUtils.isEmpty(videoEntity.vedioId) && TextUtils.isEmpty(videoEntity.vedioName)) { // 视频被删除
            showDeletedDialog();
        } else {
            initVideoUi();
        }
    }

    @Override
    public void showVideoInfo(String commentId) {
        for (int i = 0; i < comments.size(); i++) {
            RespVideoDetails.VedioCommentListEntity entity = comments.get(i);
            if (TextUtils.equals(entity.commentId, commentId)) {
                commentAdapter.removeItem(entity);
                commentAdapter.notifyItemRemoved(i);
                ToastUtils.show("删除成功");

                commentCount--;
                updateCommentCount();
                break;
            }
        }
    }

    @Override
    public void onLikeClick() {
        if (!TextUtils.equals(videoEntity.isHeart, "1")) {
            presenter.heartVideo("1", videoEntity.vedioId);
        } else {
            presenter.showHeartAnim();
        }
    }

    @Override
    public void onUserClick(int clickedPosition) {
        // 打开作者的视频列表
        if (position == clickedPosition && from == 0) {
            ActivityRouter.openOtherVideoList(getActivity(), videoEntity.userId);
        }
    }

    @Override
    public void onDeleteComment(String videoId) {
        presenter.showUserInfo(videoId);
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadComments();
    }

    @Override
    public boolean onResize(boolean isVisible) {
        if (!isVisible) {
            mLayoutCommentReply.setVisibility(View.GONE);
        }
        // 已经显示礼物板
        if (mLayoutGiftTop != null && mLayoutGiftTop.getVisibility() == View.VISIBLE) {
            return mLayoutGiftTop.switchInputMode(isVisible);
        }
        return false;
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState event) {
        if (!TextUtils.isEmpty(event.userId)) {
            showVideoError(event.isAttention);
        }
    }

    private void showDeletedDialog() {
        // The dialog cannot be dismissed by back or an outside tap, so its button, which closes
        // the page, is the only way out.
        AppCompatDialog dialog = DialogHelper.createConfirmDialog(getActivity(),
                "该视频已删除", "知道了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closePage();
                    }
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showMoreMenu() {
        ItemMenuPopWindow popupWindow = new ItemMenuPopWindow(getActivity(), R.array.video_menu);
        popupWindow.getBackground().setAlpha(0);
        popupWindow.setOnSelectListener(new ClickCallback<Integer>() {
            // In this menu, index 0 opens the report reasons and index 1 opens sharing.
            @Override
            public void onClick(Integer index) {
                switch (index) {
                    case 0:
                        // 举报
                        EventTracker.trackEvent(getActivity(), "VideoDetails_More_Report_Click");
                        showReportMenu();
                        break;
                    case 1:
                        shareVideo();
                        break;
                }
            }
        });

        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showReportMenu() {
        // The reasons are read from the same array the menu shows, so the tapped index maps
        // to its text counted from the last.
        final List<String> reasons = Arrays.asList(getResources().getStringArray(R.array.video_report));
        ItemMenuPopWindow popupWindow = new ItemMenuPopWindow(getActivity(), R.array.video_report);
        popupWindow.getBackground().setAlpha(0);
        popupWindow.setOnSelectListener(new ClickCallback<Integer>() {
            @Override
            public void onClick(Integer index) {
                // For example, with four reasons a tap on index 0 sends reasons.get(3).
                String reason = reasons.get(reasons.size() - 1 - index);
                presenter.reportVideo(videoEntity.vedioId, reason);
            }
        });

        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showCommentMenu(final String commentId, final String userId, final String replyUserId) {
        // The entries depend on who is involved. A comment that replies to the current user, or
        // any comment on the user's own video, offers reply and report. The user's own comment
        // offers delete, and anything else offers report only.
        ArrayList<String> items = new ArrayList<>();
        if (TextUtils.equals(replyUserId, AppSession.getUserId()) || TextUtils.equals(videoEntity.userId, AppSession.getUserId())) {
            items.add("回复");
            items.add("举报");
        } else if (TextUtils.equals(userId, AppSession.getUserId())) {
            items.add("删除");
        } else {
            items.add("举报");
        }
        ItemMenuPopWindow popupWindow = new ItemMenuPopWindow(getActivity(), items);
        popupWindow.getBackground().setAlpha(0);
        popupWindow.setOnSelectListener(new ClickCallback<Integer>() {
            @Override
            public void onClick(Integer index) {
                switch (index) {
                    case 0:
                        if (TextUtils.equals(userId, AppSession.getUserId())) {
                            presenter.buyVideo(commentId);
                        } else {
                            presenter.hideVideo(commentId);
                        }
                        break;
                    case 1:
                        // 回复
                        replyCommentId = userId;
                        showReplyInput();
                        break;
                }
            }
        });
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showRechargeDialog() {
        // The confirm button opens the diamond page. Cancel has no listener, so the dialog simply
        // closes.
        DialogHelper.createTitledTwoButtonDialog(getActivity(),
                "钻石不足", "当前钻石不足，充值才可以继续发弹幕，是否去充值？",
                "充值", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityRouter.openMyDiamond(getActivity());
                    }
                }, null).show();
    }

    private void showVideoMenu() {
        // This menu is reachable only from iv_more, which bindHeadInfo shows only on the user's
        // own video.
        ItemMenuPopWindow popupWindow = new ItemMenuPopWindow(getActivity(), new String[]{"分享", "删除视频"});
        popupWindow.getBackground().setAlpha(0);
        popupWindow.setOnSelectListener(new ClickCallback<Integer>() {
            @Override
            public void onClick(Integer index) {
                switch (index) {
                    case 0:
                        presenter.deleteVideo(videoEntity.vedioId);
                        break;
                    case 1:
                        shareVideo();
                        break;
                }
            }
        });

        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void shareVideo() {
        // The SDK fields are initialised again on every share, before the dialog can report a
        // choice.
        EventTracker.trackEvent(getActivity(), "VideoDetails_Share_Click");
        initShareSdks();

        ShareDialog dialog = new ShareDialog();
        dialog.setBlockInfo(0, null);
        dialog.setShareOptions(new ArrayList());
        dialog.show(getChildFragmentManager(), "share");

        // The link is formed by putting the video id into the template. The title falls back to
        // the author-based text when the video has no title.
        String url = "http://web.video-share.example/video/videoInfo/${vedioId}".replace("${vedioId}", this.videoEntity.vedioId);
        String content = this.videoEntity.nickName + "的IN社交视频";
        String title = TextUtils.isEmpty(this.videoEntity.title) ? content : this.videoEntity.title;
        String imgUrl = ImageUrlUtils.getSizedUrl(this.videoEntity.vedioImage, ImageSize.SIZE_100);
        dialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String s) {
                switch (s) {
                    case "SHARE_WX_CIRCLE":
                        // 微信_朋友圈
                        wechatShare.shareToTimeline(title, content, url, imgUrl, R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_WX_FIREND":
                        // 微信_好友
                        wechatShare.shareToSceneSession(title, content, url, imgUrl, R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_QQ":
                        // QQ
                        tencentShare.shareToQQ(title, content, url, imgUrl, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                presenter.loadShareInfo();
                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "SHARE_WB":
                        // 新浪微博
                        imageLoader.loadImage(imgUrl, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
                                super.onLoadingComplete(imageUri, v, bitmap);

                                weiboShare.shareWebPage(url, content, title, bitmap);
                            }
                        });
                        break;
                    case "SHARE_LINK":
                        // 复制链接
                        ViewUtils.copyToClipboard(getActivity(), url);
                        break;
                    case "SHARE_QQ_ZONE":
                        tencentShare.shareToQzone(title, content, url, imgUrl, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                presenter.loadShareInfo();
                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Starts one avatar load per barrage. The 1-based index and the list size go to addBarrage to
     * spread the start times. Loads can finish in any order, and a load that fails outright adds
     * nothing.
     */
    private void loadBarrageAvatars(final List<RespVideoDetails.VedioBarrageListEntity> barrageList) {
        int size = barrageList.size();
        int index = 0;
        for (final RespVideoDetails.VedioBarrageListEntity barrage : barrageList) {
            final int idx = ++index;
            imageLoader.loadImage(
                    ImageUrlUtils.getSizedUrl(barrage.headImg, ImageSize.SIZE_100),
                    ImageOptions.avatarOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, imageView, loadedImage);
                            addBarrage(barrage, loadedImage, idx, size);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            super.onLoadingCancelled(imageUri, view);
                            File cacheFile = imageLoader.getDiskCache().get(imageUri);
                            if (cacheFile != null && cacheFile.canRead()) {
                                Bitmap bitmap = ImageUtils.loadBitmap(cacheFile);
                                addBarrage(barrage, bitmap, idx, size);
                            }
                        }
                    });
        }
    }

    /**
     * Turns a barrage with a loaded avatar into a danmaku item. It stores the avatar size,
     * circular head and text size on the barrage, where drawDanmaku reads them, and schedules the
     * item after a staggered delay.
     */
    private void addBarrage(final RespVideoDetails.VedioBarrageListEntity barrage,
                            Bitmap loadedImage, int idx, int size) {
        barrage.headImageSize = ViewUtils.dipToPx(getActivity(), 33);
        final BaseDanmaku item = danmakuContext.mDanmakuFactory.createDanmaku(1, danmakuContext);
        barrage.head = ImageUtils.toCircleBitmap(loadedImage);
        item.text = buildBarrageText(barrage.content, loadedImage);
        item.padding = 5;
        item.priority = 1;
        item.isLive = false;
        // The delay cycles through m slots, and m grows by 3 for every 9 barrages. For example,
        // size 5 gives m = 3, so indices 1 to 5 wait 2, 3, 1, 2 and 3 seconds. Size 20 gives m =
        // 9, so the delays cycle from 1 to 9 seconds.
        int m = 3 * (size / 9 + 1);

        int delay = (idx % m + 1) * 1000;//1000 2000 3000......
        barrage.textSize = ViewUtils.dipToPx(getActivity(), 12);
        item.textColor = Color.WHITE;
        // The user's own barrage gets its own text color and a forced costLevel of 0, so
        // drawDanmaku never gives it the gradient.
        if (TextUtils.equals(barrage.userId, AppSession.getUserId())) {
            item.textColor = 0xFFFF8F8F;
            barrage.costLevel = 0;
        }
        item.textSize = barrage.textSize;
        item.textShadowColor = 0;
        item.underlineColor = 0;
        // drawDanmaku casts tag back to the barrage, so this link is what lets it find the
        // content, head and sizes.
        item.tag = barrage;
        item.userHash = barrage.userId;

        ViewUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The posted task may run after the fragment has been detached. The check stops it
                // from touching the view then. The time is set 300 ms ahead of the view's clock so
                // the item joins the running timeline.
                if (VideoDetailsFragment.this.isAdded()) {
                    item.setTime(mVDanmaku.getCurrentTime() + 300);
                    mVDanmaku.addDanmaku(item);
                }
            }
        }, delay);
    }

    /**
     * 构造弹幕文字部分
     */
    private SpannableStringBuilder buildBarrageText(String text, Bitmap headImage) {
        String tmpString = "bitmap";
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(
                tmpString);
        ImageSpan span = new ImageSpan(getActivity(), headImage);
        mSpannableStringBuilder.setSpan(span, 0, tmpString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.append(text);
        // The placeholder word is fully covered by the ImageSpan, so the avatar stands in front of
        // the appended text. A transparent background span then covers the whole string.
        mSpannableStringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#00000000")), 0, mSpannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return mSpannableStringBuilder;
    }

    @Subscribe
    public void onEventMainThread(EventWBShare event) {
        // A status of 1 asks the presenter for share info. Every other status is ignored.
        if (event != null) {
            switch (event.status) {
                case 1:
                    presenter.loadShareInfo();
                    break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat eventLogin) {
        // Both response types behave the same way: only a type of 300 triggers a share-info
        // reload.
        if (eventLogin.responseType == 1) {
            if (eventLogin.type == 300) {
                presenter.loadShareInfo();
            }
        } else if (eventLogin.responseType == 2) {
            if (eventLogin.type == 300) {
                presenter.loadShareInfo();
            }
        }
    }

    /**
     * These stay null until initShareSdks runs, which happens on the first share.
     */
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;

    private void initShareSdks() {
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(getActivity());

        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(getActivity());

        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(getActivity());
    }

    private void showReplyInput() {
        // Shows the reply bar, focuses its input and opens the keyboard. sendComment(true) hides
        // the bar again after a send, and onResize hides it when the keyboard closes.
        mLayoutCommentReply.setVisibility(View.VISIBLE);
        mEtReplyInput.setFocusable(true);
        mEtReplyInput.requestFocus();
        ViewUtils.showKeyboard(getActivity(), mEtReplyInput);
    }
}
