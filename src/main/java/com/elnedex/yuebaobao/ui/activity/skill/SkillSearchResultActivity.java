/*
 * Shows a two-column, paged grid of providers matching the filters sent in SEARCH_SKILL_SERVICE_*
 * intent extras. initData builds FilterServicePresenter from the service id, sex, level and price,
 * attaches a load-more adapter over the results list and requests the first page. Each page
 * arrives in showPagedData and is appended; scrolling to the end calls presenter.refresh for more.
 * An empty result shows a panel whose button closes the screen. A load that ends with nothing
 * loaded shows a network-error panel with a retry button. Tapping an item opens that provider's
 * skill page.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServiceList;
import com.elnedex.yuebaobao.presenter.FilterServicePresenter;
import com.elnedex.yuebaobao.presenter.order.FilterServiceListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.SkillSearchResultAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

import java.util.ArrayList;
import java.util.List;

public class SkillSearchResultActivity extends BaseActivity implements FilterServiceListView,
        BaseLoadMoreAdapter.OnItemClickListener<RespFilterServiceList.ListBean>,
        BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;

    private SkillSearchResultAdapter adapter;
    private FilterServicePresenter presenter;
    /**
     * Handed to the adapter. The emptiness checks in showPagedData and onLoadMoreEnd read this
     * list, so they rely on the adapter adding rows into this same instance.
     */
    private List<RespFilterServiceList.ListBean> results = new ArrayList<>();
    private String serviceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_skill_search_result);
    }


    /**
     * Passed to openSkillShow as the caller tag when an item is opened.
     */
    public String TAG = "SkillSearchResultActivity";

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });

        // Two columns; the item decoration below relies on this count to tell left cells from
        // right cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        mRv.setLayoutManager(gridLayoutManager);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets a 2 px bottom gap. Even positions (left column) get 1 px on the
                // right and odd positions 1 px on the left, giving a 2 px gutter. For example,
                // position 4 gets right=1 and position 5 gets left=1. A position of -1 matches
                // neither branch because -1 % 2 is -1 in Java, so only the bottom gap applies.
                int itemPosition = parent.getChildAdapterPosition(view);
                outRect.bottom = 2;
                if (itemPosition % 2 == 0) {
                    outRect.right = 1;
                } else if (itemPosition % 2 == 1) {
                    outRect.left = 1;
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        serviceId = intent.getStringExtra("SEARCH_SKILL_SERVICE_ID");
        // Sex and level default to 0 when the extra is absent and reach the presenter as the
        // string "0".
        int sex = intent.getIntExtra("SEARCH_SKILL_SERVICE_SEX", 0);
        int level = intent.getIntExtra("SEARCH_SKILL_SERVICE_LEVEL", 0);
        String price = intent.getStringExtra("SEARCH_SKILL_SERVICE_PRICE");
        String serviceName = intent.getStringExtra("SEARCH_SKILL_SERVICE_NAME");

        mLayoutTitle.setTitleText(serviceName);

        presenter = new FilterServicePresenter(serviceId, String.valueOf(sex), String.valueOf(level), price);
        presenter.setView(this);


        adapter = new SkillSearchResultAdapter(activity, results);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(activity);
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);

        // Runs after the adapter is set, so showPagedData never meets a null adapter.
        presenter.loadServices();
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
    public void showListLoading() {
        adapter.enableLoadMore();
    }


    @Override
    public void hideListLoading() {
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {
        // Only an empty results list triggers the error panel. If some rows were already loaded, a
        // failed or finished load-more leaves the grid as it is.
        if (CollectionUtils.isEmpty(results)) {
            showListLoading();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            // A new listener replaces the previous one each time, so repeated errors do not stack
            // reloads.
            mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel is hidden before reloading so a successful reload does not leave
                    // it covering the grid.
                    hideNetworkError();
                    presenter.loadServices();
                }
            });
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    @Override
    public void onRefresh() {

    }

    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE)
            mLayoutNetworkError.setVisibility(View.GONE);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void onLoadMore(RecyclerView refreshView) {
        // Load-more scrolling fetches the next page by calling presenter.refresh.
        presenter.refresh();
    }

    @Override
    public void showPagedData(RespFilterServiceList resp, boolean hasMore) {
        hideNetworkError();
        adapter.addData(resp.list);
        // Load-more is enabled first and then set again below from the page size, so that later
        // step decides the final state.
        showListLoading();
        if (CollectionUtils.isEmpty(results)) {
            // An empty result swaps the grid for the empty panel and repurposes the retry button.
            showEmptyFilterResult();
        }
        // A page shorter than rows is taken as the last one. With rows=10, 7 items disable
        // load-more. Exactly 10 keeps it enabled, so one more request is made and an empty page
        // then disables it.
        if (resp.list.size() < resp.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    /**
     * 显示空数据
     */
    private void showEmptyFilterResult() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_empty_screen_skill);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("没有找到符合条件的宝宝,换个姿势再试试~");

        // INVISIBLE hides the pull-to-refresh layout but keeps its space in the layout.
        mPtr.setVisibility(View.INVISIBLE);

        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setText("再次筛选");
        mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is opened from the filter popup, so closing it returns the user
                // there to pick new filters.
                finishPage();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, RespFilterServiceList.ListBean data, int type) {
        // The provider page is opened with the tapped row's userId and this screen's serviceId.
        String userId = data.userId;
        ActivityRouter.openSkillShow(activity, serviceId, userId, TAG);
    }
}
