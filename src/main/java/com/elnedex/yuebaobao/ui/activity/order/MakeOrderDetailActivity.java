/*
 * Shows one order the user placed and lets them pay, finish, cancel or delete it, depending on its
 * state. initView creates the OrderPresenter2, and initData then points it at the intent's orderId
 * and asks it to load. The presenter answers through the view callbacks overridden here: showData,
 * showEmpty, showCompleteResult and showDeleteResult. showData keeps the response in detail, and
 * every click handler checks detail first, so taps before the first load are ignored. Order
 * changes posted for the same order arrive through onEventMainThread and trigger a fresh load.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.OrderPresenter2;
import com.elnedex.yuebaobao.presenter.order.OrderDetailActionView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我下的订单的详情: pay, finish, cancel or delete it.
 */
public class MakeOrderDetailActivity extends BaseActivity implements OrderDetailActionView, TitleView.OnActionClickListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_profile)
    View mLayoutProfile;
    @Bind(R.id.iv_head_view)
    ImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;
    @Bind(R.id.tv_order_state)
    TextView mTvOrderState;
    @Bind(R.id.tv_service)
    TextView mTvService;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_site)
    TextView mTvSite;
    @Bind(R.id.tv_voucher)
    TextView mTvVoucher;
    @Bind(R.id.tv_total)
    TextView mTvTotal;
    @Bind(R.id.tv_description)
    TextView mTvDescription;
    @Bind(R.id.btn_pay)
    Button mBtnPay;
    @Bind(R.id.btn_finish)
    Button mBtnFinish;

    /**
     * Created in initView and used by initData and every handler, so initView has to run before
     * initData.
     */
    private OrderPresenter2 presenter;
    /**
     * Read once from the intent in initData; it is also the id that incoming order events are
     * matched against.
     */
    private String orderId;
    /**
     * Stays null until the first showData call; the null checks in onClick and onExtraClick depend
     * on that.
     */
    private RespOrderDetail detail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_make_order_detail);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registering here lets onEventMainThread receive order-state events from other screens.
        registerEventBus();
        mLayoutTitle.setTitleText(R.string.order_title_detail);
        mLayoutTitle.setOnActionClickListener(this);
        presenter = new OrderPresenter2();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        presenter.setOrderId(orderId);
        presenter.loadOrderDetail();
    }

    @Override
    public void showData(RespOrderDetail data) {
        detail = data;
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(data.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getAvatarOptions());
        mTvNickName.setText(data.nickName);
        mVSexAge.setSexAndAge(data.sex, data.age);
        mTvService.setText(data.serviceName + " " + CommonUtils.formatMoney(data.orderPrice) + "元/" + data.serviceUnit);
        mTvStartTime.setText(DateUtils.formatTime(data.startTime, "MM-dd HH:mm"));
        mTvCount.setText(data.orderNum + " " + data.serviceUnit);
        mTvSite.setText(TextUtils.isEmpty(data.position) ? getString(R.string.order_site_none) : data.position);
        // The voucher is shown as a deduction parsed from the cost field: a cost of "1500" gives
        // the text "-" + formatMoney(1500) + "元".
        mTvVoucher.setText("-" + CommonUtils.formatMoney(voucherMoney()) + "元");
        mTvTotal.setText(CommonUtils.formatMoney(data.actualCost) + "元");
        mTvDescription.setText(data.description);
        // Order states are compared as strings. Only "1" shows the pay button, and "3" or "4" show
        // the finish button, so for state "2" both buttons are hidden.
        String state = data.orderState;
        mTvOrderState.setText(stateText(state));
        mBtnPay.setVisibility(TextUtils.equals(state, "1") ? View.VISIBLE : View.GONE);
        mBtnFinish.setVisibility(TextUtils.equals(state, "3") || TextUtils.equals(state, "4") ? View.VISIBLE : View.GONE);
        // A deletable order ("1" in isDelete) takes precedence, so the title action reads delete
        // even when the state is also between "1" and "4". Otherwise the action is cancel for
        // states "1" to "4", and empty text for any other state.
        if (TextUtils.equals(data.isDelete, "1")) {
            mLayoutTitle.setExtraText(getString(R.string.order_delete), null);
        } else if (isCancellable(state)) {
            mLayoutTitle.setExtraText(getString(R.string.order_cancel), null);
        } else {
            mLayoutTitle.setExtraText("", null);
        }
    }

    /**
     * Parses the cost field as a whole number. A null, empty or non-integer value such as "12.5"
     * gives 0 instead of throwing, so both the display and the pay route still get a number.
     * detail must already be set.
     */
    private int voucherMoney() {
        try {
            return Integer.parseInt(detail.cost);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Static, so it classifies the state without needing a loaded detail; null or any value
     * outside "1" to "4" is not cancellable.
     */
    private static boolean isCancellable(String state) {
        return TextUtils.equals(state, "1") || TextUtils.equals(state, "2") || TextUtils.equals(state, "3") || TextUtils.equals(state, "4");
    }

    /**
     * Looks the code up in the codes array and returns the name at the same index. Both arrays
     * must therefore list states in the same order, and names must be at least as long as codes.
     * An unknown or null state gives an empty label.
     */
    private String stateText(String state) {
        String[] names = getResources().getStringArray(R.array.order_state_names);
        String[] codes = getResources().getStringArray(R.array.order_state_codes);
        for (int i = 0; i < codes.length; i++) {
            if (TextUtils.equals(codes[i], state)) {
                return names[i];
            }
        }
        return "";
    }

    @OnClick({R.id.layout_profile, R.id.btn_pay, R.id.btn_finish})
    public void onClick(View view) {
        if (detail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_profile:
                ActivityRouter.openOtherProfile(activity, detail.userId);
                break;
            case R.id.btn_pay:
                // Passes the loaded order's fields to the payment screen, with the voucher amount
                // recomputed from detail.cost by voucherMoney.
                ActivityRouter.openPayPersonOrder(activity, detail.orderId, detail.userId, detail.nickName, detail.age, detail.headImg,
                        detail.sex, detail.serviceName, detail.startTime, String.valueOf(detail.orderNum), detail.serviceUnit,
                        detail.orderPrice, voucherMoney(), detail.actualCost, detail.position, 0);
                break;
            case R.id.btn_finish:
                // Uses the intent's orderId rather than detail.orderId; the result arrives in
                // showCompleteResult.
                presenter.completeOrder(orderId);
                break;
        }
    }

    @Override
    public void onExtraClick(View v) {
        if (detail == null) {
            return;
        }
        if (TextUtils.equals(detail.isDelete, "1")) {
            DialogHelper.createTwoButtonDialog(activity, getString(R.string.order_delete_confirm), getString(R.string.order_delete),
                    getString(R.string.order_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 1: the sender's delete.
                            presenter.deleteOrder(orderId, 1);
                        }
                    }, null).show();
        } else if (isCancellable(detail.orderState)) {
            // An order in service asks for a refund; earlier ones are cancelled outright.
            if (TextUtils.equals(detail.orderState, "4")) {
                // The in-service branch also hands over the serviceId, which the plain
                // cancellation route does not take.
                ActivityRouter.openCancelOrderNew(activity, orderId, detail.serviceId, "CANCEL_TYPE_USER");
            } else {
                ActivityRouter.openCancelOrder(activity, orderId, "CANCEL_TYPE_USER");
            }
        }
    }

    @Override
    public void onBackClick(View v) {
        finishPage();
    }

    @Override
    public void showCompleteResult(RespCompleteOrder data) {
        // Tells other screens that the order is now in state "5" before opening the evaluation
        // screen and closing this one.
        EventOrderState event = new EventOrderState();
        event.orderId = orderId;
        event.orderState = "5";
        postEvent(event);
        ActivityRouter.openEvaluateAdd(activity, orderId, "1");
        finishPage();
    }

    @Override
    public void showDeleteResult(RespOrderDelete data) {
        // Marks the event as a deletion and sets no orderState; onEventMainThread on this page
        // ignores such events.
        EventOrderState event = new EventOrderState();
        event.orderId = orderId;
        event.isDelete = true;
        postEvent(event);
        ToastUtils.show(R.string.order_delete_success);
        finishPage();
    }

    /**
     * Paid, cancelled or refunded elsewhere: read the order again.
     */
    @Subscribe
    public void onEventMainThread(EventOrderState event) {
        // Only events for this page's order reload it, and deletion events, like the one
        // showDeleteResult posts, are skipped.
        if (TextUtils.equals(event.orderId, orderId) && !event.isDelete) {
            presenter.loadOrderDetail();
        }
    }

    // completeOrder and deleteOrder open with hideLoading and close with showLoading.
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
    public void showEmpty() {
        // With no order to show, the page closes right after the toast.
        ToastUtils.show(R.string.order_not_found);
        finishPage();
    }
}
