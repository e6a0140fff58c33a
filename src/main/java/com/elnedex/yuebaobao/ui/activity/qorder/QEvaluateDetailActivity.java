/*
 * Shows the detail of one evaluated order and lets the user open the other party's profile,
 * collect (follow) them, share an invite link, and delete the order. initView creates the
 * presenter, and initData reads the intent extras and asks the presenter for the detail. The
 * presenter answers through showData, which fills the views in one of two ways chosen by
 * evaluateType. showData also stores orderDetail, userId and isAttention, which the click,
 * collect, share and delete paths read later. Share completions from the QQ listeners and from the
 * WeChat and Weibo event-bus subscribers all go through onShareFinished. Deletion goes through the
 * title's extra action and posts an EventOrderState before closing.
 */
package com.elnedex.yuebaobao.ui.activity.qorder;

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

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.OrderOperationPresenter;
import com.elnedex.yuebaobao.presenter.order.OrderDetailActionView2;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.view.starbar.StarBar;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.EvaluateGetVourcharPopWindow;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ImageUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view for order callbacks and as the title bar's listener for the back
 * and extra-text clicks.
 */
public class QEvaluateDetailActivity extends BaseActivity implements OrderDetailActionView2, TitleView.OnActionClickListener {

    @Bind(R.id.layout_title) TitleView mLayoutTitle;
    @Bind(R.id.iv_head_view) RoundAngleImageView mIvHeadView;//头像

    @Bind(R.id.tv_nick_name) TextView mTvNickName;//讲师名称
    @Bind(R.id.tv_evalute_grade) TextView mTvEvaluteGrade;//讲师等级 等级等于评分
    @Bind(R.id.tv_evalute_price) TextView mTvEvalutePrice;//价格
    @Bind(R.id.iv_evalute_level) ImageView mIvEvaluteLevel;//讲师等级图标
    @Bind(R.id.layout_profile) RelativeLayout mLayoutProfile;//老师的信息
    @Bind(R.id.sb_starBar) StarBar mSbStarBar;//评分

    //订单信息
    @Bind(R.id.tv_serive_name) TextView mTvSeriveName;//服务名称(技能)
    @Bind(R.id.rv_start_time) TextView mRvStartTime;//开始时间
    @Bind(R.id.tv_num) TextView mTvNum;//数量
    @Bind(R.id.tv_location) TextView mTvLocation;//地址
    @Bind(R.id.tv_voucher_money) TextView mTvVoucherMoney;//代金券

    @Bind(R.id.iv_collect) ImageView mIvCollect;//收藏
    @Bind(R.id.tv_actual_cost) TextView mTvActualCost;//实际消费
    @Bind(R.id.tv_order_state) TextView mTvOrderState;//订单状态
    @Bind(R.id.tv_pay_or_retreat_count) TextView mTvPayOrRetreatCount;//订单已退款/订单总价
    @Bind(R.id.v_sex_age) SexAndAgeView mVSexAge;//性别和年龄
    @Bind(R.id.tv_vip_level) VipLevelView mTvVipLevel;//vip等级图标

    @Bind(R.id.tv_service_total_money) TextView mTvServiceTotalMoney;//订单总价格
    @Bind(R.id.tv_service_tip_money) TextView mTvServiceTipMoney;//服务费
    @Bind(R.id.tr_order_position) TableRow mTrOrderPosition;//位置
    @Bind(R.id.tr_service_total_money) TableRow mTrServiceTotalMoney;//总价
    @Bind(R.id.tr_service_tip_money) TableRow mTrServiceTipMoney;//服务费


    @Bind(R.id.iv_share_icon) ImageView mIvShareIcon;//分享

    @Bind(R.id.tv_service_tintent_money) TextView mTvServiceTintentMoney;//信息服务费
    @Bind(R.id.tr_service_intent_money) TableRow mTrServiceIntentMoney;//信息服务费


    /**
     * "1" selects the user-side display in showData. Any other value, null included, gets the
     * instructor-side display. The delete dialog only acts for "1" or "2".
     */
    private String evaluateType;//1/2
    private String orderId;
    /**
     * Stays null until showData runs, so a head-image click or collect before the detail loads has
     * no user to act on.
     */
    private String userId;//讲师id
    /**
     * Flag string passed to toggleAttention; "1" is shown as collected by updateCollectIcon.
     */
    private String isAttention;//是否已关注

    private OrderOperationPresenter presenter;
    /**
     * Null until showData receives a response. onShareFinished checks for this, but onExtraClick
     * and showShareOrder read it directly.
     */
    private RespOrderDetail orderDetail;

    private ShareDialog shareDialog;
    /**
     * Defaults to -1 when the extra is absent, and -1 counts as "not 1", so the delete label can
     * still appear.
     */
    private int from;//from == 1 时不显示删除按钮

    /**
     * The three share helpers are created lazily on the first share() call and then reused.
     * tencentShare also receives activity results.
     */
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;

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
        registerEventBus();
        mSbStarBar.setIs_change(false);
        // initData and every click handler call this presenter, so initView has to run before
        // initData.
        presenter = new OrderOperationPresenter();
        presenter.setView(this);
        mLayoutTitle.setOnActionClickListener(this);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // tencentShare exists only after share() has run once. Forwarding the result lets the QQ
        // SDK reach the IUiListener passed in share().
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        evaluateType = intent.getStringExtra("evaluate_type");
        orderId = intent.getStringExtra("orderId");
        from = intent.getIntExtra("from",-1);

        // The presenter gets the id even when it is empty. The load is skipped in that case, so
        // the screen stays unfilled and orderDetail stays null.
        presenter.setOrderId(orderId);
        if (TextUtils.isEmpty(orderId)) return;
        presenter.loadOrderDetail();
    }

    @OnClick({R.id.iv_head_view,R.id.iv_collect,R.id.iv_share_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_view: //讲师详情
                // An empty userId means the detail has not loaded, so the click is ignored.
                if(TextUtils.isEmpty(userId)) return;
                ActivityRouter.openOtherProfile(activity,userId);
                break;
            case R.id.iv_collect: //收藏
                collect();
                break;
            case R.id.iv_share_icon: // 分享
              share();
                break;
        }
    }

    private void collect() {
        // Sends the current flag. showOrderError is the callback here that stores a new flag and
        // redraws the icon.
        presenter.toggleAttention(isAttention,userId);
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
    public void showData(RespOrderDetail returnData) {
        // A null response is ignored, and the views keep whatever they showed before.
        if (returnData == null) return;
        this.orderDetail = returnData;
        // cost arrives as a string and is parsed here. For example, "15" gives 15 and the voucher
        // line shows formatMoney(15.0) followed by 元. "abc" or null fails the parse, leaves 0, and
        // the line shows 无.
        int cost = 0;
        int orderPrice = returnData.orderPrice;
        try {
            cost = Integer.valueOf(returnData.cost);
        } catch (Exception e) {
            // 非数字的代金券金额按 0 处理
        }

        // The delete label appears only when isDelete is "1" and from is not 1. onExtraClick
        // checks the same two conditions, so tapping an empty label does nothing.
        if (TextUtils.equals(returnData.isDelete, "1")) {
            if(from != 1) {
                mLayoutTitle.setExtraText("删除", null);
            }else {
                mLayoutTitle.setExtraText("", null);
            }
        } else {
            mLayoutTitle.setExtraText("", null);
        }
        // User side: shows the actual cost, the price per unit, the skill level icon and the
        // average score. It hides the sex/age view, the VIP level view and all three money
        // breakdown rows.
        if (TextUtils.equals(evaluateType,"1")){
            //用戶的邏輯


            mTvActualCost.setText("¥ " + CommonUtils.formatMoney((double) returnData.actualCost));

            mTvVipLevel.setVisibility(View.GONE);
            mVSexAge.setVisibility(View.GONE);
            mTvEvalutePrice.setText("¥" + CommonUtils.formatMoney((double) orderPrice)+ "/" + returnData.serviceUnit);
            mIvEvaluteLevel.setImageResource(ViewUtils.getSkillLevelIcon(returnData.serviceLevel));
            mTvEvaluteGrade.setText("评分" + returnData.averageScore);
            // orderState must not be null here. "10" hides the star bar, shows the state text and
            // labels the amount as a refund. "6" sets the stars and labels it as payment. "5" only
            // sets the stars. Any other state leaves the star bar unset.
            if (returnData.orderState.equals("10")) {
                mSbStarBar.setVisibility(View.GONE);
                mTvOrderState.setVisibility(View.VISIBLE);
                mTvPayOrRetreatCount.setText("退款金额");
            } else if (returnData.orderState.equals("6")) {
                mSbStarBar.setStarMark(returnData.appraiseScore);
                mTvPayOrRetreatCount.setText("付款金额");
            } else if (returnData.orderState.equals("5")) {
                mSbStarBar.setStarMark(returnData.appraiseScore);
            }
            mTvVipLevel.setVipLevel(returnData.costLevel);
            mTrServiceTotalMoney.setVisibility(View.GONE);
            mTrServiceIntentMoney.setVisibility(View.GONE);
            mTrServiceTipMoney.setVisibility(View.GONE);
        }else {

            //講師側的邏輯
            mTvEvalutePrice.setVisibility(View.GONE);
            mIvEvaluteLevel.setVisibility(View.GONE);
            mTvPayOrRetreatCount.setText("收入详情");
            mTvEvaluteGrade.setText("评分" + returnData.appraisedAverageScore);
            mTvVipLevel.setVipLevel(returnData.costLevel);
            mVSexAge.setSexAndAge(returnData.sex, returnData.age);
            mSbStarBar.setStarMark(returnData.appraiseScore);
            // The total is unit price times count in int arithmetic, for example 100 × 3 = 300.
            int totalMoney = orderPrice * returnData.orderNum;
            mTvServiceTotalMoney.setText("¥ " + CommonUtils.formatMoney((double) totalMoney));
            mTvServiceTintentMoney.setText("¥-" + CommonUtils.formatMoney(returnData.infoServiceCharge));
            mTvServiceTipMoney.setText("¥-" + CommonUtils.formatMoney(returnData.serviceCharge));
            // The actual amount is the total minus the servicCharge field. With a total of 300 and
            // a charge of 30, it shows formatMoney(270).
            mTvActualCost.setText("¥ " + CommonUtils.formatMoney(totalMoney - returnData.servicCharge));

            // Only the info service row is forced visible on this side. The total and tip rows
            // keep their layout visibility.
            mTrServiceIntentMoney.setVisibility(View.VISIBLE);
        }

        //头像
        imageLoader.displayImage(ImageUrlUtils.getThumbnailUrl(returnData.headImg, ImageSize.SIZE_200),mIvHeadView, ImageOptions.getDisplayOptions());
        //订单服务名称
        mTvNickName.setText(returnData.nickName);
        mTvSeriveName.setText(returnData.serviceName);
        //订单开始时间
        String textS_time = DateUtils.formatTime(returnData.startTime, "MM-dd HH:mm");
        mRvStartTime.setText(textS_time);
        // For example, orderNum 2 and unit "h" give "× 2 h".
        mTvNum.setText("× " + returnData.orderNum + " " + returnData.serviceUnit);
        // An empty or null position hides the whole position row rather than showing a blank
        // value.
        if (!TextUtils.isEmpty(returnData.position)) {
            mTvLocation.setText(returnData.position);
        } else {
            mTrOrderPosition.setVisibility(View.GONE);
        }
        if (cost != 0) {
            mTvVoucherMoney.setText(CommonUtils.formatMoney((double) cost) + "元");
        } else {
            mTvVoucherMoney.setText("无");
        }

        // Saved for the head-image click and for toggleAttention.
        userId = returnData.userId;

        //收藏状态改变
        isAttention = returnData.isAttention;
        updateCollectIcon(isAttention);
    }

    private void updateCollectIcon(String isCollect) {
        // "1" shows the filled icon and makes the icon unclickable. Any other value shows the
        // empty icon and does not change clickability.
        if (TextUtils.equals(isCollect, "1")) {
            mIvCollect.setImageResource(R.mipmap.ic_collect);
            mIvCollect.setClickable(false);
        } else {
            mIvCollect.setImageResource(R.mipmap.ic_collect_empty);
        }
    }

    @Override
    public void showOrderError(String isCollect) {
        EventOrderState eventOrderState = new EventOrderState();
        eventOrderState.type = 2001;
        eventOrderState.orderId = orderId;
        eventOrderState.isCollect = isCollect;
        isAttention = isCollect;
        EventBus.getDefault().post(eventOrderState);

        updateCollectIcon(isCollect);

    }

    @Override
    public void showShareOrder(RespShareOrder returnData) {
        //如果分享一次则不再分享状态改为不可分享 1 是当前已分享状态 2 是当前未分享的状态
        orderDetail.isShared = "1";
        EvaluateGetVourcharPopWindow popWindow = new EvaluateGetVourcharPopWindow(activity, returnData);
        // Alpha 0 makes the popup's background fully transparent before it is centered over
        // contentView.
        popWindow.getBackground().setAlpha(0);
        popWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showOrderDeleted(RespOrderDelete returnData) {
        // isDelete true tells subscribers that this order was removed. The page then closes.
        EventOrderState eventOrderState = new EventOrderState();
        eventOrderState.orderId = orderId;
        eventOrderState.isDelete = true;
        EventBus.getDefault().post(eventOrderState);
        ToastUtils.showToast("删除成功");
        finishPage();
    }

    @Override
    public void showShare(RespShare returnData) {

    }

    private void share() {
        // A new dialog is built on every call, while the share helpers are initialised only once.
        shareDialog = new ShareDialog();
        if (wechatShare == null) {
            wechatShare = ShareToWechat.getInstance();
            wechatShare.init(activity);
        }
        if (tencentShare == null) {
            tencentShare = ShareToTencent.getInstance();
            tencentShare.init(activity);
        }
        if (weiboShare == null) {
            weiboShare = ShareToWeibo.getInstance();
            weiboShare.init(activity);
        }

        ArrayList<String> data = new ArrayList<>();

        shareDialog.setBlockInfo(0, null);
        shareDialog.setShareOptions(data);
        shareDialog.show(getSupportFragmentManager(), "share");

        String thumnailImage = ImageUtils.saveResourceToFile(activity,R.mipmap.ic_finsh_evaluate_share);
        // The link carries the signed-in session user's id, not the userId of the order's other
        // party.
        String shareUrl = "http://gifts.example/invite/giftshare/${userId}".replace("${userId}", AppSession.getUserId());
        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {

            @Override
            public void onShare(String item) {
                // QQ and Qzone completions call onShareFinished directly. WeChat and Weibo results
                // arrive later through the event-bus subscribers. Copying the link never counts as
                // a completed share.
                switch (item) {
                    case "SHARE_WX_CIRCLE":
                        wechatShare.shareToTimeline("新手注册 畅享888万元现金大礼包","赶快注册 领取现金", shareUrl, thumnailImage, R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_WX_FIREND":
                        wechatShare.shareToSceneSession("新手注册 畅享888万元现金大礼包","示例交友,寻找你的专属女神", shareUrl, thumnailImage, R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_QQ":
                        tencentShare.shareToQQLocal("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金",shareUrl, thumnailImage, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                onShareFinished();
                            }

                            // Errors and cancels do nothing, so neither earns the share reward.
                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "SHARE_QQ_ZONE":
                        tencentShare.shareToQzone("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金",shareUrl, thumnailImage, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                onShareFinished();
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
                        final String content = "新手注册 畅享888万元现金大礼包" + shareUrl + " @示例交友APP";
                        // The Weibo share waits until the thumbnail bitmap has loaded. If the load
                        // never completes, nothing is shared.
                        imageLoader.loadImage(
                                ImageUrlUtils.getThumbnailUrl(thumnailImage, ImageSize.SIZE_ORIGINAL), new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                        weiboShare.share(content, bitmap);
                                    }
                                });
                        break;
                    case "SHARE_LINK":
                        ViewUtils.copyToClipboard(activity, shareUrl);
                        break;
                }
            }
        });
    }



    /**
     * Runs after any completed share. The reward is requested only while the order is still
     * unshared ("2"), but share info is reloaded every time. Before the detail loads there is no
     * reward to ask for.
     */
    private void onShareFinished() {
        if (orderDetail != null && TextUtils.equals(orderDetail.isShared,"2")){
            presenter.shareOrder(orderId);
        }
        presenter.loadShareInfo();
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // Response types 1 and 2 are handled the same way: only type 300 counts as a finished
        // share, and every other event is ignored.
        if (event.responseType == 1) {
            if (event.type == 300) {
                onShareFinished();
            }
        }else if (event.responseType == 2) {
            if (event.type == 300) {
                onShareFinished();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventWBShare event) {
        if (event != null) {
            // Only status 1 counts as a completed Weibo share.
            switch (event.status) {
                case 1:
                    onShareFinished();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onExtraClick(View view) {
        // Repeats showData's conditions for showing the label. orderDetail must be loaded before
        // this click.
        if (TextUtils.equals(orderDetail.isDelete, "1")) {
            if(from != 1) {
                // The tracking event name depends only on whether evaluateType is "2"; every other
                // value is tracked as an order-side click.
                if (TextUtils.equals(evaluateType, "2")) {
                    EventTracker.trackEvent(activity,"MyReceipt_DetailsDeleteClick");
                } else {
                    EventTracker.trackEvent(activity,"MyOrder_DetailsDeleteClick");
                }
                DialogHelper.createTwoButtonDialog(activity,
                        "确认删除当前订单吗?",
                        "确认删除", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // User side deletes with mode 1 and instructor side ("2") with
                                // mode 2. Any other evaluateType closes the dialog without
                                // deleting or tracking.
                                if (TextUtils.equals(evaluateType, "1")) {
                                    if(from != 1) {
                                        presenter.deleteOrder(orderDetail.orderId, 1);
                                    }
                                    EventTracker.trackEvent(activity,"MyOrder_DetailsConfirmDeleteClick");
                                } else if (TextUtils.equals(evaluateType, "2")) {
                                    EventTracker.trackEvent(activity,"MyReceipt_DetailsConfirmDeleteClick");
                                    presenter.deleteOrder(orderDetail.orderId, 2);
                                }

                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (TextUtils.equals(evaluateType, "2")) {
                                    EventTracker.trackEvent(activity,"MyReceipt_DetailsCancleClick");
                                } else {
                                    EventTracker.trackEvent(activity,"MyOrder_DetailsCancleClick");
                                }
                            }
                        }).show();
            }
        }
    }

    @Override
    public void onBackClick(View view) {
        // Back closes the page through the same finishPage call used after a deletion.
        finishPage();
    }
}
