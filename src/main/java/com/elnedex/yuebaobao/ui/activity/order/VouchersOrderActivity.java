/*
 * Lists the vouchers handed over through ObjectCache under "vouchersList". The user can pick one,
 * pick none, or redeem an exchange code through RobberyVoucherPresenter. A pick is posted as an
 * EventBus event and the page closes. Rows and taps are both checked against orderMoney from the
 * "vouchersIsCount" extra, so a voucher worth the order or more is greyed out and refused. A
 * redeemed voucher is put first in the list, while showData replaces the whole list.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;
import com.elnedex.yuebaobao.presenter.RobberyVoucherPresenter;
import com.elnedex.yuebaobao.presenter.order.VoucherSelectView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;

/**
 * 下单时选择代金券, 也可以输入兑换码兑换新的代金券。选中的代金券经 EventBus 交回下单页。
 */
public class VouchersOrderActivity extends BaseActivity implements VoucherSelectView, AdapterView.OnItemClickListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_exchange_code)
    EditText mEtExchangeCode;
    @Bind(R.id.lv_vouchers)
    ListView mLvVouchers;

    private RobberyVoucherPresenter presenter;
    /**
     * The one list the adapter shows; every change is made on it in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<RespRobberyOrder.VoucherListEntity> vouchers = new ArrayList<>();
    private VoucherAdapter adapter;
    /**
     * The order amount in fen; a voucher has to be worth less than it.
     */
    private int orderMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_vouchers_order);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.order_title_vouchers);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        presenter = new RobberyVoucherPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, and then every voucher worth 0 or more is greyed out and
        // refused.
        orderMoney = getIntent().getIntExtra("vouchersIsCount", 0);
        // The list is read with remove, and a null result leaves the list empty.
        Object cached = ObjectCache.remove("vouchersList");
        if (cached != null) {
            vouchers.addAll((ArrayList<RespRobberyOrder.VoucherListEntity>) cached);
        }
        adapter = new VoucherAdapter(activity, vouchers);
        mLvVouchers.setAdapter(adapter);
        mLvVouchers.setOnItemClickListener(this);
        // An empty list only shows a toast; the page stays open for an exchange code or the
        // no-voucher choice.
        if (vouchers.isEmpty()) {
            showEmpty();
        }
    }

    @OnClick({R.id.btn_exchange, R.id.tv_no_voucher})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exchange:
                String code = mEtExchangeCode.getText().toString().trim();
                // A blank code is refused with a toast before any request is made.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(R.string.order_input_exchange_code);
                } else {
                    presenter.loadVoucher(code);
                }
                break;
            case R.id.tv_no_voucher:
                // A new, empty entity stands for no voucher; the ordering page treats one without
                // an id as none.
                choose(new RespRobberyOrder.VoucherListEntity());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RespRobberyOrder.VoucherListEntity voucher = vouchers.get(position);
        // Example: with orderMoney 5000, a 5000 voucher is refused with a toast and a 4999 one is
        // chosen.
        if (voucher.voucherMoney >= orderMoney) {
            ToastUtils.show(R.string.order_voucher_too_big);
        } else {
            choose(voucher);
        }
    }

    private void choose(RespRobberyOrder.VoucherListEntity voucher) {
        postEvent(voucher);
        finishPage();
    }

    @Override
    public void showSelectedVoucher(RespRobberyOrder.VoucherListEntity selectedVoucher) {
        // Clears the code so it is not redeemed twice, then puts the new voucher first. It is
        // still greyed out and refused if it is worth the order or more.
        mEtExchangeCode.setText("");
        vouchers.add(0, selectedVoucher);
        adapter.notifyDataSetChanged();
        ToastUtils.show(R.string.order_exchange_success);
    }

    @Override
    public void showData(RespVoucherList data) {
        vouchers.clear();
        vouchers.addAll(data.voucherList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        ToastUtils.show(R.string.order_no_voucher);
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
    public Context getViewContext() {
        return activity;
    }

    /**
     * Draws each voucher as one text row. As an inner class it reads orderMoney when a row is
     * bound, so the enabled state follows the current order amount.
     */
    private class VoucherAdapter extends BaseListAdapter<RespRobberyOrder.VoucherListEntity> {

        VoucherAdapter(Context context, ArrayList<RespRobberyOrder.VoucherListEntity> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when none is recycled; the cast below needs the row to be a
            // TextView.
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.item_order_text, parent, false);
            }
            RespRobberyOrder.VoucherListEntity voucher = getItem(position);
            TextView textView = (TextView) convertView;
            textView.setText(getString(R.string.order_voucher_item, CommonUtils.formatMoney(voucher.voucherMoney)));
            textView.setEnabled(voucher.voucherMoney < orderMoney);
            return convertView;
        }
    }
}
