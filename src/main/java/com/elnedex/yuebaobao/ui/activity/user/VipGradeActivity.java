/*
 * Shows a list of VIP levels with the cumulative spending each one starts at, and marks the level
 * the user holds. initData asks CostLevelPresenter for the data, and the answer comes back through
 * the CostLevelView callbacks. showData turns the levels into plain text rows for an ArrayAdapter,
 * showEmpty clears the list, and showLoading and hideLoading drive the base class loading dialog.
 * initView must run before initData, because it creates the presenter that initData calls.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespCostLevelInfo;
import com.elnedex.yuebaobao.presenter.CostLevelPresenter;
import com.elnedex.yuebaobao.presenter.order.CostLevelView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级说明: the spending each VIP level starts at, my level marked.
 */
public class VipGradeActivity extends BaseActivity implements CostLevelView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.lv)
    ListView mLv;

    /**
     * Created and given this view in initView, and null until then.
     */
    private CostLevelPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_mine_title_listview);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("等级说明");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
            }
        });
        presenter = new CostLevelPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        presenter.loadCostLevel();
    }

    @Override
    public void showData(RespCostLevelInfo data) {
        // A null or empty level list clears the list instead of reaching the loop below.
        if (data.levels == null || data.levels.isEmpty()) {
            showEmpty();
            return;
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < data.levels.size(); i++) {
            // Levels count from 1 against the list index. With levels [0, 500, 2000] and costLevel
            // 2, the second row reads VIP2 with 500 and gets the current-level mark. A costLevel
            // of 0, or one past the list size, marks no row.
            rows.add("VIP" + (i + 1) + "    累计消费值 " + data.levels.get(i) + (i + 1 == data.costLevel ? "    （当前等级）" : ""));
        }
        mLv.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void showEmpty() {
        mLv.setAdapter(null);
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
}
