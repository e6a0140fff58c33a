/*
 * Shows the recommended dynamics feed in a pull-to-refresh RecyclerView with paged loading, acting
 * as the view for RecommendDynamicPresenter. Refresh and the load-more footer call the presenter,
 * whose replies come back through showPagedData, showHeartDynamic and showPayDynamic. Those
 * replies update beans in dynamicList item by item. EventBus events from other screens patch
 * comment, heart, view, open and follow state in place, or remove deleted dynamics, without
 * reloading the feed. Registration with EventBus happens in initView and is undone in
 * onDestroyView.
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
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendDynamicList;
import com.elnedex.yuebaobao.presenter.RecommendDynamicPresenter;
import com.elnedex.yuebaobao.presenter.order.RecommendDynamicView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.DynamicChoicessListAdapter;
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

public class DynamicChoicenessFragment extends BaseFragment implements RecommendDynamicView, DynamicChoicessListAdapter.OnDynamicItemClickListener, BaseLoadMoreAdapter.OnItemClickListener<RespDynamicList.DynamicListBean>, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {

    /**
     * List handed to the adapter's constructor; the id lookups below walk it and use its index as
     * the adapter position.
     */
    private List<RespDynamicList.DynamicListBean> dynamicList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private DynamicChoicessListAdapter adapter;
    private RecommendDynamicPresenter presenter;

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
        // Binding comes first, since mPtr and mRv are used below and in initData.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        presenter = new RecommendDynamicPresenter();
        presenter.setView(this);
        presenter.loadRecommendDynamics();
        PtrHeaderView headerView = new PtrHeaderView(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        // Registers this fragment as refresh listener, so a pull calls onRefresh and the
        // presenter's refresh.
        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);
    }

    @Override
    protected void initData() {
        // Relies on mRv bound in initView; load-more, item clicks and heart or pay actions are
        // routed back to this fragment.
        adapter = new DynamicChoicessListAdapter(getActivity(), dynamicList);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(footerView);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnDynamicItemClickListener(this);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 30-pixel gap below every item.
                outRect.bottom = 30;
            }
        });
        mRv.setAdapter(adapter);
        // Starts the first refresh right after setup.
        mPtr.autoRefresh();
    }

    @Override
    public void showLoading() {
        // showPagedData calls this on a refresh to end the pull animation and re-enable paging for
        // the new first page.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        // Resets the footer after a page is appended.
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
    public void showPagedData(RespRecommendDynamicList respDynamicList, boolean isRefresh) {

        // Each image's openCount overwrites the bean's in turn, so the last image wins: 2 then 7
        // gives 7. Beans without images are left alone.
        if (!CollectionUtils.isEmpty(respDynamicList.dynamicList)) {
            for (RespDynamicList.DynamicListBean bean : respDynamicList.dynamicList) {
                if (bean.dynamicImageInfo == null) {
                    continue;
                }
                for (RespDynamicList.DynamicListBean.DynamicImageInfoBean imageInfoBean : bean.dynamicImageInfo) {
                    bean.openCount = imageInfoBean.openCount;
                }
            }
        }

        // A refresh replaces the data or shows the empty state; otherwise the page is appended.
        if (isRefresh) {
            hideEmptyView();
            showLoading();

            if (CollectionUtils.isEmpty(respDynamicList.dynamicList)) {
                showEmptyView();
            } else {
                adapter.setData(respDynamicList.dynamicList);
                mLayoutNetworkError.setVisibility(View.GONE);
            }

        } else {
            adapter.addData(respDynamicList.dynamicList);
            hideLoading();
        }

        // A short page ends paging: with rows 10, six items disable load-more and ten keep it
        // enabled.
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
        // Turns the network-error layout into the empty state without its retry button, and hides
        // the list while keeping its space.
        mIvEmptyImage.setImageResource(R.mipmap.ic_recharge_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);

        mTvEmptyText.setText("还木有动态~");
        mPtr.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadMore(RecyclerView view) {
        // Called by the load-more footer.
        this.presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        this.presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter and unregisters, so later events don't touch the destroyed views.
        this.presenter.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestAttention(String dynamicId) {
        // Sends the heart request with the fixed flag "1"; the reply comes back through
        // showHeartDynamic.
        presenter.loadHeartDynamics(dynamicId, "1");
    }

    @Override
    public void showHeartDynamic(RespHeartDynamic data) {
        if (data == null) {
            return;
        }

        // Only the first item with the reply's id changes. isHeart comes from the reply,
        // heartCount grows by one locally and firstHeart is set. The bean goes to the adapter as a
        // payload for a partial rebind.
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
        // After a successful payment, the first image is marked open and the returned diamond
        // balance is saved. A success toast shows and openCount grows by one, while viewCount is
        // left as it is. The posted EventPayImageState carries this class's simple name, so this
        // fragment's own handler skips it; EventVoucher is posted too.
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
                dynamicListBean.openCount = dynamicListBean.openCount + 1;
                eventPayImageState.eventSource = getClass().getSimpleName();
                EventBus.getDefault().post(eventPayImageState);
                EventBus.getDefault().post(new EventVoucher());
                break;
            }
        }
    }

    @Override
    public void clearList() {
        // The presenter's clearList shows the loading dialog, and showEmpty hides it.
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {
        hideLoadingDialog();
    }

    @Override
    public void requestAttentionAction(String dynamicId, int isView) {
        // Pay request with the id and isView unchanged; answered in showPayDynamic.
        presenter.loadPayDynamics(dynamicId, isView);
    }

    @Override
    public void onItemClick(View itemView, int position, RespDynamicList.DynamicListBean itemData, int itemType) {
        // Only items whose first image is open ("1") open the detail screen; no images or a locked
        // first image ignore the tap.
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
        // Patches the first item with the event's id; other types still renotify it unchanged.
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
        // Removes the first matching item by its index in dynamicList.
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
        if (eventAttentionState == null) {
            return;
        }

        // Skips events whose source page is the adapter's simple class name.
        if (TextUtils.equals(eventAttentionState.eventSourcePage, adapter.getClass().getSimpleName())) {
            return;
        }
        // Every item matching the author or the dynamic is updated.
        for (int i = 0; i < dynamicList.size(); i++) {
            RespDynamicList.DynamicListBean dynamicListBean = dynamicList.get(i);
            // isAttention is copied from the event for a follow and an unfollow alike. A nonzero
            // viewCount on the event replaces the matching item's count, and zero leaves it.
            if (TextUtils.equals(dynamicListBean.userId, eventAttentionState.userId)) {
                dynamicListBean.isAttention = eventAttentionState.isAttention;
                adapter.notifyItemChanged(i, dynamicListBean);
            }
            if (TextUtils.equals(dynamicListBean.dynamicId, eventAttentionState.dynamicId) && eventAttentionState.viewCount != 0) {
                //更新查看记录
                dynamicListBean.viewCount = eventAttentionState.viewCount;
                adapter.notifyItemChanged(i, dynamicListBean);
            }
        }
    }

    /**
     * No thread mode is set, so delivery is on the posting thread; the item refresh is therefore
     * posted to the RecyclerView's thread.
     */
    @Subscribe
    public void onEventBackgroundThread(EventPayImageState eventPayImageState) {
        if (eventPayImageState == null) {
            return;
        }

        // Ignores this fragment's own payment events, which showPayDynamic has already applied.
        if (TextUtils.equals(eventPayImageState.eventSource, this.getClass().getSimpleName())) {
            return;
        }

        List<RespDynamicList.DynamicListBean> items = this.dynamicList;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                final RespDynamicList.DynamicListBean data = items.get(i);
                if (data != null) {
                    if (TextUtils.equals(data.dynamicId, eventPayImageState.dynamicId)) {
                        // openCount grows but viewCount does not; items without images are
                        // refreshed with nothing changed.
                        if (data.dynamicImageInfo!=null&&data.dynamicImageInfo.size() > 0){
                            data.dynamicImageInfo.get(0).isOpen = "1";
                            data.openCount = data.openCount + 1;
                        }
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
}
