/*
 * Lists the user's usable vouchers in a pull-to-refresh list and lets the user redeem a code for a
 * new voucher. A pull or autoRefresh calls onRefresh, which asks VoucherListPresenter for the
 * whole list. The answer comes back through showPagedData and a failure through onLoadMoreEnd, and
 * both end the refresh before handing over to the MineRecordAdapter. Redeeming goes through
 * loadVoucher and then showVoucher, which raises the voucher count in AppSession, posts
 * EventVoucher and refreshes the list. initView sets up the presenter and the pull layout before
 * initData builds the adapter and starts the first refresh.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;
import com.elnedex.yuebaobao.presenter.VoucherListPresenter;
import com.elnedex.yuebaobao.presenter.order.VoucherListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.MineRecordAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的优惠券: the usable vouchers, and a field to exchange a voucher code.
 */
public class VouchersActivity extends BaseActivity implements VoucherListView, PtrHelper.OnRefreshListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_exchange_code)
    EditText mEtExchangeCode;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;

    /**
     * Created in initView. Both onRefresh and the exchange button call it, so no refresh may start
     * before initView has run.
     */
    private VoucherListPresenter presenter;
    /**
     * Built in initData. The refresh callbacks use it, so they must not arrive before initData;
     * the autoRefresh at the end of initData keeps that order.
     */
    private MineRecordAdapter<RespRobberyOrder.VoucherListEntity> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_vouchers);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("我的优惠券");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                ViewUtils.hideKeyboard(activity);
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
            }
        });
        presenter = new VoucherListPresenter();
        presenter.setView(this);
        // Ties the pull layout, header, list and layout manager together and makes this activity
        // the refresh listener.
        PtrHelper.setup(mPtr, new PtrHeaderView(activity), mRv, new LinearLayoutManager(activity), this);
    }

    @Override
    protected void initData() {
        adapter = new MineRecordAdapter<>(activity, new ArrayList<RespRobberyOrder.VoucherListEntity>(),
                new MineRecordAdapter.RowBinder<RespRobberyOrder.VoucherListEntity>() {
                    @Override
                    public void bind(MineRecordAdapter.ViewHolder holder, RespRobberyOrder.VoucherListEntity item, int position) {
                        // voucherMoney is in fen.
                        holder.mTvType.setText("下单优惠券");
                        holder.mTvTime.setText("下单时可抵扣");
                        // The amount goes to CommonUtils.formatMoney as is, while the type and
                        // time texts are the same for every voucher.
                        holder.mTvMoney.setText("¥" + CommonUtils.formatMoney(item.voucherMoney));
                    }
                });
        adapter.setStateViews(mLayoutNetworkError, mTvEmptyText, mBtnNetworkRefresh, "还没有可用的优惠券");
        mRv.setAdapter(adapter);
        mPtr.autoRefresh();
    }

    @OnClick({R.id.btn_exchange, R.id.btn_network_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exchange:
                // The code is trimmed, so a code made only of spaces counts as empty and is
                // refused with a toast before any request is sent.
                String code = mEtExchangeCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入兑换码");
                    return;
                }
                // Hides the keyboard, then asks the presenter to redeem the code; the result comes
                // back in showVoucher.
                ViewUtils.hideKeyboard(activity);
                presenter.loadVoucher(code);
                break;
            case R.id.btn_network_refresh:
                // The error layout is hidden first, then autoRefresh takes the same path as a pull
                // and ends in onRefresh.
                mLayoutNetworkError.setVisibility(View.GONE);
                mPtr.autoRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadVoucherList();
    }

    /**
     * The whole list comes in one answer, so it always replaces the rows and there is no next page.
     */
    @Override
    public void showPagedData(RespVoucherList data, boolean isFirstPage) {
        mPtr.refreshComplete();
        adapter.showPage(data.voucherList, Integer.MAX_VALUE, isFirstPage);
    }

    /**
     * An exchanged voucher is added to the count and the list is read again.
     */
    @Override
    public void showVoucher(RespRobberyOrder.VoucherListEntity voucher) {
        ToastUtils.show("兑换成功，获得" + CommonUtils.formatMoney(voucher.voucherMoney) + "元优惠券");
        mEtExchangeCode.setText("");
        // Raises the stored count by one instead of reading it again from the server; with a count
        // of 3, the session holds 4 afterwards.
        AppSession.setVoucherCount(AppSession.getLogin().voucherCount + 1);
        EventBus.getDefault().post(new EventVoucher());
        // Reloads the list so the redeemed voucher shows up among the rows.
        mPtr.autoRefresh();
    }

    @Override
    public void showListLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideListLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onLoadMoreEnd() {
        mPtr.refreshComplete();
        // On a failed load the refresh is ended and the adapter shows the network error text from
        // R.string.mine_net_error.
        adapter.showLoadFailed(getString(R.string.mine_net_error));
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
        // Also ends the pull indicator, so a request that finishes through hideLoading never
        // leaves the spinner running.
        mPtr.refreshComplete();
        hideLoadingDialog();
    }
}
