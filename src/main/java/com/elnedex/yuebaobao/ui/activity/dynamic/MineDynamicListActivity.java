/*
 * Shows the signed-in user's own dynamic posts in a pull-to-refresh list that loads more pages on
 * scroll, with DynamicPresenter2 fetching pages and calling back into showPagedData, showLoading,
 * hideLoading and onLoadMoreEnd. initView binds the views, registers for bus events and starts the
 * presenter, while initData builds the adapter that those callbacks use, so the adapter must exist
 * before any page arrives. Bus events keep the shown rows in step with other screens: deletions,
 * new posts, heart counts and view counts. A share event builds one share link and works through a
 * queue of platforms enabled in per-user preferences, and shareNext advances it after each confirm
 * dialog or SDK result.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventDeleteDynamicDetail;
import com.elnedex.yuebaobao.eventbus.EventGoAttentionList;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventPublishDynamic;
import com.elnedex.yuebaobao.model.PublishShareEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespSelfDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.presenter.DynamicPresenter2;
import com.elnedex.yuebaobao.presenter.order.SelfDynamicListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.MineDynamicListAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineDynamicListActivity extends BaseActivity implements SelfDynamicListView, MineDynamicListAdapter.OnDynamicItemClickListener, BaseLoadMoreAdapter.OnItemClickListener<RespSelfDynamicList.DynamicListBean>, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;

    private DynamicPresenter2 presenter;
    private LinearLayoutManager layoutManager;
    private MineDynamicListAdapter adapter;
    private PreferenceHelper prefs;
    private String shareTitle;
    private String shareImage;
    private String shareUrl;
    private List<RespSelfDynamicList.DynamicListBean> dynamicList = new ArrayList<>();
    private String shareContent;
    PublishShareEntity wxCircleShare, wxShare, qqShare, qqZoneShare;
    ArrayList<PublishShareEntity> shareList;
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private boolean released = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_mine_dynamic_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Preferences are scoped by the current user id, so the share toggles read later in the
        // share handler are per user.
        prefs = PreferenceHelper.init(activity, AppSession.getUserId());

        mLayoutTitle.setTitleText("我的动态");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                ActivityRouter.openPublishDynamic(activity);
            }

            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });

        // The presenter is attached before loadDynamicList so its callbacks can reach this view.
        presenter = new DynamicPresenter2();
        presenter.attachView(this);
        presenter.loadDynamicList();

        PtrHeaderView headerView = new PtrHeaderView(activity);
        layoutManager = new LinearLayoutManager(activity);
        // This activity is passed as the refresh listener, so a pull or autoRefresh ends up in
        // onRefresh.
        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);
    }

    @Override
    protected void initData() {
        // dynamicList is the list handed to the adapter, and the event handlers below search it by
        // index to find the adapter position to update or remove.
        adapter = new MineDynamicListAdapter(activity, dynamicList);
        LoadMoreFooterView footerView = new LoadMoreFooterView(activity);
        adapter.setLoadMoreView(footerView);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnDynamicItemClickListener(this);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a fixed 30-pixel gap below every row.
                outRect.bottom = 30;
            }
        });
        mRv.setAdapter(adapter);
        // Starts a refresh as soon as the adapter is attached, so the first page goes through the
        // refresh branch of showPagedData.
        mPtr.autoRefresh();

    }

    @OnClick(R.id.btn_network_refresh)
    public void onViewClicked() {
        // The empty-state button is relabelled "go publish" in onLoadMoreEnd, so clicking it opens
        // the publish screen rather than retrying a request.
        ActivityRouter.openPublishDynamic(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // tencentShare stays null until the first QQ or QQ Zone share, so results arriving before
        // that are not forwarded.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showLoading() {
        // Despite its name, this ends the pull-to-refresh animation and turns loading more back
        // on.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("怎么能没有动态呢，赶快去发布吧～");
        mBtnNetworkRefresh.setText("去发布");
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_mine_dynamic);
    }

    public void hideErrorView() {
        mLayoutNetworkError.setVisibility(View.GONE);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showPagedData(RespSelfDynamicList dynamicListBean, boolean refresh) {
        // A refresh replaces the rows and shows the empty state when the page has no items, while
        // a load-more page is appended and the footer state reset.
        if (refresh) {
            hideErrorView();
            adapter.setData(dynamicListBean.dynamicList);
            showLoading();

            if (CollectionUtils.isEmpty(dynamicListBean.dynamicList)) {
                onLoadMoreEnd();
            } else {
                hideErrorView();
            }
        } else {
            adapter.addData(dynamicListBean.dynamicList);
            hideLoading();
        }
        // A page shorter than rows is taken as the last one; with rows 10, a page of 7 items
        // disables load-more, while a page of 10 keeps it on for the next request.
        if (dynamicListBean.dynamicList.size() < dynamicListBean.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and load-more call different presenter methods, and the presenter keeps
        // the paging position between them.
        presenter.refreshDynamicList();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.reloadDynamicList();
    }

    @Override
    public void onItemClick(View v, int headerOrFooterType, RespSelfDynamicList.DynamicListBean item, int position) {
        // The detail screen is opened with this from-extra flag set first, and it receives the
        // dynamic's id plus an empty second argument.
        ActivityRouter.setFromExtra(true, 1);
        ActivityRouter.openDynamicDetail(activity, item.dynamicId, "");

    }

    @Subscribe
    public void onEventMainThread(EventDeleteDynamicDetail event) {
        // Removes only the first row whose id matches the deleted dynamic; if none matches the
        // list is left unchanged.
        for (int i = 0; i < dynamicList.size(); i++) {
            RespSelfDynamicList.DynamicListBean dynamic = dynamicList.get(i);
            if (TextUtils.equals(dynamic.dynamicId, event.dynamicId)) {
                adapter.removeItemByPosition(i);
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventPublishDynamic event) {
        if (event != null) {
            // Publishing a new dynamic reloads the list from the first page through the refresh
            // listener.
            mPtr.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregisters from the bus that initView registered with, so events stop arriving after
        // the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void sendCode(String item) {
        presenter.loadHeartDynamic(item,"1");
    }

    @Override
    public void showHeartDynamic(RespHeartDynamic data) {
        if(data!=null){
            // Updates only the first row whose id matches the response: it copies isHeart, adds
            // one to the count (5 becomes 6), sets firstHeart, then notifies that single position
            // with the bean as payload so only that row rebinds.
            for(int i=0;i<dynamicList.size();i++){
                Object o = dynamicList.get(i);
                if (o instanceof RespSelfDynamicList.DynamicListBean) {
                    RespSelfDynamicList.DynamicListBean dynamicListBean = (RespSelfDynamicList.DynamicListBean) o;
                    if(TextUtils.equals(dynamicListBean.dynamicId,data.dynamicId)){
                        dynamicListBean.isHeart = data.isHeart;
                        dynamicListBean.heartCount++;
                        dynamicListBean.firstHeart = true;
                        adapter.notifyItemChanged(i,dynamicListBean);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void showShare(RespShare data) {

    }

    @Subscribe
    public void onEventMainThread(EventAttentionState state) {
        // Events whose source page equals this adapter's simple class name are skipped, as are
        // events with a view count of 0; otherwise the matching row's view count is overwritten
        // and only that row is redrawn.
        if (state != null && !TextUtils.equals(state.eventSourcePage, adapter.getClass().getSimpleName())) {
            for (int i = 0; i < dynamicList.size(); i++) {
                Object o = dynamicList.get(i);
                if (o instanceof RespSelfDynamicList.DynamicListBean) {
                    RespSelfDynamicList.DynamicListBean dynamicListBean = (RespSelfDynamicList.DynamicListBean) o;
                    if (TextUtils.equals(dynamicListBean.dynamicId, state.dynamicId) && state.viewCount != 0) {
                        dynamicListBean.viewCount = state.viewCount;
                        adapter.notifyItemChanged(i, dynamicListBean);
                        return;
                    }
                }
            }

        }
    }

    @Subscribe
    public void onEventMainThread(EventGoAttentionList event) {
        // Only type 3 starts sharing; every other type is ignored here.
        if (event.type == 3) {
            shareImage = event.vedioImage;
            // Both placeholders are replaced in turn, so for user id "42" and id "7" the link ends
            // in "/dynamic/detail/42/7".
            shareUrl = "http://share.example/dynamic/detail/${userId}/${dynamicId}"
                    .replace("${userId}", AppSession.getUserId());
            shareUrl = shareUrl.replace("${dynamicId}", event.vedioId);

            // With no title, the title and body fall back to an invitation built from the user's
            // nickname; otherwise the title gets a fixed prefix and the body is the raw title.
            if (TextUtils.isEmpty(event.vedioTitle)) {
                shareTitle = "快来围观" + AppSession.getNickName() + "IN社交精彩动态";
                shareContent = shareTitle;
            } else {
                shareTitle = "IN社交精彩动态: " + event.vedioTitle;
                shareContent = event.vedioTitle;
            }

            // Queue every platform enabled for sharing, then start with the first one
            shareList = new ArrayList<>();
            // The queue is always built in this order: WeChat Moments, WeChat friends, QQ, QQ
            // Zone. Each toggle defaults to off, and with none enabled nothing is shown.
            if (prefs.getBoolean("PUBLISH_DYNAMIC_WX_CIRCLE_SHARE", false)) {
                wxCircleShare = new PublishShareEntity();
                wxCircleShare.shareName = "wx_circle";
                wxCircleShare.result = false;
                shareList.add(wxCircleShare);
            }
            if (prefs.getBoolean("PUBLISH_DYNAMIC_WX_SHARE", false)) {
                wxShare = new PublishShareEntity();
                wxShare.shareName = "wx";
                wxShare.result = false;
                shareList.add(wxShare);
            }
            if (prefs.getBoolean("PUBLISH_DYNAMIC_QQ_SHARE", false)) {
                qqShare = new PublishShareEntity();
                qqShare.shareName = "qq";
                qqShare.result = false;
                shareList.add(qqShare);
            }
            if (prefs.getBoolean("PUBLISH_DYNAMIC_QQ_ZONE_SHARE", false)) {
                qqZoneShare = new PublishShareEntity();
                qqZoneShare.shareName = "qq_zone";
                qqZoneShare.result = false;
                shareList.add(qqZoneShare);
            }
            if (shareList.size() > 0) {
                shareByPlatform(shareList.get(0).shareName);
            }
        }
    }

    private void shareToWechatFriend(final String title, final String content, final String url, final String image) {
        // The WeChat sharer is created and initialised lazily, and the Moments path below reuses
        // the same instance.
        if (wechatShare == null) {
            wechatShare = ShareToWechat.getInstance();
            wechatShare.init(activity);
        }
        // Confirming hands the share to WeChat, and the queue advances only when a WeChat response
        // event arrives; cancelling moves straight to the next platform.
        DialogHelper.createTwoButtonDialog(activity, "是否分享到" + "微信好友", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The image URL is resized to the 100 size, and the app icon resource is passed as
                // well.
                wechatShare.shareToSceneSession(title, content, url, ImageUrlUtils.getSizedImageUrl(image, ImageSize.SIZE_100), R.mipmap.ic_yuenvsheng);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNext();
            }
        }).show();
    }

    private void shareToTimeline(final String title, final String content, final String url, final String image) {
        if (wechatShare == null) {
            wechatShare = ShareToWechat.getInstance();
            wechatShare.init(activity);
        }
        // Same confirm flow as the friend share, but posts to WeChat Moments; again the queue
        // advances on confirm only through the WeChat response event.
        DialogHelper.createTwoButtonDialog(activity, "是否分享到" + "微信朋友圈", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                wechatShare.shareToTimeline(title, content, url, ImageUrlUtils.getSizedImageUrl(image, ImageSize.SIZE_100), R.mipmap.ic_yuenvsheng);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNext();
            }
        }).show();
    }

    private void shareToQzone(final String title, final String content, final String url, final String image) {
        if (tencentShare == null) {
            tencentShare = ShareToTencent.getInstance();
            tencentShare.init(activity);
        }
        DialogHelper.createTwoButtonDialog(activity, "是否分享到" + "QQ空间", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Complete, error and cancel all advance the queue, so a failed QQ Zone share
                // never stops the remaining platforms.
                tencentShare.shareToQzone(title, content, url, ImageUrlUtils.getSizedImageUrl(image, ImageSize.SIZE_100), new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        shareNext();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        shareNext();
                    }

                    @Override
                    public void onCancel() {
                        shareNext();
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNext();
            }
        }).show();
    }

    private void shareToQQ(final String title, final String content, final String url, final String image) {
        if (tencentShare == null) {
            tencentShare = ShareToTencent.getInstance();
            tencentShare.init(activity);
        }
        DialogHelper.createTwoButtonDialog(activity, "是否分享到" + "QQ", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As with QQ Zone, every outcome of the QQ share moves on to the next queued
                // platform.
                tencentShare.shareToQQ(title, content, url, ImageUrlUtils.getSizedImageUrl(image, ImageSize.SIZE_100), new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        shareNext();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        shareNext();
                    }

                    @Override
                    public void onCancel() {
                        shareNext();
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNext();
            }
        }).show();
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // WeChat responses that arrive while no share queue is pending are ignored, so they cannot
        // call shareNext on an empty list.
        if (shareList == null || shareList.isEmpty()) {
            return;
        }
        // Response types 1 and 2 both advance the queue; any other type leaves the current
        // platform waiting.
        if (event.responseType == 1) {
            shareNext();
        } else if (event.responseType == 2) {
            shareNext();
        }
    }

    /**
     * Needs a non-empty shareList, because remove(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    private void shareNext() {
        // The share request to the presenter is sent only once per activity instance, on the first
        // advance of any share queue, since released is never reset.
        if (!released) {
            released = true;
            presenter.loadShare();
        }
        // Drops the platform just handled, then opens the next one's dialog if any remain; with
        // queue [wx_circle, qq], the first call leaves [qq] and shows the QQ dialog.
        shareList.remove(0);
        if (shareList.size() > 0) {
            shareByPlatform(shareList.get(0).shareName);
        }
    }

    private void shareByPlatform(String shareName) {
        // Names must match those set in the share handler exactly; any other name shows nothing,
        // and the queue then waits for a later shareNext.
        switch (shareName) {
            case "wx":
                shareToWechatFriend(shareTitle, shareContent, shareUrl, shareImage);
                break;
            case "wx_circle":
                shareToTimeline(shareTitle, shareContent, shareUrl, shareImage);
                break;
            case "qq":
                shareToQQ(shareTitle, shareContent, shareUrl, shareImage);
                break;
            case "qq_zone":
                shareToQzone(shareTitle, shareContent, shareUrl, shareImage);
                break;
        }
    }
}
