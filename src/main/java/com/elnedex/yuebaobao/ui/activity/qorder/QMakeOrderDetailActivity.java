/*
 * Shows one order's details and lets the user finish, cancel or delete that order. initView binds
 * the views and creates the presenter, and initData passes the orderId from the intent to the
 * presenter, which loads the detail. showData fills the views and stores userId, orderState,
 * serviceId and isDelete, which the click handlers, the cancel menu and the title actions read
 * later. updateOrderState turns a state code into a label and sets which controls are visible.
 * EventBus events keep that state in step with other screens, and finish or delete results are
 * posted back out the same way.
 */
package com.elnedex.yuebaobao.ui.activity.qorder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespFinishOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.OrderDetailPresenter;
import com.elnedex.yuebaobao.presenter.order.OrderFinishView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.VipLevelUpdateDialog;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QMakeOrderDetailActivity extends BaseActivity implements OrderFinishView, TitleView.OnActionClickListener {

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
    @Bind(R.id.layout_price_method)
    LineViewNoIcon mLayoutPriceMethod;
    @Bind(R.id.layout_price_discont)
    LineViewNoIcon mLayoutPriceDiscont;
    @Bind(R.id.layout_price_last)
    LineViewNoIcon mLayoutPriceLast;
    @Bind(R.id.tv_order_description)
    TextView mTvOrderDescription;
    @Bind(R.id.layout_order_description)
    LinearLayout mLayoutOrderDescription;
    @Bind(R.id.tv_order_state)
    TextView mTvOrderState;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_evalute_grade)
    TextView mTvEvaluteGrade;
    @Bind(R.id.iv_evalute_level)
    ImageView mIvEvaluteLevel;
    @Bind(R.id.tv_vip_level)
    VipLevelView mTvVipLevel;
    @Bind(R.id.tv_write_order_tip)
    TextView mTvWriteOrderTip;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.btn_finsh)
    Button mBtnFinsh;

    /***
     *  技能订单id
     */
    private String orderId;

    /**
     * Set from the loaded detail. When it is empty, showData hides the profile and price rows, and
     * a profile click does nothing.
     */
    private String userId;
    // 服务id
    private String serviceId;
    // 订单状态
    private String orderState;

    // 完成订单时传递的id
    private String otoOrderId;

    /**
     * Created in initView, so initData and every click handler depend on initView having run
     * first.
     */
    private OrderDetailPresenter presenter;
    /**
     * The value "1" makes the title's extra action offer deletion instead of the cancel menu.
     */
    private String isDelete;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        // The layout has to be set here because ButterKnife.bind in initView looks the views up in
        // this content view.
        setContentView(R.layout.activity_rob_order_detail);
    }

    @Override
    protected void initView() {
        // Binds before any field is used, since mLayoutTitle is read on the next lines.
        ButterKnife.bind(this);
        registerEventBus();
        mLayoutTitle.setOnActionClickListener(this);
        presenter = new OrderDetailPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        Intent data = getIntent();
        orderId = data.getStringExtra("orderId");
        // Finishing an order sends otoOrderId, while loading, cancelling and deleting use orderId.
        // Both ids come from the launching intent.
        otoOrderId = data.getStringExtra("otoOrderId");

        presenter.setOrderId(orderId);
        presenter.loadOrderDetail();
    }

    @OnClick({R.id.layout_profile, R.id.btn_finsh})
    public void onClick(View view) {
        switch (view.getId()) {
            // 进入个人详情页
            case R.id.layout_profile:
                // The profile opens only once showData has supplied a userId and the order is not
                // in state "4". showData also hides the arrow for that state, so the row looks
                // inactive there.
                if(!TextUtils.isEmpty(userId) && !TextUtils.equals(orderState,"4")) {
                    ActivityRouter.openOtherProfile(activity, userId);
                }
                break;
            // 完成订单
            case R.id.btn_finsh:
                finishOrder();
                break;
        }
    }

    /**
     * 订单完成
     */
    private void finishOrder() {
        // The outcome comes back through showFinishResult.
        presenter.finishOrder(otoOrderId);
    }

    private void showCancelMenu() {
        ItemMenuPopWindow popWindow = new ItemMenuPopWindow(activity,
                new String[]{"取消订单"});
        // Sets the popup's background alpha to 0, so the popup draws no background of its own.
        popWindow.getBackground().setAlpha(0);
        popWindow.setOnSelectListener(new ClickCallback<Integer>() {
            @Override
            public void onClick(Integer position) {
                switch (position) {
                    case 0:
                        // Position 0 is the only item. In state "4" the newer cancel screen is
                        // opened, and it also needs serviceId, which is only set after showData
                        // has run.
                        if(TextUtils.equals(orderState,"4")) {
                            ActivityRouter.openCancelOrderNew(activity, orderId, serviceId, "CANCEL_TYPE_USER");
                        }else {
                            ActivityRouter.openCancelOrder(activity, orderId, "CANCEL_TYPE_USER");
                        }
                        break;
                }
            }
        });
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The window is stored in the inherited popupWindow field after it is shown.
        popupWindow = popWindow;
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
        //do nothing
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showData(RespOrderDetail result) {
        // These fields feed later clicks and events, so they are set before any view is updated.
        userId = result.userId;
        orderState = result.orderState;
        serviceId = result.serviceId;
        isDelete = result.isDelete;
        if(TextUtils.equals(orderState,"4")){
            ivArrow.setVisibility(View.GONE);
        }
        // 头像
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(result.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.defaultOptions());
        // 分类
        mLayoutCategory.setValueText(result.serviceName);
        // 性别
        mVSexAge.setSexAndAge(result.sex, result.age);
        // 昵称
        mTvNickName.setText(result.nickName);
        // 数量
        mLayoutNum.setValueText(result.orderNum + " " + result.serviceUnit);
        // 开始时间
        mLayoutStartTime.setValueText(DateUtils.formatTime(result.startTime, "MM-dd HH:mm"));
        // 评分
        mTvEvaluteGrade.setText("评分 " + result.averageScore);
        // 技能等级
        mIvEvaluteLevel.setImageResource(ViewUtils.getSkillLevelIcon(result.serviceLevel));
        // 贵族等级
        mTvVipLevel.setVipLevel(result.costLevel);

        // 陪玩信息
        if (TextUtils.isEmpty(result.userId)) {
            // With no userId the order has no assigned profile, so the price breakdown is hidden
            // and the write-order tip is shown instead.
            mLayoutProfile.setVisibility(View.GONE);
            mLayoutPriceMethod.setVisibility(View.GONE);
            mLayoutPriceLast.setVisibility(View.GONE);
            mLayoutPriceDiscont.setVisibility(View.GONE);
            mTvWriteOrderTip.setVisibility(View.VISIBLE);
        } else {
            mLayoutProfile.setVisibility(View.VISIBLE);
            // 计费方式
            mLayoutPriceMethod.setValueText(CommonUtils.formatMoney(result.orderPrice) + "元*" + result.orderNum + " " + result.serviceUnit);
            // 优惠
            int cost = 0;
            // A cost value that does not parse leaves cost at 0. The discount row is then hidden
            // and the total equals price times count.
            try {
                cost = Integer.valueOf(result.cost);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (cost <= 0) {
                mLayoutPriceDiscont.setVisibility(View.GONE);
            } else {
                mLayoutPriceDiscont.setValueText("-" + CommonUtils.formatMoney((cost)) + "元");
            }
            // 合计
            float last = result.orderPrice * result.orderNum - cost;
            // Worked example: orderPrice 30, orderNum 2 and cost "10" show a discount of -10 and a
            // total of 30*2-10 = 50.
            mLayoutPriceLast.setValueText(CommonUtils.formatMoney(last) + "元");
        }

        // 地址
        if (!TextUtils.isEmpty(result.position)) {
            mLayoutSite.setValueText(result.position);
            mLayoutSite.setVisibility(View.VISIBLE);
        } else {
            mLayoutSite.setVisibility(View.GONE);
        }

        // 描述
        if (!TextUtils.isEmpty(result.description)) {
            mLayoutOrderDescription.setVisibility(View.VISIBLE);
            mTvOrderDescription.setText(result.description);
        } else {
            mLayoutOrderDescription.setVisibility(View.GONE);
        }

        // This runs last, so the state can hide the tip that the empty-userId branch made visible.
        updateOrderState(result.orderState);
    }

    private void updateOrderState(String state) {
        // States 9 to 13 all mean cancelled, and the title's extra action is hidden for them. Only
        // states 3 and 4 show the finish button. Any other code, or null, leaves the label and
        // buttons as they were.
        if (TextUtils.equals(state, "12") || TextUtils.equals(state, "11")
                || TextUtils.equals(state, "9") ||TextUtils.equals(state, "10")
                || TextUtils.equals(state, "13")) {
            mTvOrderState.setText("已取消");
            mLayoutTitle.setExtraImageVisible(false);
            mTvWriteOrderTip.setVisibility(View.GONE);
        } else if(TextUtils.equals(state, "2")){
            mTvOrderState.setText("待确定");
        }else if (TextUtils.equals(state, "3")) {
            mTvOrderState.setText("待服务");
            mBtnFinsh.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(state, "4")) {
            mTvOrderState.setText("进行中");
            mBtnFinsh.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(state, "17")) {
            mTvOrderState.setText("退款审核中");
            mLayoutTitle.setExtraImageVisible(false);
        }
    }

    @Subscribe
    public void onEventMainThread(EventOrderState state) {
        // Events for other orders are ignored. A null state keeps the stored orderState, and the
        // following updateOrderState call then matches no branch and changes nothing.
        if (TextUtils.equals(state.orderId, orderId)) {
            if (state.orderState != null) {
                orderState = state.orderState;
            }
            updateOrderState(state.orderState);
        }
    }

    // 贵族升级
    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg data) {
        if (data.msgType.equals("12")) {
            // Showing a dialog on a closing or destroyed activity would fail, so the event is
            // dropped in that case.
            if(isFinishing() || isDestroyed()) return;
            VipLevelUpdateDialog d = new VipLevelUpdateDialog(activity);
            d.setCostLevel(data.msgEntity.curCostLevel);
            d.show();
        }
    }

    @Subscribe
    public void onEventMainThread(EventFinishActivity data) {
        finishPage();
    }

    @Override
    public void showFinishResult(RespFinishOrder result) {
        // Announces state "5" for this order to other subscribers. It then posts
        // EventFinishActivity, which this class handles by closing itself, and opens the
        // evaluation screen.
        EventOrderState entity = new EventOrderState();
        entity.orderId = orderId;
        entity.orderState = "5";
        EventBus.getDefault().post(entity);
        EventBus.getDefault().post(new EventFinishActivity());
        ActivityRouter.openEvaluateAdd(activity, orderId, "1");
    }

    @Override
    public void showDeleteResult(RespOrderDelete result) {
        // Subscribers learn that this order is deleted through isDelete rather than through a
        // state code.
        EventOrderState entity = new EventOrderState();
        entity.orderId = orderId;
        entity.isDelete = true;
        EventBus.getDefault().post(entity);
        ToastUtils.show("删除成功");
        finishPage();
    }

    @Override
    public void onBackClick(View v) {
        finishPage();
    }

    @Override
    public void onExtraClick(View v) {
        // Before showData has run, isDelete is null, so this branch falls through to the cancel
        // menu.
        if (TextUtils.equals(isDelete, "1")) {
            showDeleteConfirm();
        } else {
            mLayoutTitle.setExtraText("", null);
            showCancelMenu();
        }

    }

    private void showDeleteConfirm() {
        DialogHelper.createTwoButtonDialog(
                activity,
                "确认删除当前订单吗?",
                "确认删除", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The deletion result arrives through showDeleteResult, which closes this
                        // page. The negative button only dismisses the dialog.
                        presenter.deleteOrder(orderId, 1);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }
}
