/*
 * Views are bound and the presenter attached in initView, then initData builds the adapter and
 * asks the presenter to load; the presenter answers through the AllSkillCategoryView methods, and
 * showData replaces the whole category list each time. The adapter is built over the same
 * categories list the activity fills, so notifyDataSetChanged is enough to redraw it. The result
 * leaves through setResult followed by finishPage.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.presenter.SkillCategoryPresenter2;
import com.elnedex.yuebaobao.presenter.order.AllSkillCategoryView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.ChooseOrderTypeAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 派单品类: every skill category with its services; the one of the "serviceId" extra shows
 * selected. Tapping a service returns RESULT_OK with its "serviceId" and "serviceName".
 */
public class ChatRoomOrderCategoryActivity extends BaseActivity implements AllSkillCategoryView {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.lv)
    ListView mLv;

    /**
     * Shared with the adapter and only cleared and refilled, never replaced, so the adapter keeps
     * seeing the current data.
     */
    private final List<RespAllSkillCategory.ListEntity> categories = new ArrayList<>();
    private ChooseOrderTypeAdapter adapter;
    private SkillCategoryPresenter2 presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_chat_room_order_category);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The presenter gets this activity as its view before initData asks it to load.
        presenter = new SkillCategoryPresenter2();
        presenter.setView(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new ChooseOrderTypeAdapter(activity, categories);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast takes the clicked item to be a service; its id and name become the
                // result extras.
                RespAllSkillCategory.ListEntity.ServiceListEntity service =
                        (RespAllSkillCategory.ListEntity.ServiceListEntity) parent.getItemAtPosition(position);
                Intent data = new Intent();
                data.putExtra("serviceId", service.serviceId);
                data.putExtra("serviceName", service.serviceName);
                setResult(RESULT_OK, data);
                finishPage();
            }
        });
        mLv.setAdapter(adapter);
        presenter.loadSkillCategories();
    }

    @Override
    public void showData(RespAllSkillCategory resp) {
        // Read on every load; without the extra nothing is marked selected.
        String selectedId = getIntent().getStringExtra("serviceId");
        categories.clear();
        if (resp.list != null) {
            for (RespAllSkillCategory.ListEntity category : resp.list) {
                if (category.serviceList != null) {
                    for (RespAllSkillCategory.ListEntity.ServiceListEntity service : category.serviceList) {
                        // Every service is reset on each load, so no earlier mark survives; an
                        // empty selectedId selects none, even a service whose id is also empty.
                        service.isSelect = !TextUtils.isEmpty(selectedId) && TextUtils.equals(selectedId, service.serviceId);
                    }
                }
            }
            // A null list leaves categories empty, which leads to showEmpty below.
            categories.addAll(resp.list);
        }
        adapter.notifyDataSetChanged();
        if (categories.isEmpty()) {
            showEmpty();
        }
    }

    @Override
    public void showEmpty() {
        ToastUtils.show("暂无可派单的品类");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding is undone after the base class teardown, setting both view fields back to
        // null.
        ButterKnife.unbind(this);
    }
}
