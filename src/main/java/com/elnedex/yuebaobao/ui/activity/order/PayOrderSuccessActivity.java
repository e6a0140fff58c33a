/*
 * Confirmation screen shown after an order is paid: it displays the amount from the
 * "serviceTotalMoney" extra and offers two exits, both of which open the main screen and then
 * close this page. In the title bar only the extra action finishes the page; its back action does
 * nothing.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CommonUtils;

public class PayOrderSuccessActivity extends BaseActivity {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_check_order)
    TextView mTvCheckOrder;
    @Bind(R.id.tv_back)
    TextView mTvBack;
    private String orderId;
    private int totalMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyDefaultStatusBar();

        setContentView(R.layout.activity_pay_order_success);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                finishPage();
            }

            @Override
            public void onBackClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra gives 0; the value is shown through CommonUtils.formatMoney followed by
        // "元".
        totalMoney = getIntent().getIntExtra("serviceTotalMoney", 0);
        mTvMoney.setText(CommonUtils.formatMoney(totalMoney) + "元");
    }

    @OnClick({R.id.tv_back, R.id.tv_check_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回主页
                // Returns to the main screen and closes this one.
                ActivityRouter.openMain(activity);
                finishPage();
                break;
            case R.id.tv_check_order://查看订单
                // Opens main first and then the order record, so the record page sits above main
                // once this page has finished.
                ActivityRouter.openMain(activity);
                ActivityRouter.openMakeOrderRecord(activity);
                finishPage();
                break;
        }
    }
}
