/*
 * Shows the feed of dynamics from followed users in a pull-to-refresh RecyclerView with paged
 * loading, acting as the view for AttentionDynamicPresenter. Pull-to-refresh and the load-more
 * footer call into the presenter, whose replies come back through showPagedData, showHeartDynamic
 * and showPayDynamic. Those replies update beans in dynamicList and notify the adapter item by
 * item. EventBus events from other screens patch counts in place or remove deleted dynamics.
 * Follow changes instead set hasAttentionChange so that refreshIfNeeded reloads the whole feed.
 * The fragment registers with EventBus in initView and unregisters in onDestroyView.
 */
package com.elnedex.yuebaobao.ui.fragment.dynamic;

import android.content.Context;
import android.graphics.Rect;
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
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventDeleteDynamicDetail;
import com.elnedex.yuebaobao.eventbus.EventDynamic;
import com.elnedex.yuebaobao.eventbus.EventPayImageState;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.resp.RespAttentionDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.presenter.AttentionDynamicPresenter;
import com.elnedex.yuebaobao.presenter.order.AttentionDynamicView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.DynamicAttentionListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicAttentionFragment extends BaseFragment implements AttentionDynamicView, DynamicAttentionListAdapter.OnDynamicItemClickListener, BaseLoadMoreAdapter.OnItemClickListener<RespDynamicList.DynamicListBean>, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {

    /**
     * Backing list handed to the adapter's constructor; every id lookup below walks this list and
     * uses its index as the adapter position.
     */
    private List<RespDynamicList.DynamicListBean> dynamicList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private DynamicAttentionListAdapter adapter;
    private AttentionDynamicPresenter presenter;
    /**
     * Set by the EventAttentionState handler when a follow change affects this feed;
     * refreshIfNeeded consumes and clears it.
     */
    private boolean hasAttentionChange;

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.tv_last_dynamic_count)
    TextView mTvLastDynamicCount;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_dynamic_list, null, false);
    }

    @Override
    protected void initView(View view) {
        // Binding must come first, because mPtr and mRv below, and mRv in initData, are the bound
        // views.
        ButterKnife.bind(this, view);
        // This registration pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        PtrHeaderView headerView = new PtrHeaderView(getActivity());

        layoutManager = new LinearLayoutManager(getActivity());
        presenter = new AttentionDynamicPresenter();
        presenter.setView(this);
        presenter.loadDynamicList();
        // Wires the header, layout manager and this fragment as refresh listener into the
        // pull-to-refresh layout, so a pull calls onRefresh and the presenter's reloadDynamics.
        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);
    }

    @Override
    protected void initData() {
        // Needs mRv already bound by initView. The adapter reports load-more, whole-item clicks
        // and in-item heart and pay actions back to this fragment.
        adapter = new DynamicAttentionListAdapter(getActivity(), dynamicList);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(footerView);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnDynamicItemClickListener(this);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 30-pixel gap under every item.
                outRect.bottom = 30;
            }
        });
        mRv.setAdapter(adapter);
        // Starts a refresh as soon as the list is set up.
        mPtr.autoRefresh();
    }

    @Override
    public void showLoading() {
        // showPagedData calls this on a refresh: it ends the pull animation and re-enables paging
        // for the new first page.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        // Resets the footer after a load-more page has been appended.
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {

    }

    public void hideEmptyView() {

    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPagedData(RespAttentionDynamicList respDynamicList, boolean isRefresh) {

        // Copies each image's openCount onto its bean in turn, so the last image wins: images with
        // 3 then 5 leave openCount at 5. Beans without an image list keep their own value.
        if (!CollectionUtils.isEmpty(respDynamicList.dynamicList)) {
            for (RespDynamicList.DynamicListBean bean : respDynamicList.dynamicList) {
                if (bean.dynamicImageInfo == null) continue;
                for (RespDynamicList.DynamicListBean.DynamicImageInfoBean imageInfoBean : bean.dynamicImageInfo) {
                    bean.openCount = imageInfoBean.openCount;
                }
            }
        }

        // A refresh replaces the list or shows the empty state; otherwise the page is appended.
        if (isRefresh) {
            hideEmptyView();
            showLoading();

            if (CollectionUtils.isEmpty(respDynamicList.dynamicList)) {
                showEmptyView();
            } else {
                // Makes the list visible again, since an earlier empty refresh left it invisible.
                mPtr.setVisibility(View.VISIBLE);
                adapter.setData(respDynamicList.dynamicList);
                mLayoutNetworkError.setVisibility(View.GONE);
            }

        } else {
            adapter.addData(respDynamicList.dynamicList);
            hideLoading();
        }

        // A page shorter than rows means there are no more pages: with rows 20, a page of 12
        // disables load-more while a page of 20 keeps it on.
        if (respDynamicList.dynamicList.size() < respDynamicList.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }

        adapter.notifyDataChangedWithHeaderFooter();
    }

    /**
     * 显示【空页面】
     */
    private void showEmptyView() {
        // Reuses the network-error layout as the empty state, hides its retry button, and makes
        // the list invisible while it keeps its space.
        mIvEmptyImage.setImageResource(R.mipmap.ic_recharge_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);

        mTvEmptyText.setText("还木有动态~");
        mPtr.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onLoadMore(RecyclerView view) {
        // Triggered by the load-more footer.
        this.presenter.loadMoreDynamics();
    }

    @Override
    public void onRefresh() {
        this.presenter.reloadDynamics();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the presenter's onEmpty, then unregisters so later events no longer reach the
        // destroyed views.
        this.presenter.onEmpty();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestAttention(String dynamicId) {
        // Sends the heart request for the tapped dynamic with the fixed flag "1"; the reply
        // arrives in showHeartDynamic.
        presenter.loadHeartDynamic(dynamicId, "1");
    }

    @Override
    public void showHeartDynamic(RespHeartDynamic data) {
        if (data == null) {
            return;
        }

        // Only the first item with the reply's id changes. It takes isHeart from the reply and
        // adds one to heartCount locally rather than reading a count from it. It also sets
        // firstHeart. Passing the bean as payload lets the adapter rebind just that item.
        for (int i = 0; i < dynamicList.size(); i++) {
            RespDynamicList.DynamicListBean dynamicListBean = dynamicList.get(i);
            if (TextUtils.equals(dynamicListBean.dynamicId, data.dynamicId)) {
                dynamicListBean.isHeart = data.isHeart;
                dynamicListBean.heartCount = dynamicListBean.heartCount + 1;
                dynamicListBean.firstHeart = true;
                adapter.notifyItemChanged(i, dynamicListBean);
                break;
            }
        }
    }

    @Override
    public void showPayDynamic(RespPayDynamic data) {
        // Runs after a pay request succeeds: it marks the first image open, stores the returned
        // diamond balance, shows a success toast and counts one more view and open. The posted
        // EventPayImageState carries this class's simple name, so this fragment's own handler
        // ignores it; EventVoucher goes to other subscribers.
        for (int i = 0; i < dynamicList.size(); i++) {
            RespDynamicList.DynamicListBean dynamicListBean = dynamicList.get(i);
            if (TextUtils.equals(dynamicListBean.dynamicId, data.dynamicId)) {
                dynamicListBean.dynamicImageInfo.get(0).isOpen = "1";
                adapter.notifyItemChangedAt(i);
                AppSession.setDiamond(data.diamond);
                ToastUtils.show("支付成功");
                EventPayImageState eventPayImageState = new EventPayImageState();
                eventPayImageState.dynamicId = data.dynamicId;
                eventPayImageState.isOpen = true;
                dynamicListBean.viewCount = dynamicListBean.viewCount + 1;
                dynamicListBean.openCount = dynamicListBean.openCount + 1;
                eventPayImageState.eventSource = getClass().getSimpleName();
                EventBus.getDefault().post(eventPayImageState);
                EventBus.getDefault().post(new EventVoucher());
                break;
            }
        }
    }

    @Override
    public void showListLoading() {
        // The presenter drives the base fragment's loading dialog through these two callbacks.
        showLoadingDialog();
    }

    @Override
    public void hideListLoading() {
        hideLoadingDialog();
    }

    @Override
    public void requestAttentionAction(String dynamicId, int isView) {
        // Sends the pay request with the id and isView as given; the reply arrives in
        // showPayDynamic.
        presenter.loadPayDynamic(dynamicId, isView);
    }

    @Override
    public void onItemClick(View itemView, int position, RespDynamicList.DynamicListBean itemData, int itemType) {
        // Opens the detail screen only when the first image is open ("1"); items with no images or
        // a locked first image ignore the tap.
        if (CollectionUtils.isEmpty(itemData.dynamicImageInfo)) {
            return;
        }

        if (TextUtils.equals(itemData.dynamicImageInfo.get(0).isOpen, "1")) {
            ActivityRouter.openDynamicDetail(getActivity(), itemData.dynamicId, "");
        }
    }

    @Subscribe
    public void onEventMainThread(EventDynamic eventDynamic) {
        if (eventDynamic == null) {
            return;
        }
        // Only the first item with the event's id is touched; a type other than 1 or 2 still
        // renotifies that item unchanged.
        for (int i = 0; i < dynamicList.size(); i++) {
            RespDynamicList.DynamicListBean dynamicListBean = dynamicList.get(i);
            if (TextUtils.equals(dynamicListBean.dynamicId, eventDynamic.dynamicId)) {
                if (eventDynamic.type == 1) {
                    //更新评论数
                    dynamicListBean.commentCount = eventDynamic.commentNum;
                } else if (eventDynamic.type == 2) {
                    //更新点赞数 和 是否被点赞过
                    dynamicListBean.heartCount = eventDynamic.headNum;
                    dynamicListBean.isHeart = "1";
                }
                adapter.notifyItemChanged(i, dynamicListBean);
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventDeleteDynamicDetail event) {
        // Removes the first item with the deleted id through the adapter, using its index in
        // dynamicList as the position.
        for (int i = 0; i < dynamicList.size(); i++) {
            RespDynamicList.DynamicListBean dynamicListBean = dynamicList.get(i);
            if (TextUtils.equals(dynamicListBean.dynamicId, event.dynamicId)) {
                adapter.removeItemByPosition(i);
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState eventAttentionState) {
        // The flag is recomputed for each event, so a true left over from an earlier event is
        // dropped.
        hasAttentionChange = false;
        if (eventAttentionState == null) {
            return;
        }

        // Events whose source page equals the adapter's simple class name are skipped.
        if (TextUtils.equals(eventAttentionState.eventSourcePage, adapter.getClass().getSimpleName())) {
            return;
        }

        RespDynamicList.DynamicListBean changeDynamicListBean = null;
        // Scans the adapter's items and remembers any whose author is the event's user. The first
        // item with the event's dynamic id and a nonzero viewCount takes that count and ends the
        // scan, so later items are not checked for the author.
        for (int i = 0; i < this.adapter.getItems().size(); i++) {
            RespDynamicList.DynamicListBean dynamicListBean = this.adapter.getItems().get(i);

            if (dynamicListBean != null && TextUtils.equals(dynamicListBean.userId, eventAttentionState.userId)) {
                hasAttentionChange = true;
                changeDynamicListBean = dynamicListBean;
            }

            if (TextUtils.equals(dynamicListBean.dynamicId, eventAttentionState.dynamicId) && eventAttentionState.viewCount != 0) {
                //更新查看记录
                dynamicListBean.viewCount = eventAttentionState.viewCount;
                adapter.notifyItemChanged(i, dynamicListBean);
                break;
            }
        }
        // A follow ("1") of a user with no item in the list also triggers a reload. An unfollow of
        // an unlisted user does not: unfollowing a listed author reloads, following a new one
        // reloads, unfollowing an absent one changes nothing.
        if(changeDynamicListBean == null && TextUtils.equals(eventAttentionState.isAttention, "1")){
            hasAttentionChange = true;
        }

        refreshIfNeeded();
    }

    @Subscribe
    public void onEventBackgroundThread(EventPayImageState eventPayImageState) {
        if (eventPayImageState == null) {
            return;
        }

        // Skips events this fragment posted from showPayDynamic, whose item is already updated.
        if (TextUtils.equals(eventPayImageState.eventSource, this.getClass().getSimpleName())) {
            return;
        }

        List<RespDynamicList.DynamicListBean> items = this.dynamicList;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                final RespDynamicList.DynamicListBean data = items.get(i);
                if (data != null) {
                    if (TextUtils.equals(data.dynamicId, eventPayImageState.dynamicId)) {
                        // Items without images are still refreshed, but their counts stay as they
                        // are.
                        if (data.dynamicImageInfo!=null&&data.dynamicImageInfo.size() > 0){
                            data.dynamicImageInfo.get(0).isOpen = "1";
                            data.viewCount = data.viewCount + 1;
                            data.openCount = data.openCount + 1;
                        }
                        // Every item with the id is updated, not only the first.
                        final int position = i;
                        mRv.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.refreshItemAt(position);
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Reloads the list through autoRefresh only when a follow change was flagged. It then clears
     * the flag, so repeated calls do nothing until the next change.
     */
    public void refreshIfNeeded(){
        if(hasAttentionChange){
            mPtr.autoRefresh();
            hasAttentionChange = false;
        }
    }
}
