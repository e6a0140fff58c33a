/*
 * Shows one user's service listing with its reviews below it, and lets the viewer order the
 * service, start a chat, play its audio, preview its media and share it. initView reads serviceId,
 * userId, SHOW_PATH and from from the intent, builds a SkillShowPresenter for that service and
 * user, and starts the first load. initData then builds the load-more adapter and the bottom bar;
 * it reads fromSource, so initView must run first. The presenter answers through the SkillShowView
 * callbacks: showPagedData fills or extends the list, and showAppraiseHeart marks a liked review.
 * EventBus events from other screens close the page, update the follow state, adjust review
 * comment counts or report finished shares back to the presenter.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventCommentDetail;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseHeart;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillShow;
import com.elnedex.yuebaobao.presenter.order.SkillShowView;
import com.elnedex.yuebaobao.presenter.SkillShowPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SkillShowAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view and as the adapter's item-action and load-more listener, so taps
 * inside list rows and scrolling to the end both come back to this activity.
 */
public class SkillShowActivity extends BaseActivity implements SkillShowView,
        SkillShowAdapter.OnItemActionListener, BaseLoadMoreAdapter.OnLoadMoreListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.layout_profile_bottom_single)
    View                           mLayoutBottomSingle;
    @Bind(R.id.layout_chat_btn)
    RelativeLayout                 mLayoutChatBtn;
    @Bind(R.id.layout_order_btn)
    RelativeLayout                 mLayoutOrderBtn;
    private SkillShowPresenter     presenter;
    private String                 serviceId;
    private String                 userId;
    /**
     * Header entity from the first page; it stays null until showPagedData receives it, so the
     * chat button and the share dialog do nothing before then.
     */
    private RespSkillShow          skillShow;
    /**
     * Set only when the share dialog opens; onActivityResult forwards results to it once it
     * exists.
     */
    private ShareToTencent         tencentShare;
    /**
     * -1 when the intent has no "from" extra; updateBottomLayout treats 2 and 3 specially, and the
     * value is also passed to the adapter.
     */
    private int                    fromSource;
    /**
     * Copied into the header entity, and compared with "FriendSeatPopupWindow" to choose which
     * order event is tracked.
     */
    private String                 showPath;
    private SkillShowAdapter       mAdapter;
    /**
     * List given to the adapter when it is built; the EventCommentDetail handler searches it for
     * the review whose count changed.
     */
    private List<BaseResponseEntity> entities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_skill_show);
    }

    @Override
    protected void initView() {
        // Views must be bound before anything below touches them; the EventBus registration is
        // undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        serviceId = getIntent().getStringExtra("serviceId");
        userId = getIntent().getStringExtra("userId");
        showPath = getIntent().getStringExtra("SHOW_PATH");
        fromSource = getIntent().getIntExtra("from", -1);
        // This grid manager is later replaced by the LinearLayoutManager that initData sets.
        GridLayoutManager manager = new GridLayoutManager(activity, 1, 1, false);
        mRv.setLayoutManager(manager);

        // The presenter is fixed to this service and user for the page's life; it is attached
        // before loading so its results have a view to reach.
        presenter = new SkillShowPresenter(serviceId, userId);
        presenter.attach(this);

        presenter.loadSkillShow();

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                showShareDialog();
            }

            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });

        EventTracker.onEvent(activity, "BabySkill_Display");
    }

    @Override
    protected void initData() {
        mAdapter = new SkillShowAdapter(activity, entities);
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(activity);
        mAdapter.setLoadMoreView(loadMoreFooterView);
        // Scrolling to the footer calls onLoadMore on this activity.
        mAdapter.setOnLoadMoreListener((BaseLoadMoreAdapter.OnLoadMoreListener) this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mAdapter);
        mAdapter.setFrom(fromSource);
        mAdapter.setOnItemActionListener((SkillShowAdapter.OnItemActionListener) this);

        updateBottomLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until the share dialog has been opened at least once.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stopAudio();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the footer's loading state; showPagedData also calls this after appending a later
        // page.
        mAdapter.finishLoadMore();
    }

    @Override
    public void showShare(RespShare resp) {

    }

    @Override
    public void onLoadMoreEnd() {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showPagedData(RespSkillShow skillShow, boolean isFirstPage) {
        if (isFirstPage) {
            this.skillShow = skillShow;

            // The header goes at index 0 with the reviews after it; updateItem(0) in the attention
            // handler relies on this order.
            List<BaseResponseEntity> lists = new ArrayList<>();
            // showPath travels inside the header entity so the adapter can read it.
            skillShow.showPath = showPath;
            lists.add(skillShow);
            lists.addAll(skillShow.appraiseList);
            mAdapter.setData(lists);
        } else {
            mAdapter.addData(skillShow.appraiseList);
            hideLoading();
        }

        // A page shorter than rows means the server has nothing more. For example, with rows 10, a
        // page of 7 reviews turns load-more off, while a page of 10 keeps it on.
        if (skillShow.appraiseList.size() < skillShow.rows) {
            mAdapter.setNoMoreData();
        } else {
            mAdapter.setHasMoreData();
        }

        //如果是自己,不显示底部布局
        if (TextUtils.equals(this.skillShow.userId, AppSession.getUserId())) {
            // This checks the stored first-page header, not the page just received, so it tests
            // the owner of the listing.
            mLayoutBottomSingle.setVisibility(View.GONE);
        }

        mAdapter.notifyDataChanged();
    }

    @Override
    public void onLoadMore(RecyclerView view) {
        // The result comes back through showPagedData, where isFirstPage decides between
        // replacing and appending.
        presenter.refresh();
    }

    @OnClick({R.id.layout_profile_bottom_single, R.id.layout_order_btn,
            R.id.layout_chat_btn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout_order_btn: //预约
            // The single bottom bar and the order button lead to the same order page; only the
            // tracked event depends on showPath.
            case R.id.layout_profile_bottom_single:
                if (TextUtils.equals(showPath, "FriendSeatPopupWindow")) {
                    EventTracker.onEvent(activity, "ChatRoom_Compere_Type_Order");
                } else {
                    EventTracker.onEvent(activity, "BabySkill_OrderButton_Click");
                }
                // Uses the intent's userId and serviceId, so ordering works even before the
                // listing has loaded.
                ActivityRouter.openRobberyOrder(activity, userId, serviceId);
                break;
            case R.id.layout_chat_btn:    //聊天
                // Chat needs the nickname and head image from the header, so the tap is ignored
                // until the first page arrives.
                if (skillShow != null) {
                    EventTracker.onEvent(activity, "BabySkill_Chat");
                    ActivityRouter.openSessionWithMessage(activity, userId, skillShow.nickName, skillShow.headImg,
                            serviceId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPreviewMedia(RespSkillShow skillShow1) {
        // A non-empty vedio field takes priority; otherwise the single img is opened as a one-item
        // image list.
        if (!TextUtils.isEmpty(skillShow1.vedio)) {
            ActivityRouter.openVideoDisplay(activity, skillShow1.vedio);
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add(skillShow1.img);
            ActivityRouter.openImageList(activity, list, false);
        }
    }

    @Override
    public void onPlayAudio(final RespSkillShow skillShow1,
                            final SkillShowAdapter.HeadViewHolder holder) {
        // When isPlayAudio is already true the presenter plays directly; otherwise RECORD_AUDIO
        // must be held before showAudioPlayback, and the permission is requested if it is missing.
        if (skillShow1.isPlayAudio) {
            presenter.playAudio(skillShow1, holder);
        } else {
            if (checkPermissions(Manifest.permission.RECORD_AUDIO)) {
                presenter.showAudioPlayback(skillShow1, holder);
            } else {
                permissionHelper.request(new String[]{
                        Manifest.permission.RECORD_AUDIO
                }).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        onResult((Boolean) o);
                    }

                    public void onResult(Boolean granted) {
                        // A denied request ends here with no playback.
                        if (granted) {
                            presenter.showAudioPlayback(skillShow1, holder);
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onAppraiseLike(String orderAppraiseId, int position) {
        // "1" is passed as the heart action; the result comes back through showAppraiseHeart with
        // the same position.
        presenter.loadAppraiseHeart(orderAppraiseId, "1", position);
    }

    @Subscribe
    public void onEventMainThread(EventFinishActivity event) {
        finishPage();
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState event) {
        if (event != null) {
            // Writes into the header entity and redraws row 0, where showPagedData placed it.
            skillShow.isAttention = event.isAttention;
            mAdapter.updateItem(0);
        }
    }

    @Subscribe
    public void onEventMainThread(EventCommentDetail event) {
        if (event == null) return;
        // Every review with a matching orderAppraiseId is updated, not just the first one found.
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i) instanceof RespSkillShow.AppraiseListEntity) {
                RespSkillShow.AppraiseListEntity entity = (RespSkillShow.AppraiseListEntity) entities
                        .get(i);
                if (TextUtils.equals(entity.orderAppraiseId, event.orderAppraiseId)) {
                    // type 0 means a comment was added
                    if (event.type == 0) {
                        entity.commentCount++;
                    } else {
                        // Any type other than 0 counts as a removal.
                        entity.commentCount--;
                    }
                    mAdapter.notifyItemChanged(i, entity);
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // Response types 1 and 2 are handled the same way: only type 300 refreshes the share state
        // through loadShare.
        if (event.responseType == 1) {
            if (event.type == 300) {
                presenter.loadShare();
            }
        } else if (event.responseType == 2) {
            if (event.type == 300) {
                presenter.loadShare();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventWBShare event) {
        if (event != null) {
            // Only status 1 leads to loadShare; any other status is ignored.
            switch (event.status) {
                case 1:
                    presenter.loadShare();
                    break;
                default:
                    break;
            }
        }
    }

    private void showShareDialog() {
        // The share text and image need nickName, serviceName and headImg from the header, so
        // nothing opens before the first page.
        if (skillShow == null) {
            return;
        }
        EventTracker.onEvent(activity, "BabySkill_Share");

        // Each share helper is fetched with getInstance and initialised with this activity before
        // the dialog shows; the Tencent one is kept in a field so onActivityResult can reach it.
        final ShareToWechat wechat = ShareToWechat.getInstance();
        wechat.init(activity);

        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(activity);

        final ShareToWeibo weibo = ShareToWeibo.getInstance();
        weibo.init(activity);

        final ShareDialog shareDialog = new ShareDialog();
        shareDialog.setBlockInfo(0, null);
        ArrayList<String> items = new ArrayList<>();
        // SHARE_LINK is passed to the dialog's options, and the listener's SHARE_LINK case copies
        // the URL.
        items.add("SHARE_LINK");
        shareDialog.setShareOptions(items);
        shareDialog.show(getSupportFragmentManager(), "share");

        // Built once when the dialog opens from the header's nickName and serviceName, then reused
        // by whichever target the user picks.
        final String shareContent = "我是你的宝宝" + skillShow.nickName + "，在IN社交开始" + skillShow.serviceName + "服务啦，快来给我下单吧～";
        // The link is the prefix from AppSession.getShareSkillUrl() followed by the query. For example,
        // userId "u1" and serviceId "s2" append "userId=u1&serviceId=s2".
        final String shareUrl = AppSession.getShareSkillUrl() + "userId="
                + userId + "&serviceId=" + serviceId;

        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String which) {
                // Each case logs its own event before sharing; the WeChat and QQ targets use the
                // size-100 head image URL.
                switch (which) {
                    case "SHARE_WX_FIREND":
                        EventTracker.onEvent(activity, "BabySkill_Share_WeChat");
                        wechat.shareToSceneSession(shareContent, "IN社交,寻找你的专属女神", shareUrl,
                                ImageUrlUtils.getSizedUrl(skillShow.headImg, ImageSize.SIZE_100),
                                R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_WX_CIRCLE":
                        EventTracker.onEvent(activity, "BabySkill_Share_Moments");
                        wechat.shareToTimeline("IN社交,寻找你的专属女神", "", shareUrl,
                                ImageUrlUtils.getSizedUrl(skillShow.headImg, ImageSize.SIZE_100),
                                R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_QQ":
                        EventTracker.onEvent(activity, "BabySkill_Share_QQ");
                        tencentShare.shareToQQ(shareContent, "IN社交,寻找你的专属女神", shareUrl,
                                ImageUrlUtils.getSizedUrl(skillShow.headImg, ImageSize.SIZE_100),
                                new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {
                                        presenter.loadShare();
                                    }

                                    @Override
                                    public void onError(UiError uiError) {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        break;
                    case "SHARE_QQ_ZONE":
                        EventTracker.onEvent(activity, "BabySkill_Share_Qzone");
                        tencentShare.shareToQzone(shareContent, "IN社交,寻找你的专属女神", shareUrl,
                                ImageUrlUtils.getSizedUrl(skillShow.headImg, ImageSize.SIZE_100),
                                new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {
                                        presenter.loadShare();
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
                        EventTracker.onEvent(activity, "BabySkill_Share_Weibo");
                        // Weibo takes one string: the content, the tagline, the URL and a mention,
                        // joined with no separator between the first three.
                        final String weiboText =
                                shareContent + "IN社交,寻找你的专属女神" + shareUrl + " @示例应用";
                        // Weibo needs the bitmap itself, so the original-size head image is loaded
                        // first and the share is sent only from onLoadingComplete; if loading
                        // fails, nothing is sent.
                        imageLoader.loadImage(
                                ImageUrlUtils.getSizedUrl(skillShow.headImg, ImageSize.SIZE_ORIGINAL),
                                new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        weibo.share(weiboText, loadedImage);
                                    }
                                });
                        break;
                    case "SHARE_LINK":
                        EventTracker.onEvent(activity, "BabySkill_Share_URL");
                        ViewUtils.copyToClipboard(activity, shareUrl);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // the bottom bar depends on where the page was opened from
    private void updateBottomLayout() {
        // A value of 2 keeps the bar but hides the chat button, 3 hides the bar, and any other
        // value, including -1 for a missing extra, shows the bar.
        if (fromSource == 2) {
            mLayoutBottomSingle.setVisibility(View.VISIBLE);
            mLayoutChatBtn.setVisibility(View.GONE);
        } else if (fromSource == 3) {
            mLayoutBottomSingle.setVisibility(View.GONE);
        } else {
            mLayoutBottomSingle.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showAppraiseHeart(RespOrderAppraiseHeart resp, int position) {
        // position comes back unchanged from onAppraiseLike, so it must still point at a review
        // row, not the header at 0.
        RespSkillShow.AppraiseListEntity item = (RespSkillShow.AppraiseListEntity) mAdapter
                .getItem(position);
        // The like is applied locally without reading resp: the flag becomes "1", the count goes
        // up by one, and the whole list is redrawn.
        item.isHeart = "1";
        item.heartCount++;
        mAdapter.notifyDataChanged();
    }
}
