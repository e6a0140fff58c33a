/*
 * Shows every skill category in a list. initView binds the views, creates the presenter and wires
 * the back button. initData then attaches an adapter over the shared categories list and asks the
 * presenter to load. The presenter answers through showData, which refills that list and refreshes
 * the adapter. initData uses the presenter that initView creates, so initView has to run first.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.presenter.SkillCategoryPresenter;
import com.elnedex.yuebaobao.presenter.order.SkillCategoryView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.AllSkillCategoryAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing all skill categories. Rows appear only after the presenter calls showData.
 */
public class SkillCategoryActivity extends BaseActivity implements SkillCategoryView {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.lv)
    ListView mLv;

    /**
     * The adapter is built over this exact list instance, so showData must change its contents in
     * place rather than assign a new list, or the adapter would keep showing the old rows.
     */
    private List<RespAllSkillCategory.ListEntity> categories = new ArrayList<>();
    private AllSkillCategoryAdapter adapter;
    private SkillCategoryPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_skill_category);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter = new SkillCategoryPresenter();
        presenter.setView(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View v) {
                super.onBackClick(v);
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new AllSkillCategoryAdapter(activity, categories);
        mLv.setAdapter(adapter);

        // Uses the presenter created in initView. If initData ran before initView, this call would
        // fail on a null presenter.
        presenter.loadSkillCategories();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showData(RespAllSkillCategory resp) {
        // Clearing before addAll means each response replaces the rows instead of appending to
        // them. With two responses of 5 and 3 items, the list ends with 3 items, not 8.
        categories.clear();
        categories.addAll(resp.list);
        adapter.notifyDataSetChanged();
    }
}
