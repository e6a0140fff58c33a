/*
 * Shows one broadcast order and lets another user grab it. The order is loaded through
 * WriteOrderDetailPresenter by the id given in the intent. The grab button starts hidden. showData
 * shows it only when canRob allows it, the order state is open and the sender is not the current
 * user. A successful grab hides it again. detail keeps the loaded order so the click handler has
 * something to send.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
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
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrderDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.WriteOrderDetailPresenter;
import com.elnedex.yuebaobao.presenter.order.WriteOrderDetailView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 派单详情 (接单中心): a provider reads a broadcast order and grabs it.
 */
public class WriteOrderDetailActivity extends BaseActivity implements WriteOrderDetailView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_head_view)
    ImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_order_state)
    TextView mTvOrderState;
    @Bind(R.id.tv_service)
    TextView mTvService;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_site)
    TextView mTvSite;
    @Bind(R.id.tv_description)
    TextView mTvDescription;
    @Bind(R.id.btn_rob)
    Button mBtnRob;

    /**
     * Protected so that a subclass can reuse the presenter and the loaded order.
     */
    protected WriteOrderDetailPresenter presenter;
    /**
     * Null until showData runs, and onClick does nothing while it is null.
     */
    protected RespWriteOrderDetail detail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_write_order_detail);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.order_title_detail);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        // Hidden until showData has decided whether grabbing is allowed.
        mBtnRob.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        presenter = new WriteOrderDetailPresenter();
        presenter.setView(this);
        // The id comes from the intent extra "orderId" and must be set before loadOrderDetail.
        presenter.setOrderId(getIntent().getStringExtra("orderId"));
        presenter.loadOrderDetail();
    }

    /**
     * Whether this page offers the grab button; the sender's own detail page does not.
     */
    protected boolean canRob() {
        return true;
    }

    @Override
    public void showData(RespWriteOrderDetail data) {
        detail = data;
        // Loads the avatar at the SIZE_200 variant with the avatar display options.
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(data.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getAvatarOptions());
        mTvNickName.setText(data.nickName);
        mTvService.setText(data.serviceName);
        // codeIndex turns the server code into an array index and falls back to the first entry.
        // With three levels, "1" shows entry 1 and "5" shows entry 0.
        mTvLevel.setText(getResources().getStringArray(R.array.order_levels)[codeIndex(data.serviceLevel, R.array.order_levels)]);
        mTvSex.setText(getResources().getStringArray(R.array.order_sexes)[codeIndex(data.sex, R.array.order_sexes)]);
        mTvStartTime.setText(DateUtils.formatTime(data.startTime, "MM-dd HH:mm"));
        mTvCount.setText(String.valueOf(data.orderNum));
        // An empty or null position shows order_site_none instead of a blank field.
        mTvSite.setText(TextUtils.isEmpty(data.position) ? getString(R.string.order_site_none) : data.position);
        mTvDescription.setText(data.description);
        // 18: still open for grabbing.
        boolean open = TextUtils.equals(data.orderState, "18");
        mTvOrderState.setText(open ? R.string.order_state_open : R.string.order_state_closed);
        // Compares the sender's user id with the logged-in user, so senders never see a grab
        // button on their own order.
        boolean mine = TextUtils.equals(data.userId, AppSession.getUserId());
        mBtnRob.setVisibility(canRob() && open && !mine ? View.VISIBLE : View.GONE);
    }

    /**
     * Follows the same rule as parseIndex in the order form. A null or non-numeric code makes
     * parseInt throw and gives 0, and so does a number outside the array.
     */
    private int codeIndex(String code, int arrayId) {
        try {
            int index = Integer.parseInt(code);
            return index >= 0 && index < getResources().getStringArray(arrayId).length ? index : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnClick(R.id.btn_rob)
    public void onClick(View view) {
        if (detail != null) {
            // The request is built from the stored detail's serviceId.
            presenter.acceptOrder(detail.serviceId);
        }
    }

    @Override
    public void showAcceptResult(RespAcceptWriteOrder respData) {
        ToastUtils.show(R.string.order_rob_success);
        mTvOrderState.setText(R.string.order_state_robbed);
        mBtnRob.setVisibility(View.GONE);
    }

    // acceptOrder disables the button with hideLoading and enables it again once the request
    // completes.
    @Override
    public void hideLoading() {
        mBtnRob.setEnabled(false);
    }

    @Override
    public void showLoading() {
        mBtnRob.setEnabled(true);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showEmpty() {
        // With no order to show, a toast is shown and the page closes.
        ToastUtils.show(R.string.order_not_found);
        finishPage();
    }
}
