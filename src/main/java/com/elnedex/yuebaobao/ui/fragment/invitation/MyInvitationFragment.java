/*
 * Shows the invitation summary, total reward and invited count, above a paged list of invited
 * friends, fed by InvitationListPresenter through the InvitationView callbacks. initData attaches
 * the presenter and requests the first page, then builds the adapter with a load-more footer.
 * showPagedData fills the summary and replaces the list on refresh, or appends rows on later
 * pages, and decides whether more pages can load. The list also forwards its touches to the host
 * InvitationFriendActivity, so its outer scroll container and the list do not both take the same
 * drag.
 */
package com.elnedex.yuebaobao.ui.fragment.invitation;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespInvitationInfo;
import com.elnedex.yuebaobao.presenter.InvitationListPresenter;
import com.elnedex.yuebaobao.presenter.order.InvitationView;
import com.elnedex.yuebaobao.ui.activity.user.InvitationFriendActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.InvitationInfoAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 *      邀请信息
 */

public class MyInvitationFragment extends LazyBaseFragment implements View.OnTouchListener, InvitationView, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener{

    @Bind(R.id.tv_person_num)
    RichTextView mTvPersonNum;
    @Bind(R.id.tv_money)
    RichTextView mTvMoney;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.ll_info)
    LinearLayout mLlInfo;
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;

    private InvitationInfoAdapter adapter;
    private InvitationListPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Handed to the adapter when it is built, and checked in onLoadMoreEnd to decide whether the
     * error view is shown.
     */
    List<RespInvitationInfo.InviteListBean> inviteList = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_my_invitation, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        layoutManager = new LinearLayoutManager(getActivity());
        // Passes null as the header view and registers this fragment as the refresh listener.
        PtrHelper.setup(mPtr, null, mRv, layoutManager, this);
    }

    @Override
    protected void initData() {
        presenter = new InvitationListPresenter();
        presenter.attachView(this);
        presenter.loadPage();

        adapter = new InvitationInfoAdapter(getActivity(), inviteList);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
        adapter.setLoadMoreView(footerView);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        // Sends the list's touches through onTouch below to coordinate with the host's scroll
        // container.
        mRv.setOnTouchListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showLoading() {
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {
        // The error view appears only when no invitations are listed; rows already shown are kept.
        if (CollectionUtils.isEmpty(inviteList)) {
            showLoading();

            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPagedData(RespInvitationInfo data, boolean refresh) {
        if (refresh) {
            hideNetworkError();
            // The string is parsed and divided by 100 with integer division, dropping the
            // remainder: "12345" gives 123, shown as "123元" with the first 3 characters enlarged
            // to size 36. A non-numeric value throws NumberFormatException.
            int totalRewards = Integer.parseInt(data.totalRewards)/100;
            mTvMoney.setText(totalRewards + "元");
            mTvMoney.setSizeSpan(0, String.valueOf(totalRewards).length(), 36);

            mTvPersonNum.setText(data.inviteCount + "人");
            // The span covers the count only, so in "7人" just "7" is enlarged.
            mTvPersonNum.setSizeSpan(0, data.inviteCount.length(), 36);

            adapter.setData(data.inviteList);
            showLoading();
            // An empty list hides the list, its title row and the text, leaving only the empty
            // image.
            if (CollectionUtils.isEmpty(data.inviteList)) {
                showEmptyView();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(data.inviteList);
            hideLoading();
        }

        // The same page-length rule applies: fewer entries than rows, for example 8 of 10,
        // switches load-more off.
        if (data.inviteList.size() < data.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    private void showEmptyView() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_invitation_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mTvEmptyText.setVisibility(View.INVISIBLE);
        mPtr.setVisibility(View.GONE);
        mLlTitle.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore(RecyclerView rv) {
        presenter.reload();
    }

    /**
     * 滑动时冲突解决
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The host must be InvitationFriendActivity; any other host makes this cast throw
        // ClassCastException.
        InvitationFriendActivity activity = (InvitationFriendActivity) getActivity();
        switch (event.getAction()) {
            // Lifting the finger lets the outer container intercept touches and scroll again.
            case MotionEvent.ACTION_UP:
                //解決滑动冲突
                if (activity.mScLv != null) {
                    activity.mScLv.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                // For every other action the outer container is told not to intercept, so drags
                // stay with the list.
                activity.mScLv.requestDisallowInterceptTouchEvent(true);
                break;
        }

        // Returning false leaves the event to the RecyclerView's own handling, so scrolling and
        // item clicks still work.
        return false;
    }

}
