/*
 * Screen shown after an order evaluation: it lists recommended services passed in the intent,
 * links back to the home tab or to the evaluation detail, and runs a share flow that can end in a
 * voucher popup. initView binds views, registers with EventBus, creates the presenter and sets up
 * a two-column grid. initData reads the intent extras and, after 500 ms, shows a share prompt. QQ
 * and Qzone report success through IUiListener callbacks, while WeChat and Weibo report back as
 * EventBus events. Each success leads to loadShareOrder or presenter.loadShare, and the presenter
 * answers through the ShareOrderView methods, where showData opens the voucher popup.
 */
package com.elnedex.yuebaobao.ui.activity.qorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;
import com.elnedex.yuebaobao.presenter.order.ShareOrderView;
import com.elnedex.yuebaobao.presenter.order.SharePresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.EvaluateFinshRecommendAdapter;
import com.elnedex.yuebaobao.ui.view.SmartScrollView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.EvaluateFinshSharePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.EvaluateGetVourcharPopWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ImageUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view and as the click listener for items in the recommendation grid.
 */
public class QEvaluateFinishActivity extends BaseActivity implements ShareOrderView, BaseLoadMoreAdapter.OnItemClickListener<RespEvaluateAdd.ServiceUserListBean> {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_banner)
    RatioRelativeLayout mLayoutBanner;
    @Bind(R.id.tv_to_home)
    TextView mTvToHome;
    @Bind(R.id.tv_discount_tag)
    TextView mTvDiscountTag;
    @Bind(R.id.sg_recommend)
    RecyclerView mRv;
    @Bind(R.id.iv_share_icon)
    ImageView mIvShareIcon;
    @Bind(R.id.sv_home)
    SmartScrollView mSvHome;
    @Bind(R.id.ll_comment_service)
    LinearLayout mLlCommentService;
    @Bind(R.id.tv_show_order)
    TextView mTvShowOrder;
    /**
     * Read from the "orderId" intent extra. It is sent to the presenter on the first reported
     * share and is passed to the evaluation detail screen.
     */
    private String orderId;
    private ShareDialog shareDialog;
    private EvaluateFinshRecommendAdapter recommendAdapter;

    private SharePresenter presenter;
    /**
     * Cleared the first time loadShareOrder runs, so shareOrder is requested at most once for each
     * activity instance.
     */
    private boolean needLoad = true;

    /**
     * These stay null until showShareDialog first runs; onActivityResult relies on that null check
     * for tencentShare.
     */
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;

    /**
     * Passed unchanged as the path argument whenever a recommended skill is opened.
     */
    private String showPath = "showPath";
    GridLayoutManager layoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_finsh);
        applyDefaultStatusBar();
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Binding here as well makes sure mRv and mSvHome are set before the setup below uses
        // them.
        ButterKnife.bind(this);
        // This must be paired with the unregister in onDestroy, or the bus keeps delivering share
        // events to a finished activity.
        EventBus.getDefault().register(this);

        presenter = new SharePresenter();
        presenter.setView(this);

        // The decoration below treats even adapter positions as the left column, which holds when
        // each item takes one span.
        layoutManager = new GridLayoutManager(activity, 2);
        mRv.setLayoutManager(layoutManager);

        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets a 2 px bottom gap, and the two columns give 1 px each, so they
                // are also 2 px apart. For example, position 3 gives 3 % 2 == 1, so left = 1. A
                // view with no adapter position (-1) gives -1 % 2 == -1 in Java, matches neither
                // branch and gets only the bottom gap.
                int position = parent.getChildAdapterPosition(view);
                outRect.bottom = 2;
                if (position % 2 == 0) { // 左侧item
                    outRect.right = 1;
                } else if (position % 2 == 1) { // 右侧item
                    outRect.left = 1;
                }
            }
        });

        mSvHome.setOnScrollChangeLisener(new SmartScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int x, int y) {
            }

            @Override
            public void onTopChanged(boolean isTop) {
                // The share icon uses one drawable while the scroll view reports being at the top
                // and the other drawable otherwise.
                if (isTop) {
                    mIvShareIcon.setImageResource(R.mipmap.ic_evaluate_share_icon_slide);
                } else {
                    mIvShareIcon.setImageResource(R.mipmap.ic_evaluate_share_icon_normal);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // serviceList feeds the recommendation grid. orderId is kept for sharing and for the
        // detail screen.
        ArrayList<RespEvaluateAdd.ServiceUserListBean> serviceList = getIntent().getParcelableArrayListExtra("evaluate_add_finsh");
        orderId = getIntent().getStringExtra("orderId");

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
            }

            @Override
            public void onBackClick(View backIcon) {
                // Back in the title bar logs a close event before finishing. onExtraClick does
                // nothing.
                EventTracker.track(QEvaluateFinishActivity.this.activity, "Order_Fulfill_Close");
                QEvaluateFinishActivity.this.finishPage();
            }
        });

        // When the list is reported empty, no adapter is set and the whole recommendation block is
        // hidden.
        if (!CollectionUtils.isEmpty(serviceList)) {
            EventTracker.track(activity, "Order_Fulfill_Discount_SkillsCategory");

            recommendAdapter = new EvaluateFinshRecommendAdapter(activity, serviceList);
            // Taps on recommended items come back to onItemClick in this activity.
            recommendAdapter.setOnItemClickListener(this);

            mRv.setAdapter(recommendAdapter);
            mLlCommentService.setVisibility(View.VISIBLE);
        } else {
            mLlCommentService.setVisibility(View.GONE);
        }

        // The prompt is skipped if the activity is finishing or destroyed when the delay ends,
        // because a popup cannot be shown on a window that is gone.
        ViewUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    showSharePopWindow();
                }
            }
        }, 500L);

        // Both runnables use the same handler and the same delay, so they run in the order they
        // were posted: the popup first, then the scroll.
        ViewUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSvHome.scrollTo(10, 10);
            }
        }, 500L);
    }

    @OnClick({R.id.tv_to_home, R.id.iv_share_icon, R.id.tv_show_order})
    public void onViewClicked(View view) {
        // Reached through the listeners set in the ViewBinder. Both navigation cases finish this
        // screen after opening the next one, while the share icon leaves it open.
        switch (view.getId()) {
            case R.id.tv_to_home:
                // Opens tab index 0 of the main screen.
                ActivityRouter.openMainTab(activity, 0);
                finishPage();
                break;
            case R.id.tv_show_order:
                ActivityRouter.openQEvaluateDetail(activity, orderId, "1");
                finishPage();
                break;
            case R.id.iv_share_icon:
                showShareDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the QQ share helper so its IUiListener callbacks can fire.
        // tencentShare is null until the share dialog has been opened once.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    //分享有惊喜弹框
    private void showSharePopWindow() {
        // Its share action opens the same dialog as the share icon.
        EvaluateFinshSharePopWindow popupWindow = new EvaluateFinshSharePopWindow(activity);
        Drawable drawable = popupWindow.getBackground();
        // Alpha 0 makes the popup's own background fully transparent, so only its content is
        // visible.
        drawable.setAlpha(0);
        popupWindow.setOnShareClickListener(new EvaluateFinshSharePopWindow.OnShareClickListener() {
            @Override
            public void onShareClick() {
                showShareDialog();
            }
        });
        // Shown centred over contentView with no offset.
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * QQ, Qzone and WeChat successes call this. The Weibo event calls presenter.loadShare directly
     * and so never reports the order.
     */
    private void loadShareOrder() {
        // only the first successful share reports the order
        if (needLoad) {
            needLoad = false;
            presenter.shareOrder(orderId);
        }

        // This runs on every call, even after the order has already been reported.
        presenter.loadShare();
    }

    private void showShareDialog() {
        // Each time the dialog opens, the singletons are fetched and initialised with this
        // activity again. They are kept in fields for the listener below and for onActivityResult.
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(activity);
        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(activity);
        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(activity);

        shareDialog = new ShareDialog();
        shareDialog.setBlockInfo(0, null);
        ArrayList<String> shareOptions = new ArrayList<String>();
        shareDialog.setShareOptions(shareOptions);
        shareDialog.show(getSupportFragmentManager(), "share");

        // The link template's placeholder is replaced with the current user id. All channels use
        // the same link.
        final String shareUrl = "http://web.share.example/invite/giftshare/${userId}".replace("${userId}", AppSession.getUserId());
        // Returns a string that QQ and WeChat use directly as the image, and that Weibo passes
        // through getSizedImageUrl before loading.
        final String shareImage = ImageUtils.saveResourceToFile(activity, R.mipmap.ic_finsh_evaluate_share);

        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String shareResId) {
                // The WeChat cases take no callback here, because their outcome arrives as an
                // EventLoginWechat event. QQ and Qzone report completion through their listeners.
                // Copying the link never triggers a presenter call.
                switch (shareResId) {
                    case "SHARE_WX_CIRCLE":
                        wechatShare.shareToTimeline("\u65b0\u624b\u6ce8\u518c \u7545\u4eab888\u4e07\u5143\u73b0\u91d1\u5927\u793c\u5305", "\u8d76\u5feb\u6ce8\u518c \u9886\u53d6\u73b0\u91d1", shareUrl, shareImage, R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_WX_FIREND":
                        wechatShare.shareToSceneSession("\u65b0\u624b\u6ce8\u518c \u7545\u4eab888\u4e07\u5143\u73b0\u91d1\u5927\u793c\u5305", "DemoHub,\u5bfb\u627e\u4f60\u7684\u4e13\u5c5e\u5973\u795e", shareUrl, shareImage, R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_QQ":
                        // Only onComplete reports the share. Errors and cancellation are ignored,
                        // so nothing is sent to the presenter for them.
                        tencentShare.shareToQQLocal("\u65b0\u624b\u6ce8\u518c \u7545\u4eab888\u4e07\u5143\u73b0\u91d1\u5927\u793c\u5305", "\u8d76\u5feb\u6ce8\u518c \u9886\u53d6\u73b0\u91d1", shareUrl, shareImage, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                loadShareOrder();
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
                        tencentShare.shareToQzone("\u65b0\u624b\u6ce8\u518c \u7545\u4eab888\u4e07\u5143\u73b0\u91d1\u5927\u793c\u5305", "\u8d76\u5feb\u6ce8\u518c \u9886\u53d6\u73b0\u91d1", shareUrl, shareImage, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                loadShareOrder();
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
                        final String shareContent = "\u65b0\u624b\u6ce8\u518c \u7545\u4eab888\u4e07\u5143\u73b0\u91d1\u5927\u793c\u5305" + shareUrl + " @DemoHub";

                        // Weibo needs a Bitmap, so the image is loaded first and the share starts
                        // only in onLoadingComplete. If loading fails,
                        // SimpleImageLoadingListener's empty default means nothing is shared.
                        imageLoader.loadImage(ImageUrlUtils.getSizedImageUrl(shareImage, ImageSize.SIZE_ORIGINAL), new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                weiboShare.share(shareContent, loadedImage);
                            }
                        });
                        break;
                    case "SHARE_LINK":
                        // Copies the share link to the clipboard. Nothing is reported to the
                        // presenter for this option.
                        ViewUtils.copyToClipboard(activity, shareUrl);
                        break;
                }
            }
        });
    }

    @Override
    public void showShareResult(RespShare respShare) {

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
        // The presenter gets its context from here.
        return activity;
    }

    @Override
    public void showData(RespShareOrder respShareOrder) {
        //弹出领取优惠券弹框
        EvaluateGetVourcharPopWindow popupWindow = new EvaluateGetVourcharPopWindow(activity, respShareOrder);
        Drawable drawable = popupWindow.getBackground();
        drawable.setAlpha(0);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    @Subscribe
    public void onEventMainThread(EventWBShare eventWBShare) {
        if (eventWBShare != null) {
            switch (eventWBShare.status) {
                case 1:
                    presenter.loadShare();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat wechatEvent) {
        // A type of 300 with responseType 1 or 2 leads to loadShareOrder. Every other combination
        // is ignored.
        if (wechatEvent.responseType == 1) {
            if (wechatEvent.type == 300) {
                loadShareOrder();
            }
        } else if (wechatEvent.responseType == 2) {
            if (wechatEvent.type == 300) {
                loadShareOrder();
            }
        }
    }

    @Override
    public void onItemClick(View v, int position, RespEvaluateAdd.ServiceUserListBean data, int itemViewType) {
        // Opens the skill page for the tapped item's serviceId and userId, passing the fixed
        // showPath value.
        ActivityRouter.openSkillShow(activity, data.serviceId, data.userId, showPath);
    }
}
