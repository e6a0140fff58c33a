/*
 * Lists, in a pull-to-refresh list, the users ranked by how much they spent on the current user.
 * initView creates CharmRankPresenter with this activity as its view and joins the refresh layout,
 * header and RecyclerView through PtrHelper, with this activity as the refresh listener. initData
 * then builds a MineRecordAdapter and starts the first refresh. Each refresh calls
 * presenter.refresh, whose answer arrives in showPagedData or, on failure, in onLoadMoreEnd; both
 * end the refresh indicator. Tapping a row opens that user's profile.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespCharmRank;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.CharmRankPresenter;
import com.elnedex.yuebaobao.presenter.order.CharmRankView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.MineRecordAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.ArrayList;

/**
 * 贡献榜: the users who spent the most on me; a row opens that user's profile.
 */
public class MineHotListActivity extends BaseActivity implements CharmRankView, PtrHelper.OnRefreshListener,
        BaseLoadMoreAdapter.OnItemClickListener<RespCharmRank.CharmRankListBean> {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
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
     * Created in initView, before initData starts the first refresh that reaches it through
     * onRefresh.
     */
    private CharmRankPresenter presenter;
    /**
     * Created in initData; showPagedData and onLoadMoreEnd write into it, so it must exist before
     * mPtr.autoRefresh runs.
     */
    private MineRecordAdapter<RespCharmRank.CharmRankListBean> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_mine_record_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("贡献榜");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
            }
        });
        presenter = new CharmRankPresenter();
        presenter.setView(this);
        PtrHelper.setup(mPtr, new PtrHeaderView(activity), mRv, new LinearLayoutManager(activity), this);
    }

    @Override
    protected void initData() {
        adapter = new MineRecordAdapter<>(activity, new ArrayList<RespCharmRank.CharmRankListBean>(),
                new MineRecordAdapter.RowBinder<RespCharmRank.CharmRankListBean>() {
                    @Override
                    public void bind(MineRecordAdapter.ViewHolder holder, RespCharmRank.CharmRankListBean item, int position) {
                        holder.mIvHead.setVisibility(View.VISIBLE);
                        // This binder makes the head image visible on every row and loads headImg
                        // at ImageSize.SIZE_100 with the shared head image options.
                        imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.headImg, ImageSize.SIZE_100), holder.mIvHead,
                                ImageOptions.getHeadOptions());
                        // The rank is the adapter position plus one: position 0 shows "1. "
                        // followed by the nickname.
                        holder.mTvType.setText((position + 1) + ". " + item.nickName);
                        // The time text is set to empty on every bind, so a reused holder never
                        // keeps text from an earlier row.
                        holder.mTvTime.setText("");
                        holder.mTvMoney.setText("贡献 " + item.costMoney);
                    }
                });
        adapter.setStateViews(mLayoutNetworkError, mTvEmptyText, mBtnNetworkRefresh, "还没有人为你贡献哦");
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
        // The first load goes through the refresh layout, not straight to the presenter, so the
        // indicator and onRefresh follow the same path as a user's pull.
        mPtr.autoRefresh();
    }

    @OnClick(R.id.btn_network_refresh)
    public void onClick(View v) {
        // The error layout is hidden before retrying, so the list and indicator are visible while
        // the new request runs.
        mLayoutNetworkError.setVisibility(View.GONE);
        mPtr.autoRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onItemClick(View view, int realIndex, RespCharmRank.CharmRankListBean item, int itemViewType) {
        ActivityRouter.openOtherProfile(activity, item.userId);
    }

    /**
     * The ranking comes as one page, so every answer replaces the rows.
     */
    @Override
    public void showPagedData(RespCharmRank data, boolean isFirstPage) {
        mPtr.refreshComplete();
        // Passing Integer.MAX_VALUE as the rows count makes any answer, for example 20 entries,
        // shorter than a full page, so no further page is asked for.
        adapter.showPage(data.charmRankList, Integer.MAX_VALUE, isFirstPage);
    }

    @Override
    public void onLoadMoreEnd() {
        mPtr.refreshComplete();
        // A failed request ends the indicator and puts the network-error text into the adapter.
        adapter.showLoadFailed(getString(R.string.mine_net_error));
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showLoading() {
        // The presenter's loading calls are shown with the activity's page-wide loading dialog.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
