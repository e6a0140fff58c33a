/*
 * Builds one checkbox per cached service, and each toggle writes straight into that service's
 * state field.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.net.bean.resp.RespMePrice;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;

import java.util.ArrayList;

/**
 * 服务项目: switches each of my services on (1) or off (2). The list is the setting page's own
 * (ObjectCache "advcate_service"), so the switches apply to it directly and are saved there.
 */
public class AdvcateServiceListActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.ll_items)
    LinearLayout mLlServices;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        // Uses activity_repetition_date_set as its layout, which must contain layout_title and
        // ll_items for the bind in initView.
        setContentView(R.layout.activity_repetition_date_set);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.order_label_services);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        // remove takes the list out of the cache, so opening this page again without the list
        // being put back finds null and closes.
        ArrayList<RespMePrice.ServiceListBean> services = (ArrayList<RespMePrice.ServiceListBean>) ObjectCache.remove("advcate_service");
        // With no list there is nothing to show, so the page closes instead of staying empty.
        if (services == null) {
            finishPage();
            return;
        }
        for (final RespMePrice.ServiceListBean service : services) {
            CheckBox box = (CheckBox) getLayoutInflater().inflate(R.layout.item_order_check, mLlServices, false);
            box.setText(service.serviceName);
            // Any state other than "2", including null or "1", shows as checked; only "2" shows as
            // off.
            box.setChecked(!TextUtils.equals(service.serivceState, "2"));
            // Because service is final, the listener changes that same object. The state is
            // written as text "1" or "2" on every toggle, not when the page closes.
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    service.serivceState = isChecked ? "1" : "2";
                }
            });
            // Boxes are added in list order, so the order on screen follows the cached list.
            mLlServices.addView(box);
        }
    }
}
