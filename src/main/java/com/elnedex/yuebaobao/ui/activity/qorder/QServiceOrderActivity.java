package com.elnedex.yuebaobao.ui.activity.qorder;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.OrderDetailPresenter2;
import com.elnedex.yuebaobao.presenter.order.OrderDetailView2;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单 接单 快速订单详情
 */
public class QServiceOrderActivity extends BaseActivity implements OrderDetailView2, TitleView.OnActionClickListener {


    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_head_view)
    RoundAngleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;
    @Bind(R.id.layout_profile)
    RelativeLayout mLayoutProfile;
    @Bind(R.id.layout_category)
    LineViewNoIcon mLayoutCategory;
    @Bind(R.id.layout_start_time)
    LineViewNoIcon mLayoutStartTime;
    @Bind(R.id.layout_num)
    LineViewNoIcon mLayoutNum;
    @Bind(R.id.layout_site)
    LineViewNoIcon mLayoutSite;
    @Bind(R.id.layout_billing_way)
    LineViewNoIcon mLayoutBillingWay;
    @Bind(R.id.layout_voucher_money)
    LineViewNoIcon mLayoutVoucherMoney;
    @Bind(R.id.layout_pay_money)
    LineViewNoIcon mLayoutPayMoney;
    @Bind(R.id.iv_refuse)
    ImageTextView mIvRefuse;
    @Bind(R.id.iv_consent)
    ImageTextView mIvConsent;
    @Bind(R.id.tv_evalute_grade)
    TextView mTvEvaluteGrade;
    @Bind(R.id.iv_skill_level)
    ImageView mIvSkillLevel;
    @Bind(R.id.tv_vip_level)
    VipLevelView mTvVipLevel;
    @Bind(R.id.tv_appraise_count)
    TextView mTvAppraiseCount;
    @Bind(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @Bind(R.id.tv_order_state)
    TextView mTvOrderState;
    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;
    @Bind(R.id.tv_order_description)
    TextView mTvOrderDescription;
    @Bind(R.id.layout_order_description)
    LinearLayout mLayoutOrderDescription;

    protected OrderDetailPresenter2 presenter;

    private RespOrderDetail orderDetail;
    private String appraiseCount;
    protected String orderId;
    protected String orderType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_service_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        registerEventBus();
        mLayoutTitle.setOnActionClickListener(this);

        presenter = new OrderDetailPresenter2();
        presenter.setView(this);

    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType3");
        presenter.setOrderId(orderId);
        presenter.loadOrderDetail();
    }


    @Override
    public void showOrderDetail(RespOrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        if (TextUtils.equals(this.orderDetail.isDelete, "1")) {
            mLayoutTitle.setExtraText("删除", null);
        } else {
            mLayoutTitle.setExtraText("", null);
        }
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(orderDetail.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getAvatarOptions());

        mTvNickName.setText(orderDetail.nickName);

        if (this.orderDetail.appraisedAverageScore != 0) {
            mTvEvaluteGrade.setText(String.format(Locale.CHINA, "评分 %s", this.orderDetail.appraisedAverageScore));
            appraiseCount = this.orderDetail.appraisedCount;
            mTvAppraiseCount.setText(String.format(Locale.CHINA, "%s 条评价", appraiseCount));
        } else {
            mTvEvaluteGrade.setVisibility(View.GONE);
        }

        mVSexAge.setSexAndAge(this.orderDetail.sex, this.orderDetail.age);

        mIvSkillLevel.setImageResource(ViewUtils.getSkillLevelIcon(this.orderDetail.serviceLevel));
        mTvVipLevel.setVipLevel(this.orderDetail.costLevel);

        mLayoutCategory.setValueText(this.orderDetail.serviceName);
        String startTimeText = DateUtils.formatTime(this.orderDetail.startTime, "MM-dd HH:mm");
        mLayoutStartTime.setValueText(startTimeText);
        mLayoutNum.setValueText("× " + this.orderDetail.orderNum + " " + this.orderDetail.serviceUnit);
        mLayoutBillingWay.setValueText(CommonUtils.formatMoney(this.orderDetail.orderPrice) + "元*" + this.orderDetail.orderNum + " " + this.orderDetail.serviceUnit);

        if (TextUtils.isEmpty(this.orderDetail.cost) || TextUtils.equals(this.orderDetail.cost, "0")) {
            mLayoutVoucherMoney.setVisibility(View.GONE);
        } else {
            mLayoutVoucherMoney.setValueText("-" + CommonUtils.formatMoney(Integer.valueOf(this.orderDetail.cost)) + "元");
            mLayoutVoucherMoney.setVisibility(View.VISIBLE);
        }
        mLayoutPayMoney.setValueText(CommonUtils.formatMoney(this.orderDetail.actualCost) + "元");
        this.orderId = this.orderDetail.orderId;
        if (!TextUtils.isEmpty(this.orderDetail.position)) {
            mLayoutSite.setVisibility(View.VISIBLE);
            mLayoutSite.setValueText(this.orderDetail.position);
        } else {
            mLayoutSite.setVisibility(View.GONE);
        }

        if (TextUtils.equals(this.orderDetail.orderState, "12")
                || TextUtils.equals(this.orderDetail.orderState, "11")
                || TextUtils.equals(this.orderDetail.orderState, "9")
                || TextUtils.equals(this.orderDetail.orderState, "10")
                || TextUtils.equals(this.orderDetail.orderState, "13")) {
            mTvOrderState.setText("已取消");
            mLayoutTitle.setExtraImageVisible(false);
        } else if (TextUtils.equals(this.orderDetail.orderState, "2")) {
            mTvOrderState.setText("待确认");
        } else if (TextUtils.equals(this.orderDetail.orderState, "3")) {
            mTvOrderState.setText("待服务");
        } else if (TextUtils.equals(this.orderDetail.orderState, "4")) {
            mTvOrderState.setText("进行中");
        } else if (TextUtils.equals(this.orderDetail.orderState, "17")) {
            mTvOrderState.setText("争议订单审核中");
        }


        if (!TextUtils.isEmpty(this.orderDetail.description)) {
            mLayoutOrderDescription.setVisibility(View.VISIBLE);
            mTvOrderDescription.setText(this.orderDetail.description);
        } else {
            mLayoutOrderDescription.setVisibility(View.GONE);
        }

        if (TextUtils.equals(this.orderDetail.orderState, "2")) {
            mLayoutBottom.setVisibility(View.VISIBLE);
        } else {
            mLayoutBottom.setVisibility(View.GONE);
        }

    }

    @Override
    public void showOrderDeleted(RespOrderDelete bean) {
        EventOrderState event = new EventOrderState();
        event.orderId = orderId;
        event.isDelete = true;
        EventBus.getDefault().post(event);
        ToastUtils.showText("删除成功");
        finishPage();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showData(Object data) {
        ToastUtils.showTip("已接单");
        mLayoutBottom.setVisibility(View.GONE);
        mTvOrderState.setText("待服务");
        EventOrderState event = new EventOrderState();
        event.orderId = orderId;
        event.orderState = "3";
        postEvent(event);
    }

    @Subscribe
    public void onEventMainThread(EventFinishActivity event) {
        finishPage();
    }


    @Override
    public void onBackClick(View backView) {
        finishPage();
    }

    @Override
    public void onExtraClick(View extra) {
        if (this.orderDetail != null && TextUtils.equals(this.orderDetail.isDelete, "1")) {
            DialogHelper.createTwoButtonDialog(activity, "确认删除当前订单吗?", "确认删除", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.deleteOrder(orderDetail.orderId, 2);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        }
    }

    @OnClick({R.id.layout_profile, R.id.iv_refuse, R.id.iv_consent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_profile:
                if (orderDetail != null) {
                    ActivityRouter.openOtherProfile(activity, orderDetail.userId);
                }
                break;
            case R.id.iv_refuse:
                if (TextUtils.equals("2", orderType)) {
                    EventTracker.onEvent(activity, "GiveMeOrder_Information_Reject");
                } else {
                    EventTracker.onEvent(activity, "Msg_OrderCentre_Information_Reject");
                }
                ActivityRouter.openCancelOrder(activity, orderId, "CANCEL_TYPE_SERVICE");
                finishPage();
                break;
            case R.id.iv_consent:
                if (TextUtils.equals("2", orderType)) {
                    EventTracker.onEvent(activity, "GiveMeOrder_Information_Agree");
                } else {
                    EventTracker.onEvent(activity, "Msg_OrderCentre_Information_Agree");
                }
                presenter.acceptOrder();
                break;
        }
    }


}
