/*
 * Shows the signed-in user's friends in a pull-to-refresh list and opens a chat or a profile when
 * an entry is touched. createView inflates and binds the layout and registers for EventBus events.
 * initView sets up the list, the divider and the presenter. initData then attaches the adapter and
 * starts an automatic refresh, and a refresh reaches the presenter through onRefresh. The
 * presenter answers through the ContactListView callbacks, mainly showPagedData, which fills the
 * adapter and switches one shared panel between its empty and network-error states. A follow-state
 * event for a listed friend starts another refresh, and onDestroyView unbinds the views and
 * unregisters from EventBus.
 */
package com.elnedex.yuebaobao.ui.fragment.msg;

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
import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList;
import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList.FriendEntity;
import com.elnedex.yuebaobao.presenter.ContactListPresenter;
import com.elnedex.yuebaobao.presenter.order.ContactListView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.MyContactAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 朋友列表界面
 */
public class FriendContactListFragment extends LazyBaseFragment
        implements ContactListView, MyContactAdapter.ContactAdapterListener,
        BaseLoadMoreAdapter.OnItemClickListener<FriendEntity>, PtrHelper.OnRefreshListener {

    // 适配器
    private MyContactAdapter contactAdapter;
    private ContactListPresenter presenter;
    /**
     * List handed to the adapter when it is built; the event handler scans it for matching user
     * ids.
     */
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

    @Override
    protected View createView(LayoutInflater inflater) {

        // Inflated with no parent, so the layout gets no layout params from a container.
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, view);
        // 注册事件
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(layoutManager);

        presenter = new ContactListPresenter();
        presenter.setView(this);
        PtrHeaderView ptrHeader = new PtrHeaderView(getActivity());
        // Passes this fragment as the refresh listener, so a pull or autoRefresh ends up in
        // onRefresh.
        PtrHelper.setup(mPtr, ptrHeader, mRv, layoutManager, this);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Any item whose adapter position differs from the adapter's item count gets a
                // bottom gap of divider_height, otherwise no gap; with 3 items, positions 0, 1 and
                // 2 are each compared against 3.
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount()) {
                    outRect.set(0, 0, 0, getResources()
                            .getDimensionPixelOffset(R.dimen.divider_height));
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
    }

    @Override
    protected void initData() {

        // The fragment is registered both for item clicks and for the adapter's contact actions.
        contactAdapter = new MyContactAdapter(getActivity(), contacts);
        contactAdapter.setOnItemClickListener(this);
        contactAdapter.setContactAdapterListener(this);
        mRv.setAdapter(contactAdapter);

        // Uses the presenter created in initView, so initView must already have run.
        presenter.setUserId("1");
        // Starts the first load; the presenter's reply arrives in showPagedData.
        mPtr.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void showLoading() {
        // Ends the pull-to-refresh animation; showPagedData calls it once a refresh has delivered
        // its data.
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
        // Turns on the same panel used for the empty state, this time with the refresh button and
        // the network-error text.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(R.string.network_error_text);

    }

    /**
     * 隐藏网络错误提示
     */
    public void hideNetworkError() {
        // One panel serves both the error and the empty state, so hiding it clears whichever was
        // shown.
        mLayoutNetworkError.setVisibility(View.GONE);
    }

    /**
     * 显示空视图
     */
    private void showEmptyView() {
        // Reuses the error panel's image and text; the refresh button's visibility is left as an
        // earlier onLoadMoreEnd set it.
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
            // A refresh replaces the whole list; the else branch appends a further page.
            List<FriendEntity> friendList = data.friendList;
            if (friendList.size() > 0) {
                // Each entry whose userId equals this literal has its nickname overwritten before
                // display; onItemClick routes the same id to a different chat screen.
                for (FriendEntity entity : friendList) {
                    if (TextUtils.equals(entity.userId, "33333333")) {
                        entity.nickName = "小助手";
                    }
                }
            }
            // Replaces the adapter data, then stops the refresh indicator.
            contactAdapter.setData(friendList);
            showLoading();
            // An empty result shows the empty panel; otherwise any earlier empty or error panel is
            // hidden.
            if (CollectionUtils.isEmpty(friendList)) {
                showEmptyView();
            } else {
                hideNetworkError();
            }
        } else {
            // Appends the page; hideLoading does nothing here.
            contactAdapter.addData(data.friendList);
            hideLoading();
        }
        // Runs after either branch so the adapter redraws the new data.
        contactAdapter.notifyDataChangedWithHeaderFooter();
    }

    /**
     * 更新我的关注事件
     */
    @Subscribe
    public void onEventMainThread(EventAttentionState stateEvent) {
        // Does nothing for a null event or an empty list; each entry with the event's userId calls
        // autoRefresh, which reloads the whole list.
        if (null != stateEvent && !CollectionUtils.isEmpty(contacts)) {
            for (FriendEntity friendEntity : contacts) {
                if (TextUtils.equals(friendEntity.userId, stateEvent.userId)) {
                    mPtr.autoRefresh();
                }
            }
        }
    }

    /**
     * 跳转到会话页面
     */
    @Override
    public void onItemClick(View view, int position, FriendEntity item, int type) {

        // Touches on the signed-in user's own entry are ignored.
        if (!TextUtils.equals(item.userId, AppSession.getUserId())) {

            // The literal id opens a helper chat and logs its own tracking event; any other id
            // opens an ordinary session with a null message.
            if (TextUtils.equals(item.userId, "33333333")) {
                EventTracker.onEvent(getActivity(), "ContactsHelperClick");
                ActivityRouter.openHelperChatWithSend(getActivity(), item.userId, item.nickName,
                        item.headImg);
            } else {
                EventTracker.onEvent(getActivity(), "ContactsPeopleClick");
                ActivityRouter.openSessionWithMessage(getActivity(), item.userId, item.nickName,
                        item.headImg, null);
            }
        }
    }

    @Override
    public void clearContacts() {
        // Here clearContacts and showEmpty only show and hide the loading dialog.
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {
        hideLoadingDialog();
    }

    /**
     * Left empty; loading goes through presenter.refresh instead.
     */
    @Override
    public void loadContacts(String text, int page, int size, boolean isRefresh) {}

    @Override
    public void onContactInfoClick(FriendEntity bean) {

        // Opens the touched contact's profile by user id.
        ActivityRouter.openOtherProfile(getActivity(), bean.userId);
    }

    @Override
    public void onAttentionRequest(int positionStart, int itemCount) {}
}
