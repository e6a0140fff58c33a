/*
 * Shows the detail page of one finished order's evaluation and lets the user follow the other
 * party, share an invite, or delete the order. initData reads the order id from the intent and
 * asks the presenter for the detail. The presenter returns results through the
 * OrderDetailActionView2 callbacks, and showData then fills the views for the payer layout or the
 * income layout. The detail and the follow flag are kept in fields so that later clicks and share
 * callbacks can read them. Follow and delete results are posted on the EventBus, and share
 * completions come back through listeners and bus events that call the presenter again.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.OrderOperationPresenter;
import com.elnedex.yuebaobao.presenter.order.OrderDetailActionView2;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ImageUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.view.starbar.StarBar;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.EvaluateGetVourcharPopWindow;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EvaluateDetailActivity extends BaseActivity implements OrderDetailActionView2, TitleView.OnActionClickListener {

    /**
     * Each view field below is injected by ButterKnife.bind, so it is null until bind has run on
     * the inflated layout.
     */
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_profile)
    RelativeLayout mLayoutProfile;
    @Bind(R.id.iv_head_view)
    RoundAngleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_serive_name)
    TextView mTvSeriveName;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.tv_pay_or_retreat_count)
    TextView mTvPayOrRetreatCount;
    @Bind(R.id.tv_service_tip_money)
    TextView mTvServiceTipMoney;
    @Bind(R.id.tv_service_total_money)
    TextView mTvServiceTotalMoney;
    @Bind(R.id.tv_voucher_money)
    TextView mTvVoucherMoney;
    @Bind(R.id.tv_actual_cost)
    TextView mTvActualCost;
    @Bind(R.id.tv_evalute_grade)
    TextView mTvEvaluteGrade;
    @Bind(R.id.tv_vip_level)
    VipLevelView mTvVipLevel;
    @Bind(R.id.tv_evalute_price)
    TextView mTvEvalutePrice;
    @Bind(R.id.iv_evalute_level)
    ImageView mIvEvaluteLevel;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;
    @Bind(R.id.tv_order_state)
    TextView mTvOrderState;
    @Bind(R.id.sb_starBar)
    StarBar mSbStarBar;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.rv_start_time)
    TextView mRvStartTime;
    @Bind(R.id.iv_share_icon)
    ImageView mIvShareIcon;
    @Bind(R.id.tr_order_position)
    TableRow mTrOrderPosition;
    @Bind(R.id.tr_service_tip_money)
    TableRow mTrServiceTipMoney;
    @Bind(R.id.tr_service_total_money)
    TableRow mTrServiceTotalMoney;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    /**
     * This presenter is created in initView and used by initData and every click handler, so
     * initView must run before any of them.
     */
    private OrderOperationPresenter orderPresenter;
    /**
     * Taken from the "evaluate_type" extra. "1" selects the payer layout in showData and the order
     * delete type 1, and any other value selects the income layout and delete type 2.
     */
    private String evaluateType;
    private String orderId;
    private String userId;
    /**
     * Follow flag as a string, where "1" means already followed. It is set from showData and
     * replaced by each showOrderError call.
     */
    private String isCollect;
    /**
     * Stays null until showData receives a non-null detail, and showShareOrder and onExtraClick
     * read it afterwards.
     */
    private RespOrderDetail orderDetail;
    private ShareDialog shareDialog;
    private ShareToWechat shareToWechat;
    private ShareToTencent shareToTencent;
    private ShareToWeibo shareToWeibo;
    /**
     * Taken from the "from" extra, with -1 when the extra is missing. A value of 1 hides the
     * delete action.
     */
    private int fromSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_evaluate_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registers this activity on the bus so the two @Subscribe handlers below receive share
        // events.
        registerEventBus();
        mSbStarBar.setIs_change(false);
        orderPresenter = new OrderOperationPresenter();
        orderPresenter.setView(this);
        mLayoutTitle.setOnActionClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Tencent helper is created only in showShareDialog, so results that arrive before any
        // share dialog was opened are not forwarded.
        if (shareToTencent != null) {
            shareToTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initData() {
        evaluateType = getIntent().getStringExtra("evaluate_type");
        orderId = getIntent().getStringExtra("orderId");
        // -1 is the fallback when the caller passed no "from" extra, and it counts as "not 1", so
        // deletion stays allowed.
        fromSource = getIntent().getIntExtra("from", -1);
        orderPresenter.setOrderId(orderId);
        // With no order id nothing is requested, and the page keeps its empty layout.
        if (!TextUtils.isEmpty(orderId)) {
            orderPresenter.loadOrderDetail();
        }
    }

    @OnClick({R.id.iv_head_view, R.id.iv_collect, R.id.iv_share_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_view://去往达人主页
                // userId is filled only by showData, so tapping the avatar before the detail loads
                // does nothing.
                if (!TextUtils.isEmpty(userId)) {
                    ActivityRouter.openOtherProfile(activity, userId);
                }
                break;

            case R.id.iv_collect:
                toggleCollect();
                break;
            case R.id.iv_share_icon:
                showShareDialog();
                break;

            default:
                break;
        }

    }

    private void toggleCollect() {
        // Passes the flag and user id last stored by showData or showOrderError.
        orderPresenter.toggleAttention(isCollect, userId);
    }


    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }



    @Override
    public void showData(RespOrderDetail detail) {
        // A null detail leaves every view and field as it was.
        if (detail != null) {
            orderDetail=detail;
            int cost = detail.orderPrice;

            // The title's extra action reads "删除" only when the order is deletable and the page
            // was not opened with from = 1. In every other case the action text is blanked.
            if (TextUtils.equals(detail.isDelete, "1")) {
                if (fromSource != 1) {
                    mLayoutTitle.setExtraText("删除", null);
                } else {
                    mLayoutTitle.setExtraText("", null);

                }
            } else {
                mLayoutTitle.setExtraText("", null);
            }
            // Payer layout: shows the actual cost, the unit price with its skill level icon and
            // the service's average score, and hides the tip and total rows.
            if (TextUtils.equals(evaluateType, "1")) {
                mTvActualCost.setText("\u00A5 " + CommonUtils.formatMoney(detail.actualCost));
                mTvVipLevel.setVisibility(View.GONE);
                mVSexAge.setVisibility(View.GONE);
                mTvEvalutePrice.setText("\u00A5" + CommonUtils.formatMoney(cost) + "/" + detail.serviceUnit);
                mIvEvaluteLevel.setImageResource(ViewUtils.getSkillLevelIcon(detail.serviceLevel));
                mTvEvaluteGrade.setText("评分" + detail.averageScore);
                // State "10" hides the stars and labels the amount as a refund, and state "6"
                // shows the given score as stars. Any other state leaves the star bar untouched.
                if (detail.orderState.equals("10")) {
                    mSbStarBar.setVisibility(View.GONE);
                    mTvOrderState.setVisibility(View.VISIBLE);
                    mTvPayOrRetreatCount.setText("退款金额");
                } else if (detail.orderState.equals("6")) {
                    mSbStarBar.setStarMark(detail.appraiseScore);
                    mTvPayOrRetreatCount.setText("付款金额");

                }
                mTvVipLevel.setVipLevel(detail.costLevel);
                mTrServiceTipMoney.setVisibility(View.GONE);
                mTrServiceTotalMoney.setVisibility(View.GONE);

            } else {
                // Income layout: hides the price and level, and shows the payer's sex and age and
                // the appraised average score.
                mTvEvalutePrice.setVisibility(View.GONE);
                mIvEvaluteLevel.setVisibility(View.GONE);
                mTvPayOrRetreatCount.setText("收入详情");
                mTvEvaluteGrade.setText("评分" + detail.appraisedAverageScore);
                mTvVipLevel.setVipLevel(detail.costLevel);
                mVSexAge.setSexAndAge(detail.sex, detail.age);
                mSbStarBar.setStarMark(detail.appraiseScore);
                int serviceTotalMoney = cost * detail.orderNum;
                mTvServiceTotalMoney.setText("\u00A5 " + CommonUtils.formatMoney(serviceTotalMoney));
                mTvServiceTipMoney.setText("\u00A5 " + CommonUtils.formatMoney(detail.servicCharge));
                mTvActualCost.setText("\u00A5 " + CommonUtils.formatMoney(serviceTotalMoney - detail.servicCharge));
            }

            /**
             * 达人
             */
            imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(detail.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getDisplayOptions());
            mTvNickName.setText(detail.nickName);
            mTvSeriveName.setText(detail.serviceName);
            // Only month, day and time are shown, for example "05-14 18:30".
            String serviceStartTime = DateUtils.formatTime(detail.startTime, "MM-dd HH:mm");
            mRvStartTime.setText(serviceStartTime);
            // With orderNum 2 this shows "× 2 " followed by the service unit.
            mTvNum.setText("× " + detail.orderNum + " " + detail.serviceUnit);
            // An empty position hides the whole position row instead of showing a blank value.
            if (!TextUtils.isEmpty(detail.position)) {
                mTvLocation.setText(detail.position);
            } else {
                mTrOrderPosition.setVisibility(View.GONE);
            }
            //代金券
            int money = 0;
            // detail.cost is a string. Any value that fails to parse leaves money at 0, and the
            // voucher row then shows "无".
            try {
                money = Integer.valueOf(detail.cost);
            } catch (Exception e) {
            }
            if (money != 0) {
                mTvVoucherMoney.setText(CommonUtils.formatMoney(money) + "元");
            } else {
                mTvVoucherMoney.setText("无");
            }
            // The ids are stored only after the views are filled, and the avatar click and follow
            // toggle depend on them.
            userId = detail.userId;
            isCollect = detail.isAttention;
            updateCollectIcon(isCollect);
        }


    }

    private void updateCollectIcon(String isCollect) {
        // Once followed, the icon stops taking clicks, so toggleCollect can no longer be reached
        // from this page.
        if (TextUtils.equals(isCollect, "1")) {
            mIvCollect.setImageResource(R.mipmap.ic_collect);
            mIvCollect.setClickable(false);
        } else {
            mIvCollect.setImageResource(R.mipmap.ic_collect_empty);
        }
    }


    @Override
    public void showOrderError(String isCollect) {
        // Posts a type 2001 event with the new follow flag for this order so other subscribers can
        // update, then stores the flag and redraws the icon.
        EventOrderState eventOrderState = new EventOrderState();
        eventOrderState.type = 2001;
        eventOrderState.orderId = orderId;
        eventOrderState.isCollect = isCollect;
        this.isCollect = isCollect;
        EventBus.getDefault().post(eventOrderState);
        updateCollectIcon(isCollect);
    }

    @Override
    public void showShareOrder(RespShareOrder respShareOrder) {
        // Marking the detail as shared stops refreshAfterShare from requesting shareOrder a second
        // time.
        orderDetail.isShared="1";
        EvaluateGetVourcharPopWindow mGetVourcharPopWindow = new EvaluateGetVourcharPopWindow(activity, respShareOrder);
        // Alpha 0 makes the popup's background transparent before it is centred over the page.
        mGetVourcharPopWindow.getBackground().setAlpha(0);
        mGetVourcharPopWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showOrderDeleted(RespOrderDelete orderDelete) {
        // The isDelete event lets subscribers remove this order before the page closes.
        EventOrderState eventOrderState = new EventOrderState();
        eventOrderState.orderId = orderId;
        eventOrderState.isDelete = true;
        EventBus.getDefault().post(eventOrderState);
        ToastUtils.show("删除成功");
        finishPage();
    }

    @Override
    public void showShare(RespShare respShare) {
        // Receiving share data only triggers another share info request through the presenter.
        orderPresenter.loadShareInfo();
    }


    private void showShareDialog() {
        // A new dialog is built on every tap. The three share helpers are singletons that are
        // initialised once and kept in fields for later callbacks.
        shareDialog = new ShareDialog();
        if (shareToWechat == null) {
            shareToWechat = ShareToWechat.getInstance();
            shareToWechat.init(activity);
        }
        if (shareToTencent == null) {
            shareToTencent = ShareToTencent.getInstance();
            shareToTencent.init(activity);
        }

        if (shareToWeibo == null) {
            shareToWeibo = ShareToWeibo.getInstance();
            shareToWeibo.init(activity);
        }


        shareDialog.setBlockInfo(0, null);
        ArrayList<String> arrayList = new ArrayList<>();
        shareDialog.setShareOptions(arrayList);
        shareDialog.show(getSupportFragmentManager(), "share");


        // The bundled share image is written to a file so that its path can be passed to each
        // share target.
        final String finishEvaluateTargetUrl = ImageUtils.saveResourceToFile(activity, R.mipmap.ic_finsh_evaluate_share);
        // The invite link embeds the current session user's id by replacing the ${userId}
        // placeholder.
        final String shareUrl = "http://share.example/invite/giftshare/${userId}".replace("${userId}",
                AppSession.getUserId());

        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String shareType) {
                // Share type strings not listed here are ignored.
                switch (shareType) {
                    case "SHARE_WB":
                        final String text = "新手注册 畅享888万元现金大礼包" + shareUrl + " @IN社交APP";
                        // Weibo shares a bitmap, so the saved image is loaded first and shared
                        // only when loading completes. If loading fails, nothing is shared.
                        imageLoader.loadImage(ImageUrlUtils.getSizedImageUrl(finishEvaluateTargetUrl,  ImageSize.SIZE_ORIGINAL), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                shareToWeibo.share(text, loadedImage);
                            }
                        });


                        break;
                    case "SHARE_WX_CIRCLE":
                        shareToWechat.shareToTimeline("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金", shareUrl, finishEvaluateTargetUrl, R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_WX_FIREND":
                        shareToWechat.shareToSceneSession("新手注册 畅享888万元现金大礼包", "IN社交,寻找你的专属女神", shareUrl, finishEvaluateTargetUrl, R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_QQ":
                        // Only a completed QQ or Qzone share calls refreshAfterShare. Errors and
                        // cancellations are ignored.
                        shareToTencent.shareToQQLocal("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金", shareUrl, finishEvaluateTargetUrl, new IUiListener() {

                            @Override
                            public void onComplete(Object o) {

                                refreshAfterShare();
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
                        shareToTencent.shareToQzone("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金", shareUrl, finishEvaluateTargetUrl, new IUiListener() {

                            @Override
                            public void onComplete(Object o) {
                                refreshAfterShare();
                            }

                            @Override
                            public void onError(UiError uiError) {
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "SHARE_LINK":
                        // Copying the link triggers no share follow-up.
                        ViewUtils.copyToClipboard(activity, shareUrl);
                        break;
                }
            }
        });
    }

    /**
     * shareOrder is requested only while isShared is "2". showShareOrder sets it to "1", so repeat
     * shares on this page only reload share info, as do shares before the detail loads.
     */
    private void refreshAfterShare() {
            if (orderDetail != null && TextUtils.equals(orderDetail.isShared, "2")){
                orderPresenter.shareOrder(orderId);
            }


            orderPresenter.loadShareInfo();
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat eventLogin) {
        // Response types 1 and 2 both run the post-share refresh, and any other type is ignored.
        if (eventLogin.responseType == 1) {
            refreshAfterShare();
        } else if (eventLogin.responseType == 2) {
            refreshAfterShare();
        }
    }

    @Subscribe
    public void onEventMainThread(EventWBShare event) {
        if (event != null) {
            // A Weibo share with status 1 reloads only the share info and never calls shareOrder.
            switch (event.status) {
                case 1:
                    orderPresenter.loadShareInfo();
                    break;
                default:
                    break;
            }
        }
    }




    @Override
    public void onExtraClick(View view) {
        // Runs only when isDelete is "1" and fromSource is not 1, which matches the case where
        // showData showed the delete text.
        if (TextUtils.equals(orderDetail.isDelete, "1")) {
            if (fromSource != 1) {
                // The tracking event names depend on the page type: "2" logs receipt events and
                // every other value logs order events.
                if (TextUtils.equals(evaluateType, "2")) {
                    EventTracker.onEvent(activity, "MyReceipt_DetailsDeleteClick");
                } else {
                    EventTracker.onEvent(activity, "MyOrder_DetailsDeleteClick");
                }
                DialogHelper.createTwoButtonDialog(activity, "确认删除当前订单吗?", "确认删除", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete type passed to the presenter is 1 for the payer layout and 2
                        // otherwise. A successful delete ends in showOrderDeleted, which closes
                        // the page.
                        if (TextUtils.equals(evaluateType, "1")) {
                            orderPresenter.deleteOrder(orderDetail.orderId, 1);
                            EventTracker.onEvent(activity, "MyOrder_DetailsConfirmDeleteClick");
                        } else {
                            orderPresenter.deleteOrder(orderDetail.orderId, 2);
                            EventTracker.onEvent(activity, "MyReceipt_DetailsConfirmDeleteClick");
                        }
                        EventTracker.onEvent(activity, "MyOrder_DetailsConfirmDeleteClick");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only logs a tracking event, and the order stays as it is.
                        if (TextUtils.equals(evaluateType, "2")) {
                            EventTracker.onEvent(activity, "MyReceipt_DetailsCancleClick");
                        } else {
                            EventTracker.onEvent(activity, "MyOrder_DetailsCancleClick");
                        }
                    }
                }).show();
            }

        }
    }

    @Override
    public void onBackClick(View view) {
        // Back closes the page through the base activity's finishPage, the same call used after a
        // delete.
        finishPage();
    }


}
