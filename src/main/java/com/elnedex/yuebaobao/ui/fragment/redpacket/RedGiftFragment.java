/*
 * Shows a gift list in one of two modes, chosen once in initData from the fragment arguments. In
 * the received-gifts mode the fragment, DiamondGiftPresenter and a MineRecordAdapter form a paging
 * loop: pull-to-refresh calls presenter.refresh, the adapter's load-more footer calls
 * loadDiamondGifts, and the presenter answers through showPagedData or onLoadMoreEnd, which stop
 * the refresh spinner and push the result into the adapter. The other-user mode never touches the
 * presenter and shows the cached list as a single page.
 */
package com.elnedex.yuebaobao.ui.fragment.redpacket;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespDiamondGiftList;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.DiamondGiftPresenter;
import com.elnedex.yuebaobao.presenter.order.DiamondGiftView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.MineRecordAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 钻石礼物 (red envelopes and diamond gifts). With the boolean argument "mine" it lists the gifts I received, page by page, each
 * row opening the sender's profile. Without it (OtherProfileRedEnvelopeActivity) it shows the
 * other user's gift summary that the router left in ObjectCache under "otherprofilered_redenvelope".
 */
public class RedGiftFragment extends BaseFragment implements DiamondGiftView, PtrHelper.OnRefreshListener,
        BaseLoadMoreAdapter.OnLoadMoreListener {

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
     * Created in initView; onRefresh and onLoadMore only delegate to it, and its answers come back
     * through the DiamondGiftView methods below.
     */
    private DiamondGiftPresenter presenter;
    /**
     * Assigned only by showMine; the other-user mode builds its own local adapter, so this stays
     * null there and the presenter callbacks that use it belong to the received-gifts mode.
     */
    private MineRecordAdapter<RespDiamondGiftList.DiamondGiftListBean> adapter;

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated without a parent, so layout params come from whoever attaches the view; binding
        // here fills the @Bind fields before initView uses mRv.
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        presenter = new DiamondGiftPresenter();
        presenter.setView(this);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // A missing bundle, a missing "mine" key and an explicit false all fall through to the
        // other-user mode.
        if (arguments != null && arguments.getBoolean("mine")) {
            showMine();
        } else {
            showOther();
        }
    }

    private void showMine() {
        // Starts empty; rows only arrive through showPagedData after the first autoRefresh
        // completes.
        adapter = new MineRecordAdapter<>(getActivity(), new ArrayList<RespDiamondGiftList.DiamondGiftListBean>(),
                new MineRecordAdapter.RowBinder<RespDiamondGiftList.DiamondGiftListBean>() {
                    @Override
                    public void bind(MineRecordAdapter.ViewHolder holder, RespDiamondGiftList.DiamondGiftListBean item, int position) {
                        holder.mIvHead.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.headImg, ImageSize.SIZE_100), holder.mIvHead,
                                ImageOptions.getHeadOptions());
                        holder.mTvType.setText(item.nickName);
                        holder.mTvTime.setText(DateUtils.formatTime(item.insdt, "MM-dd HH:mm"));
                        // For example, a money value of 50 renders as +50 followed by the diamond
                        // label.
                        holder.mTvMoney.setText("+" + item.money + "钻石");
                    }
                });
        // Gives the adapter the error layout, empty text and retry button so it can pick which
        // state to show; the last argument is the message for an empty list.
        adapter.setStateViews(mLayoutNetworkError, mTvEmptyText, mBtnNetworkRefresh, "还没有收到钻石礼物");
        adapter.setLoadMoreView(new LoadMoreFooterView(getActivity()));
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener<RespDiamondGiftList.DiamondGiftListBean>() {
            @Override
            public void onItemClick(View view, int realIndex, RespDiamondGiftList.DiamondGiftListBean item, int itemViewType) {
                // realIndex is not needed because the bound item already carries the sender's
                // userId.
                ActivityRouter.openOtherProfile(getActivity(), item.userId);
            }
        });
        mRv.setAdapter(adapter);
        // Hooks the pull-to-refresh header to mRv with this fragment as the refresh listener; this
        // must come before autoRefresh so the refresh reaches onRefresh.
        PtrHelper.setup(mPtr, new PtrHeaderView(getActivity()), mRv, new LinearLayoutManager(getActivity()), this);
        // Starts the first load without a user pull, which leads to onRefresh and
        // presenter.refresh.
        mPtr.autoRefresh();
    }

    @SuppressWarnings("unchecked")
    private void showOther() {
        // The cast is unchecked because ObjectCache returns an untyped object; a missing entry
        // becomes an empty list, so the adapter shows its empty message instead of failing.
        List<RespOtherProfile.RedPackageEntity> gifts = (List<RespOtherProfile.RedPackageEntity>) ObjectCache.get("otherprofilered_redenvelope");
        if (gifts == null) {
            gifts = new ArrayList<>();
        }
        MineRecordAdapter<RespOtherProfile.RedPackageEntity> otherAdapter = new MineRecordAdapter<>(getActivity(),
                new ArrayList<RespOtherProfile.RedPackageEntity>(), new MineRecordAdapter.RowBinder<RespOtherProfile.RedPackageEntity>() {
                    @Override
                    public void bind(MineRecordAdapter.ViewHolder holder, RespOtherProfile.RedPackageEntity item, int position) {
                        holder.mIvHead.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.image, ImageSize.SIZE_100), holder.mIvHead,
                                ImageOptions.getDefaultOptions());
                        holder.mTvType.setText(item.redPackageName);
                        holder.mTvTime.setText(item.red_package_money + "钻石");
                        holder.mTvMoney.setText("x" + item.count);
                    }
                });
        otherAdapter.setStateViews(mLayoutNetworkError, mTvEmptyText, mBtnNetworkRefresh, "Ta还没有收到礼物");
        mRv.setAdapter(otherAdapter);
        // A row total of Integer.MAX_VALUE with isFirstPage true shows the whole cached list as
        // one first page; no load-more listener is attached in this mode.
        otherAdapter.showPage(gifts, Integer.MAX_VALUE, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is destroyed so the fragment keeps no
        // reference to the old view tree.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_network_refresh)
    public void onClick(View v) {
        // Hides the error layout before retrying; autoRefresh then drives onRefresh, which
        // restarts from the first page through presenter.refresh.
        mLayoutNetworkError.setVisibility(View.GONE);
        mPtr.autoRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadDiamondGifts();
    }

    @Override
    public void showPagedData(RespDiamondGiftList data, boolean isFirstPage) {
        // Stopping the spinner first means both a pull refresh and a load-more page end the
        // indicator; the adapter then gets the page list, the server's row total and the
        // first-page flag.
        mPtr.refreshComplete();
        adapter.showPage(data.diamondGiftList, data.rows, isFirstPage);
    }

    @Override
    public void onLoadMoreEnd() {
        mPtr.refreshComplete();
        // A failed load also stops the spinner and lets the adapter display the network-error
        // string.
        adapter.showLoadFailed(getString(R.string.mine_net_error));
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        // Loading is shown through the inherited loading dialog, separate from the pull-to-refresh
        // header.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
