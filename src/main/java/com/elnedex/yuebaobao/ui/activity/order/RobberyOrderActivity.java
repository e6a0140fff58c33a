/*
 * Builds a direct order for one provider. RobberyOrderPresenter loads the provider's services and
 * vouchers into showData, which picks the starting service. Every later change to service, count
 * or voucher goes through updateOrder to redraw the price lines. The site and the voucher come
 * back from other pages as EventBus events, which is why initView registers for the bus. submit
 * sends the choices to the presenter, and showOrderContent, called with the created order, opens
 * the pay page and closes this one.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventLocationResult;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespRobbeyOrderContent;
import com.elnedex.yuebaobao.presenter.RobberyOrderPresenter;
import com.elnedex.yuebaobao.presenter.order.RobberyOrderView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.pop.BaseSlidePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.ServiceListPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.TimeSelectPopWindow;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 向某个服务者直接下单: 选技能、时间、数量、地点和代金券, 创建订单后去支付。
 */
public class RobberyOrderActivity extends BaseActivity implements RobberyOrderView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_service)
    TextView mTvService;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_site)
    TextView mTvSite;
    @Bind(R.id.et_description)
    EditText mEtDescription;
    @Bind(R.id.tv_voucher)
    TextView mTvVoucher;
    @Bind(R.id.tv_total)
    TextView mTvTotal;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    private RobberyOrderPresenter presenter;
    private String userId;
    private RespRobberyOrder robberyOrder;
    private RespRobberyOrder.ServiceListEntity service;
    private RespRobberyOrder.VoucherListEntity voucher;
    /**
     * 0 until a time is picked; submit refuses to go on while it is 0.
     */
    private long startTime;
    /**
     * Starts at 1, and the minus icon never takes it below 1.
     */
    private int count = 1;
    /**
     * Null until a site comes back from the map page; submit then sends empty strings for it.
     */
    private PoiInfo site;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_robbery_order);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        registerEventBus();
        mLayoutTitle.setTitleText(R.string.order_title_robbery);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        // The provider's id, used for loading, for creating the order and for the pay page.
        userId = getIntent().getStringExtra("userId");
        presenter = new RobberyOrderPresenter(userId);
        presenter.setView(this);
        presenter.loadRobberyOrder();
    }

    @Override
    public void showData(RespRobberyOrder data) {
        robberyOrder = data;
        // Without any service there is nothing to order, so showEmpty toasts and closes the page.
        if (data.serviceList == null || data.serviceList.isEmpty()) {
            showEmpty();
            return;
        }
        // The skill extra preselects that service; an empty or unknown one takes the first.
        String skill = getIntent().getStringExtra("skill");
        service = data.serviceList.get(0);
        for (RespRobberyOrder.ServiceListEntity entity : data.serviceList) {
            if (TextUtils.equals(entity.serviceId, skill)) {
                service = entity;
            }
        }
        updateOrder();
    }

    /**
     * Order amount before the voucher, as unit price times count. For example, price 3000 and
     * count 2 give 6000; with no service yet it is 0.
     */
    private int getTotal() {
        return service == null ? 0 : service.price * count;
    }

    private void updateOrder() {
        // Uses service without a null check, so this may only run after showData has set service.
        mTvService.setText(service.serviceName + " " + CommonUtils.formatMoney(service.price) + "元/" + service.serviceUnit);
        mTvCount.setText(count + " " + service.serviceUnit);
        // A voucher worth the whole order or more no longer fits once the count drops.
        if (voucher != null && voucher.voucherMoney >= getTotal()) {
            voucher = null;
        }
        // With no voucher chosen, the voucher line shows how many vouchers the order came with.
        int vouchers = robberyOrder.voucherList == null ? 0 : robberyOrder.voucherList.size();
        mTvVoucher.setText(voucher != null ? "-" + CommonUtils.formatMoney(voucher.voucherMoney) + "元"
                : getString(R.string.order_voucher_count, vouchers));
        mTvTotal.setText(CommonUtils.formatMoney(getPayMoney()) + "元");
    }

    /**
     * Amount to pay. After updateOrder any kept voucher is worth less than getTotal, so a total of
     * 6000 with a 1000 voucher gives 5000.
     */
    private int getPayMoney() {
        return getTotal() - (voucher == null ? 0 : voucher.voucherMoney);
    }

    @OnClick({R.id.tv_service, R.id.tv_start_time, R.id.iv_minus, R.id.iv_add, R.id.tv_site, R.id.tv_voucher, R.id.btn_submit})
    public void onClick(View view) {
        // Every branch needs service, so taps before showData has found one do nothing.
        if (service == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_service:
                final ServiceListPopWindow servicePop = new ServiceListPopWindow(activity);
                servicePop.setData(robberyOrder.serviceList, new BaseSlidePopWindow.ViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup hands back the chosen entity as the tag of the clicked view,
                        // and updateOrder then redraws prices with the new unit price.
                        service = (RespRobberyOrder.ServiceListEntity) v.getTag();
                        updateOrder();
                    }
                }, service);
                showPop(servicePop);
                break;
            case R.id.tv_start_time:
                // The popup gets the current start time as a string, "0" before a first pick, and
                // hands back the picked time as a Long tag.
                showPop(new TimeSelectPopWindow(activity, new TimeSelectPopWindow.OnTimeSelectListener() {
                    @Override
                    public void onClick(View button) {
                        startTime = (Long) button.getTag();
                        mTvStartTime.setText(DateUtils.formatTime(startTime, "MM-dd HH:mm"));
                    }
                }, String.valueOf(startTime)));
                break;
            case R.id.iv_minus:
                if (count > 1) {
                    count--;
                    updateOrder();
                }
                break;
            case R.id.iv_add:
                count++;
                updateOrder();
                break;
            case R.id.tv_site:
                // The current site text is passed to the map page; the picked place comes back
                // through the EventLocationResult handler below.
                ActivityRouter.openLocationMap(activity, mTvSite.getText().toString());
                break;
            case R.id.tv_voucher:
                // getTotal is passed as the amount the voucher page compares vouchers against; the
                // pick comes back through the VoucherListEntity handler.
                ActivityRouter.openVouchersOrder(activity, robberyOrder.voucherList, service.serviceId, getTotal());
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void showPop(BaseSlidePopWindow pop) {
        // Shown at the bottom of the page's content view and kept in the inherited popupWindow
        // field.
        pop.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow = pop;
    }

    private void submit() {
        // Only the start time is required; site, voucher and description may be left empty.
        if (startTime == 0) {
            ToastUtils.show(R.string.order_choose_time);
            return;
        }
        // Argument order follows OrderApi.createOrder: service, provider, unit price, count, amount
        // to pay, lng, lat, place, city, voucher, start time, description.
        presenter.loadRobberyOrderContent(service.serviceId, userId, service.price, String.valueOf(count), getPayMoney(),
                site == null ? "" : String.valueOf(site.location.longitude), site == null ? "" : String.valueOf(site.location.latitude),
                site == null ? "" : site.name, site == null ? "" : site.city, voucher == null ? "" : voucher.voucherId,
                startTime, mEtDescription.getText().toString().trim());
    }

    /**
     * The pay page receives the same unit price, voucher amount and pay amount that were sent to
     * create the order.
     */
    @Override
    public void showOrderContent(RespRobbeyOrderContent data) {
        // The created order carries the provider's public profile for the pay page.
        ActivityRouter.openPayPersonOrder(activity, data.orderId, userId, data.nickName, data.age, data.headImg, data.sex,
                service.serviceName, startTime, String.valueOf(count), service.serviceUnit, service.price,
                voucher == null ? 0 : voucher.voucherMoney, getPayMoney(), site == null ? "" : site.name, 0);
        // Closing here leaves the pay page in place of this form.
        finishPage();
    }

    @Subscribe
    public void onEventMainThread(EventLocationResult event) {
        // Replaces any earlier site; its name is shown, and its location, name and city go into
        // submit.
        site = event.poiInfo;
        mTvSite.setText(site.name);
    }

    /**
     * VouchersOrderActivity posts the chosen voucher; one without an id means "no voucher".
     */
    @Subscribe
    public void onEventMainThread(RespRobberyOrder.VoucherListEntity chosen) {
        voucher = TextUtils.isEmpty(chosen.voucherId) ? null : chosen;
        updateOrder();
    }

    // RobberyOrderPresenter opens the create request with hideLoading and closes it with
    // showLoading, so the two put the progress dialog up and take it down in that order.
    @Override
    public void hideLoading() {
        showLoadingDialog();
        mBtnSubmit.setEnabled(false);
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
        mBtnSubmit.setEnabled(true);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    /**
     * Called by showData when the provider offers no service; the page cannot be used, so it
     * closes after the toast.
     */
    @Override
    public void showEmpty() {
        ToastUtils.show(R.string.order_no_service);
        finishPage();
    }
}
