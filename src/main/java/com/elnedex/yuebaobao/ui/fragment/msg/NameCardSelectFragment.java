/*
 * Lists contacts so one can be picked as a name card, then hands the chosen contact's details back
 * to the calling activity as its result and finishes it. initView binds the views, sets up the
 * list and divider, and creates the presenter. initData attaches the adapter, reads the "type"
 * argument, passes it to the presenter and starts an automatic refresh, and the refresh reaches
 * the presenter through onRefresh. The presenter answers through showPagedData, which replaces or
 * appends adapter data and switches the shared empty/error panel. There is no event subscription
 * here, and no user id gets special handling.
 */
package com.elnedex.yuebaobao.ui.fragment.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList;
import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList.FriendEntity;
import com.elnedex.yuebaobao.presenter.ContactListPresenter;
import com.elnedex.yuebaobao.presenter.order.ContactListView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.MyContactAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class NameCardSelectFragment extends BaseFragment implements ContactListView,
        MyContactAdapter.ContactAdapterListener,
        BaseLoadMoreAdapter.OnItemClickListener<FriendEntity>,
        PtrHelper.OnRefreshListener {

    // 适配器
    private MyContactAdapter contactAdapter;
    private ContactListPresenter presenter;
    private List<FriendEntity> contacts = new ArrayList<>();

    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;

    /**
     * Holds the "type" argument, which is passed to the presenter as its user id and also picks
     * the tracking event name.
     */
    private String selectType;

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated with no parent; binding happens in initView, not here.
        return inflater.inflate(R.layout.fragment_name_card_select, null, false);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView(View view) {
        // Must come first, since the next lines use mPtr and mRv.
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        PtrHeaderView ptrHeader = new PtrHeaderView(getActivity());
        // Registers this fragment as the refresh listener, so pulls and autoRefresh call
        // onRefresh.
        PtrHelper.setup(mPtr, ptrHeader, mRv, layoutManager, this);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Bottom gap of divider_height for any item whose position differs from the item
                // count; otherwise a zero gap.
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount()) {
                    outRect.set(0, 0, 0, getResources()
                            .getDimensionPixelOffset(R.dimen.divider_height));
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });

        // Created here because initData calls setUserId on it.
        presenter = new ContactListPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {

        // The fragment receives item clicks and the adapter's contact callbacks.
        contactAdapter = new MyContactAdapter(getActivity(), contacts);
        contactAdapter.setOnItemClickListener(this);
        contactAdapter.setContactAdapterListener(this);
        contactAdapter.setSelectMode(false);
        mRv.setAdapter(contactAdapter);

        // The fragment must be created with an arguments bundle; getArguments() returns null
        // otherwise and this line throws.
        selectType = getArguments().getString("type");
        presenter.setUserId(selectType);
        // Starts the first load; results arrive in showPagedData.
        mPtr.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 把选中联系人的名片信息返回给上一个页面
     */
    @Override
    public void onItemClick(View view, int position, FriendEntity item, int type) {
        // Only the value "1" selects the Fellow event; any other value, including null, selects
        // the Follow event.
        if (TextUtils.equals(selectType, "1")) {
            EventTracker.onEvent(getActivity(), "Information_Dialog_Card_SelectContacts_Fellow_Person");
        } else {
            EventTracker.onEvent(getActivity(), "Information_Dialog_Card_SelectContacts_Follow_Person");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads these keys from the result intent; age is stored as an int and the
        // other fields as strings.
        bundle.putString("cardUserId", item.userId);
        bundle.putString("cardName", item.nickName);
        bundle.putInt("cardAge", item.age);
        bundle.putString("cardSex", item.sex);
        bundle.putString("cardHeadImg", item.headImg);
        intent.putExtras(bundle);
        // Any touched entry sets RESULT_OK with its details and closes the hosting activity, so at
        // most one card is returned.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void showLoading() {
        // Stops the pull-to-refresh animation after a refresh has delivered data.
        mPtr.refreshComplete();
    }

    @Override
    public void hideLoading() {
    }

    /**
     * 显示网络错误提示
     */
    @Override
    public void onLoadMoreEnd() {
        // Shows the shared panel in its network-error form, with the refresh button visible.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(R.string.network_error_text);
    }

    /**
     * 隐藏网络错误提示
     */
    public void hideNetworkError() {
        // Hides the one panel that serves both the error and empty states.
        mLayoutNetworkError.setVisibility(View.GONE);
    }

    /**
     * 显示空视图
     */
    private void showEmptyView() {
        // Reuses the error panel's image and text for the empty state, without changing the
        // refresh button.
        mIvEmptyImage.setImageResource(R.mipmap.ic_contact_list_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还没有朋友哦,赶紧跟宝宝约起来吧?");
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPagedData(RespMyContactList data, boolean refresher) {
        if (refresher) {
            // A refresh replaces the data, and the emptiness check then runs on that same list.
            contactAdapter.setData(data.friendList);
            showLoading();
            if (CollectionUtils.isEmpty(data.friendList)) {
                showEmptyView();
            } else {
                hideNetworkError();
            }
        } else {
            // Appends a further page; hideLoading is empty.
            contactAdapter.addData(data.friendList);
            hideLoading();
        }
        // Runs after either branch so the list redraws.
        contactAdapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void clearContacts() {
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {
        hideLoadingDialog();
    }

    @Override
    public void loadContacts(String text, int page, int size, boolean isRefresh) {
    }

    @Override
    public void onContactInfoClick(FriendEntity bean) {
    }

    @Override
    public void onAttentionRequest(int positionStart, int itemCount) {
    }
}
