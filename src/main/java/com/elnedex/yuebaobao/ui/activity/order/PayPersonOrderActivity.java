/*
 * Shows an order's summary, taken entirely from intent extras, and starts payment for it with the
 * chosen method. initView builds the PayPresenter, and initData fills the views and keeps orderId
 * and the total. Pressing pay maps the checked radio button to a channel name for createPayOrder.
 * When showPayOrder is called, it announces the order as state "2", opens the success screen with
 * the same total and closes this page. showLoading and hideLoading disable and re-enable the pay
 * button around the request.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespPayOrder;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.PayPresenter;
import com.elnedex.yuebaobao.presenter.order.PayOrderView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

/**
 * 支付订单: 余额、支付宝或微信网页支付。
 */
public class PayPersonOrderActivity extends BaseActivity implements PayOrderView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_head_view)
    ImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;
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
    @Bind(R.id.rg_pay)
    RadioGroup mRgPay;
    @Bind(R.id.btn_pay)
    Button mBtnPay;

    private PayPresenter presenter;
    private String orderId;
    /**
     * The amount sent to the presenter and to the success screen. It comes from the
     * serviceTotalMoney extra and is 0 if that extra is absent.
     */
    private int totalMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_pay_person_order);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.order_title_pay);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        presenter = new PayPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        totalMoney = intent.getIntExtra("serviceTotalMoney", 0);
        String unit = intent.getStringExtra("serviceUnit");
        // Nothing is fetched from the server here. Every value shown comes from the extras the
        // opener supplied, and int and long extras default to 0 when missing.
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(intent.getStringExtra("userHead"), ImageSize.SIZE_200), mIvHeadView,
                ImageOptions.getAvatarOptions());
        mTvNickName.setText(intent.getStringExtra("userNickName"));
        mVSexAge.setSexAndAge(intent.getStringExtra("userSex"), intent.getIntExtra("userAge", 0));
        mTvService.setText(intent.getStringExtra("serviceName") + " "
                + CommonUtils.formatMoney(intent.getIntExtra("servicePrice", 0)) + "元/" + unit);
        mTvStartTime.setText(DateUtils.formatTime(intent.getLongExtra("serviceStartTime", 0), "MM-dd HH:mm"));
        mTvCount.setText(intent.getStringExtra("serviceCount") + " " + unit);
        // The key is read with this exact spelling, so the opener must store the site under the
        // same key. An empty or absent site shows the no-site text.
        String site = intent.getStringExtra("loaction");
        mTvSite.setText(TextUtils.isEmpty(site) ? getString(R.string.order_site_none) : site);
        mTvVoucher.setText("-" + CommonUtils.formatMoney(intent.getIntExtra("serviceVoucherPrice", 0)) + "元");
        mTvTotal.setText(CommonUtils.formatMoney(totalMoney) + "元");
    }

    @OnClick(R.id.btn_pay)
    public void onClick(View view) {
        String driverId;
        // Any checked id other than rb_alipay or rb_wechat, including -1 when nothing is checked,
        // falls through to "recharge", so the balance is the default channel.
        switch (mRgPay.getCheckedRadioButtonId()) {
            case R.id.rb_alipay:
                driverId = "aliDirectService";
                break;
            case R.id.rb_wechat:
                driverId = "weixinServiceWeb";
                break;
            default:
                driverId = "recharge";
                break;
        }
        // The total from the intent is sent as it is; nothing here recomputes it from price, count
        // and voucher.
        presenter.createPayOrder(orderId, totalMoney, driverId);
    }

    /**
     * Only a balance payment comes back here, and the server has settled it by then.
     */
    @Override
    public void showPayOrder(RespPayOrder data) {
        EventOrderState event = new EventOrderState();
        event.orderId = orderId;
        // Screens listening for order events learn that the order moved to state "2" before this
        // page closes.
        event.orderState = "2";
        postEvent(event);
        ActivityRouter.openPayOrderSuccess(activity, orderId, totalMoney);
        finishPage();
    }

    @Override
    public void showData(Object data) {
        // The data must be a RespPayOrder; any other type fails the cast.
        showPayOrder((RespPayOrder) data);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
        // Disabling the button keeps a second createPayOrder from starting while one is in flight;
        // hideLoading turns it back on.
        mBtnPay.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
        mBtnPay.setEnabled(true);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    /**
     * PayOrderView asks for an Activity as well as a Context, and both return the same page.
     */
    @Override
    public Activity getActivity() {
        return activity;
    }
}
