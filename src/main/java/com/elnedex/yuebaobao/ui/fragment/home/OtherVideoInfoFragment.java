/*
 * Pages another user's videos through VideoListPresenter2 into a two-column VideoRecommendAdapter
 * with a load-more footer. initView builds the adapter, and initData gives the presenter the user
 * id and list type before the first refresh. Each answer arrives in showPagedData, which fills the
 * adapter and decides whether more pages may load. A tap hands videoList and the tapped index to
 * the full-screen video pager.
 */
package com.elnedex.yuebaobao.ui.fragment.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.VideoListPresenter2;
import com.elnedex.yuebaobao.presenter.order.VideoListView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoRecommendAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollHelper;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos tab of another user's profile ("userId", "userNickName" arguments): their short
 * videos in a two-column grid; one opens the full-screen pager at it.
 */
public class OtherVideoInfoFragment extends BaseFragment implements VideoListView, ScrollHelper.ScrollHelperCallback,
        BaseLoadMoreAdapter.OnLoadMoreListener, BaseLoadMoreAdapter.OnItemClickListener<VideoListEntity> {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;

    private VideoListPresenter2 presenter;
    private VideoRecommendAdapter adapter;
    /**
     * Given to the adapter when it is built, and passed to the pager on a tap.
     */
    private ArrayList<VideoListEntity> videoList = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_other_info_list, null, false);
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // Two columns per row.
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new VideoRecommendAdapter(getActivity(), videoList, mRv);
        adapter.setLoadMoreView(new LoadMoreFooterView(getActivity()));
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mTvEmptyText.setText(R.string.disc_video_empty);
        presenter = new VideoListPresenter2();
        presenter.setView(this);
        // The user id and the list type must be set before refresh, which uses them.
        presenter.setUserId(getArguments().getString("userId"));
        // List type 1: the user's video list (2 is the detail list of OtherVideoListActivity).
        presenter.setListType(1);
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // Later pages use loadMore; the first comes from refresh in initData.
        presenter.loadMore();
    }

    @Override
    public void onItemClick(View view, int realIndex, VideoListEntity item, int itemViewType) {
        // realIndex is the index the base adapter reports for the tapped item, and the pager opens
        // at it; 0 and the user's nickname are passed along.
        ActivityRouter.openVideoShowLargeList(getActivity(), videoList, realIndex, 0, getArguments().getString("userNickName"));
    }

    @Override
    public void showPagedData(RespVideoList data, boolean isFirstPage) {
        // A missing list is treated as an empty page.
        List<VideoListEntity> page = data.vedioList == null ? new ArrayList<VideoListEntity>() : data.vedioList;
        if (isFirstPage) {
            adapter.setData(page);
            // Only the first page decides whether the empty text shows.
            mTvEmptyText.setVisibility(page.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            adapter.addData(page);
        }
        adapter.resetLoadMoreState();
        // A page shorter than data.rows ends paging. With rows 10, a page of 7 disables load more
        // and a page of 10 keeps it enabled.
        if (page.size() < data.rows) {
            onLoadMoreEnd();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    /**
     * VideoListPresenter2 answers pages through showPagedData only.
     */
    @Override
    public void showVideoList(RespVideoList data) {
    }

    /**
     * The profile page shares the user; this tab does not.
     */
    @Override
    public void showShareResult(RespShare data) {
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
    public void onLoadMoreEnd() {
        // Stops further onLoadMore calls until showPagedData enables loading again.
        adapter.disableLoadMore();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public View getRecyclerView() {
        return mRv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, mRv and mTvEmptyText are null until initView binds them again.
        ButterKnife.unbind(this);
    }
}
