/*
 * Shows the screen reached after an order evaluation is finished. It holds a two-column grid of
 * recommended service users from the intent, a red-packet popup shown after a delay, and entry
 * points for sharing. Both the share icon and the popup open showShareDialog, which initialises
 * the three share helpers and routes the chosen option. Completed QQ and Qzone shares, and
 * matching EventLoginWechat events, call reportShare, which drives SharePresenter; the presenter
 * answers through the ShareOrderView methods, where showData opens the voucher popup. initView
 * registers with EventBus and onDestroy unregisters, so those two calls must stay paired.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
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
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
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
 * Acts as both the presenter's view and the recommend adapter's click listener, so share results
 * and item taps both arrive in this class.
 */
public class EvaluateFinishActivity extends BaseActivity implements ShareOrderView, BaseLoadMoreAdapter.OnItemClickListener<RespEvaluateAdd.ServiceUserListBean> {

    /**
     * Created in initView; reportShare and the EventWBShare handler call it, so they depend on
     * initView having run.
     */
    private SharePresenter presenter;

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_share_icon)
    ImageView mIvShareIcon;
    @Bind(R.id.layout_banner)
    RatioRelativeLayout mLayoutBanner;
    @Bind(R.id.tv_discount_tag)
    TextView mTvDiscountTag;
    @Bind(R.id.sg_recommend)
    RecyclerView mRv;
    @Bind(R.id.ll_comment_service)
    LinearLayout mLlCommentService;
    @Bind(R.id.tv_to_home)
    TextView mTvToHome;
    @Bind(R.id.tv_show_order)
    TextView mTvShowOrder;
    @Bind(R.id.sv_home)
    SmartScrollView mSvHome;
    /**
     * The three share helpers and the dialog are assigned anew each time showShareDialog runs and
     * stay null before the first run.
     */
    private ShareToWechat wechatShare;
    private ShareDialog shareDialog;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;
    private EvaluateFinshRecommendAdapter recommendAdapter;
    private String orderId;
    GridLayoutManager layoutManager;
    /**
     * Set to false by the first reportShare, so shareOrder is sent at most once per activity
     * instance, while loadShare still runs on every report.
     */
    private boolean shouldReportShare = true;
    /**
     * Passed as the last argument to openSkillShow for every recommended item.
     */
    private String showPath = "showPath";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_finsh);
        applyDefaultStatusBar();
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);
        // Subscribes the two @Subscribe handlers below; without the matching unregister in
        // onDestroy, the bus would keep a reference to this activity.
        EventBus.getDefault().register(this);

        presenter = new SharePresenter();
        presenter.setView(this);

        //技能推荐列表
        layoutManager = new GridLayoutManager(activity, 2);
        mRv.setLayoutManager(layoutManager);
        // Gives every cell a 2px gap below and a 1px gap on its inner side. Position 0 (even, left
        // column) gets right=1 and position 1 (odd, right column) gets left=1, so neighbours end
        // up 2px apart. getChildAdapterPosition returns -1 for a view without a position, and -1 %
        // 2 is -1 in Java, so neither branch applies to it.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int adapterPosition = parent.getChildAdapterPosition(view) ;
                outRect.bottom = 2;
                if (adapterPosition % 2 == 0) {
                    outRect.right = 1;
                } else if (adapterPosition % 2 == 1) {
                    outRect.left = 1;
                }
            }
        });
        mSvHome.setOnScrollChangeLisener(new SmartScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChanged(int x, int y) {

            }

            // When onTopChanged passes true the share icon uses the slide image, otherwise the
            // normal one.
            @Override
            public void onTopChanged(boolean lisenerAtTop) {
                if (lisenerAtTop) {
                    mIvShareIcon.setImageResource(R.mipmap.ic_evaluate_share_icon_slide);
                } else {
                    mIvShareIcon.setImageResource(R.mipmap.ic_evaluate_share_icon_normal);
                }
            }
        });

    }

    @Override
    protected void initData() {

        // The recommended users come from the "evaluate_add_finsh" parcelable list extra; orderId
        // is later passed to openEvaluateDetail and shareOrder.
        ArrayList<RespEvaluateAdd.ServiceUserListBean> serviceUserListBeans = getIntent().getParcelableArrayListExtra("evaluate_add_finsh");
        orderId = getIntent().getStringExtra("orderId");

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                // Logs the close event before finishing, so closing by the title bar is tracked
                // separately from the two buttons.
                EventTracker.onEvent(activity, "Order_Fulfill_Close");
                finishPage();
            }
        });

        // The adapter is attached and the section shown only when the list has entries; otherwise
        // the whole container is hidden and the grid stays without an adapter.
        if (!CollectionUtils.isEmpty(serviceUserListBeans)) {
            EventTracker.onEvent(activity, "Order_Fulfill_Discount_SkillsCategory");
            recommendAdapter = new EvaluateFinshRecommendAdapter(activity, serviceUserListBeans);
            recommendAdapter.setOnItemClickListener(this);
            mRv.setAdapter(recommendAdapter);
            mLlCommentService.setVisibility(View.VISIBLE);
        } else {
            mLlCommentService.setVisibility(View.GONE);
        }

        //延迟500毫秒弹出红包提示
        ViewUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have finished during the 500 ms delay, and showing a popup
                // window on a finishing or destroyed activity would fail, so the popup is skipped
                // then.
                if (!isFinishing() && !isDestroyed()) {
                    showRedPacketPopup();
                }
            }
        }, 500);

        //延迟500毫秒滚回顶部
        ViewUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSvHome.scrollTo(10, 10);
            }
        }, 500);
    }

    /**
     * The share icon opens the dialog and keeps this screen. The other two buttons log an event,
     * open their target and then finish this page; openEvaluateDetail receives orderId and the
     * literal "1".
     */
    @OnClick({R.id.tv_to_home, R.id.tv_show_order, R.id.iv_share_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share_icon:
                showShareDialog();
                break;
            case R.id.tv_to_home:
                EventTracker.onEvent(activity, "Order_Fulfill_HomePage");
                ActivityRouter.openMainTab(activity, 0);
                finishPage();
                break;
            case R.id.tv_show_order:
                EventTracker.onEvent(activity, "Order_Fulfill_ViewOrder");
                ActivityRouter.openEvaluateDetail(activity, orderId, "1");
                finishPage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // tencentShare exists only after showShareDialog has run, hence the null check before
        // results are handed to it.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 显示红包提示
     */
    private void showRedPacketPopup() {
        // Logs the red-packet event, then shows the popup centred over contentView with its
        // background alpha set to 0. Its share button leads into the same showShareDialog flow as
        // the icon.
        EventTracker.onEvent(activity, "Order_Fulfill_RedPacket");
        EvaluateFinshSharePopWindow evaluateFinshSharePopWindow = new EvaluateFinshSharePopWindow(activity);
        evaluateFinshSharePopWindow.getBackground().setAlpha(0);
        evaluateFinshSharePopWindow.setOnShareClickListener(new EvaluateFinshSharePopWindow.OnShareClickListener() {
            @Override
            public void onShareClick() {
                showShareDialog();
            }
        });
        evaluateFinshSharePopWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from the QQ and Qzone completion callbacks and from the EventLoginWechat handler. The
     * first call logs the share and asks the presenter to record it for orderId; every call, the
     * first included, also runs loadShare.
     */
    private void reportShare() {
        if (shouldReportShare) {
            shouldReportShare = false;
            EventTracker.onEvent(activity, "Order_Fulfill_Share");
            presenter.shareOrder(orderId);
        }
        presenter.loadShare();
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        // Each helper is fetched with getInstance and re-initialised with this activity every time
        // the dialog opens.
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(activity);

        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(activity);

        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(activity);

        //弹出分享dialog
        shareDialog = new ShareDialog();
        shareDialog.setBlockInfo(0, null);
        ArrayList<String> shareOptions = new ArrayList<>();
        shareDialog.setShareOptions(shareOptions);

        // The listener is set just after show, on the same thread, so it is in place before the
        // user can tap an option.
        shareDialog.show(getSupportFragmentManager(), "share");

        // The link is the template with AppSession's user id put in; iconPath is a bundled image
        // saved to a file, so the helpers get a local path.
        final String url = "http://web.example/invite/giftshare/${userId}".replace("${userId}", AppSession.getUserId());
        final String iconPath = ImageUtils.saveResourceToFile(activity, R.mipmap.ic_finsh_evaluate_share);
        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String option) {
                // Options are matched by exact string; an option matching no case does nothing.
                switch (option) {
                    case "SHARE_QQ":
                        // Only onComplete leads to reportShare; cancel and error are ignored, so
                        // an aborted share grants nothing.
                        tencentShare.shareToQQLocal("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金", url, iconPath, new IUiListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onComplete(Object o) {
                                reportShare();
                            }

                            @Override
                            public void onError(UiError uiError) {

                            }
                        });

                        break;
                    case "SHARE_QQ_ZONE":
                        tencentShare.shareToQzone("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金", url, iconPath, new IUiListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onComplete(Object o) {
                                reportShare();
                            }

                            @Override
                            public void onError(UiError uiError) {

                            }
                        });

                        break;
                    // The text embeds the link. The saved icon is loaded as a bitmap through the
                    // image loader, and the share starts only in onLoadingComplete, so no share
                    // happens if loading does not complete.
                    case "SHARE_WB":
                        final String weiBoContent = "新手注册 畅享888万元现金大礼包" + url + " @示例APP";
                        imageLoader.loadImage(ImageUrlUtils.getSizedUrl(iconPath, ImageSize.SIZE_ORIGINAL), new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                weiboShare.share(weiBoContent, bitmap);
                            }
                        });

                        break;
                    // Both WeChat options pass iconPath and a mipmap resource; neither calls
                    // reportShare here.
                    case "SHARE_WX_FIREND":
                        wechatShare.shareToSceneSession("新手注册 畅享888万元现金大礼包", "示例,寻找你的专属女神", url, iconPath, R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_WX_CIRCLE":
                        wechatShare.shareToTimeline("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金", url, iconPath, R.mipmap.ic_yuenvsheng);
                        break;

                    // Copying the link to the clipboard does not count as a share: reportShare is
                    // not called.
                    case "SHARE_LINK":
                        ViewUtils.copyToClipboard(activity, url);
                        break;
                }
            }
        });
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

    @Override
    public void showEmpty() {

    }

    /**
     * Builds the voucher popup from the share-order response and shows it centred over contentView
     * with its background alpha set to 0.
     */
    @Override
    public void showData(RespShareOrder resp) {
        EvaluateGetVourcharPopWindow evaluateGetRedPacket = new EvaluateGetVourcharPopWindow(activity, resp);
        evaluateGetRedPacket.getBackground().setAlpha(0);
        evaluateGetRedPacket.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showShareResult(RespShare resp) {

    }

    @Subscribe
    public void onEventMainThread(EventWBShare event) {
        if (event != null) {
            switch (event.status) {
                case 1:
                    presenter.loadShare();
                    break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // Response types 1 and 2 behave the same: only type 300 leads to reportShare, and any
        // other combination is ignored.
        if (event.responseType == 1) {
            if (event.type == 300) {
                reportShare();
            }
        } else if (event.responseType == 2) {
            if (event.type == 300) {
                reportShare();
            }
        }
    }

    @Override
    public void onItemClick(View view, int viewType, RespEvaluateAdd.ServiceUserListBean data, int position) {
        // Opens the tapped user's skill page by the bean's serviceId and userId; position and
        // viewType are not used.
        ActivityRouter.openSkillShow(activity, data.serviceId, data.userId, showPath);
    }
}
