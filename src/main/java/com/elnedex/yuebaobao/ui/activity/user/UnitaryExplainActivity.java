/*
 * Explains the one-yuan service for a single skill passed in the intent. When the login carries a
 * rules page address, it also offers a link that opens that page in the in-app web view. initView
 * binds the layout; initData then fills the texts from the extra and decides whether the link
 * shows.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespUnitarAttestationItem;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;

/**
 * 一元服务说明 for one skill (extra "unit_explain"); the full rules are the one-yuan page the login
 * answer names.
 */
public class UnitaryExplainActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_service_name)
    TextView mTvServiceName;
    @Bind(R.id.tv_explain)
    TextView mTvExplain;
    @Bind(R.id.tv_more)
    TextView mTvMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_unitary_explain);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("一元服务说明");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {
        RespUnitarAttestationItem.ServiceListBean item =
                (RespUnitarAttestationItem.ServiceListBean) getIntent().getSerializableExtra("unit_explain");
        // A missing extra shows an empty name in both texts instead of failing.
        String name = item == null ? "" : item.serviceName;
        mTvServiceName.setText(name);
        // The service name is formatted into the explanation string resource.
        mTvExplain.setText(getString(R.string.mine_unitary_explain_text, name));
        // The link is hidden when onYuanUrl is null or empty, so onClick only runs when an address
        // is present.
        mTvMore.setVisibility(TextUtils.isEmpty(AppSession.getLogin().onYuanUrl) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_more)
    public void onClick(View v) {
        ActivityRouter.openHtmlWebView(activity, AppSession.getLogin().onYuanUrl, "一元服务");
    }
}
