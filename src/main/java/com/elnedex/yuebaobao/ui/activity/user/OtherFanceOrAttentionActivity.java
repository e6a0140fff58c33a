/*
 * Shows a paged list of another user's attention or fans entries and lets the viewer follow people
 * from that list. The "from" extra picks the title and the type handed to FriendListPresenter with
 * the userId. A pull calls presenter.refresh, and results come back through showPagedData, which
 * replaces or appends rows in an adapter built on friendList. A follow tap goes to
 * presenter.attentionFriend; its answer lands in loadFriends, which updates the row and posts an
 * EventAttentionState. onEventMainThread applies such events from other screens to matching rows.
 * initData relies on initView having run, since it uses the presenter and bound views created
 * there.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.bean.resp.RespFriendListByUser;
import com.elnedex.yuebaobao.presenter.FriendListPresenter;
import com.elnedex.yuebaobao.presenter.order.FriendListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.OtherFanceOrAttentionAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 别人的关注或粉丝列表
 */
public class OtherFanceOrAttentionActivity extends BaseActivity implements FriendListView, OtherFanceOrAttentionAdapter.OnAttentionClickListener, PtrHelper.OnRefreshListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;//标题布局
    @Bind(R.id.rv)
    RecyclerView mRv;//好友列表
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;

    private FriendListPresenter presenter;//好友presenter
    private OtherFanceOrAttentionAdapter adapter;//列表适配器
    private String userId;
    /**
     * Handed to the adapter in initData; loadFriends and onEventMainThread look up rows here by
     * list position.
     */
    private List<RespFriendListByUser.FriendListBean> friendList = new ArrayList<>();
    private int fromType;//1别人的关注，其他为别人的粉丝

    //----------------------初始化----------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_fance_or_attentionlist);
    }

    @Override
    protected void initView() {
        // Binding happens here rather than in onCreate, so every bound field is set before the
        // rest of initView and initData touch mLayoutTitle or mRv.
        ButterKnife.bind(this);

        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });

        //初始化presenter
        presenter = new FriendListPresenter();
        // Presenter callbacks such as showPagedData and loadFriends are delivered to this
        // activity.
        presenter.setView(this);

        //初始化rv
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRv.setLayoutManager(manager);

        PtrHeaderView ptrHeaderView = new PtrHeaderView(activity);
        // Links the pull layout, header and list with this activity as the refresh listener, so
        // onRefresh is the entry point for reloads.
        PtrHelper.setup(mPtr, ptrHeaderView, mRv, manager, this);

        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount()) {
                    outRect.set(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.divider_height));
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("userId");
        fromType = getIntent().getIntExtra("from", -1);

        String type;
        // fromType 1 selects the attention list with type "2"; any other value, including -1 when
        // the extra is absent, selects the fans list with type "3".
        if (fromType == 1) {
            mLayoutTitle.setTitleText("Ta\u7684\u5173\u6ce8");
            type = "2";
        } else {
            type = "3";
            mLayoutTitle.setTitleText("Ta\u7684\u7c89\u4e1d");
        }

        //设置userId type
        presenter.setUserIds(userId, type);

        //获取列表
        adapter = new OtherFanceOrAttentionAdapter(activity, friendList);
        // Routes row taps to onUserClick and follow-button taps to onAttentionClick.
        adapter.setOnAttentionClickListener(this);
        mRv.setAdapter(adapter);

        // The refresh starts last, so presenter ids and the adapter are already in place when the
        // first result reaches showPagedData.
        mPtr.autoRefresh();
    }

    /**
     * Reuses the network-error layout with an empty-list image and text; the refresh button's
     * visibility is not touched, so it stays as onLoadMoreEnd last left it.
     */
    private void showEmptyView() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_contact_list_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("ta\u8fd8\u6ca1\u6709\u670b\u53cb\u54e6!");
    }

    @Override
    public void showLoading() {
        // Ends the pull-to-refresh indicator. showPagedData calls this after a refresh
        // result.
        mPtr.refreshComplete();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * 不要忘记销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the shared error layout with its refresh button and the network_error_text string;
     * showEmptyView writes into the same layout, so whichever ran last decides what it shows.
     */
    @Override
    public void onLoadMoreEnd() {
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(R.string.network_error_text);
    }

    public void hideNetworkError() {
        mLayoutNetworkError.setVisibility(View.GONE);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showPagedData(RespFriendListByUser respFriendListByUser, boolean isRefresh) {
        // A refresh replaces all rows and ends the pull indicator, then the empty check picks
        // between the empty view and hiding the layout. A later page is appended and leaves that
        // layout as it was.
        if (isRefresh) {
            adapter.setData(respFriendListByUser.friendList);
            showLoading();

            if (CollectionUtils.isEmpty(respFriendListByUser.friendList)) {
                showEmptyView();
            } else {
                hideNetworkError();
            }
        } else {
            adapter.addData(respFriendListByUser.friendList);
            hideLoading();
        }

        // Runs on both paths, so the list redraws after either setData or addData.
        adapter.notifyDataChanged();
    }

    @Override
    public void onRefresh() {
        // The presenter reuses the userId and type set in initData for every reload.
        presenter.refresh();
    }

    /**
     * 点击了用户
     */
    @Override
    public void onUserClick(RespFriendListByUser.FriendListBean item) {
        EventTracker.onEvent(activity, "PersonalHomepagePeopleClick");
        ActivityRouter.openOtherProfile(activity, item.userId);
    }

    /**
     * 点击了关注按钮
     */
    @Override
    public void onAttentionClick(RespFriendListByUser.FriendListBean item, int selectedIndex) {
        EventTracker.onEvent(activity, "ConcernClick");
        // selectedIndex travels through the presenter and comes back as index in loadFriends,
        // which is how that callback finds the tapped row.
        presenter.attentionFriend(item.userId, selectedIndex);
    }

    @Override
    public void clearFriends() {
        // Answers this FriendListView callback by dismissing the loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void showEmpty() {
        // Answers this FriendListView callback by showing the loading dialog.
        showLoadingDialog();
    }

    /**
     * 更新关注状态
     */
    @Override
    public void loadFriends(String isAttention, int index, boolean fromRemote, String userId) {
        // index must still point at the same row of friendList that was tapped in
        // onAttentionClick.
        friendList.get(index).isAttention = isAttention;
        //局部刷新
        adapter.refreshItem(index);

        ToastUtils.show("\u5173\u6ce8\u6210\u529f");

        //发布事件,关注和取消关注都发布事件
        EventAttentionState eventAttentionState = new EventAttentionState();
        //好友
        eventAttentionState.userId = userId;
        //关注和取消关注
        eventAttentionState.isAttention = isAttention;
        // Tags the event with the adapter's simple class name so onEventMainThread can recognise
        // and skip events this screen posted itself.
        eventAttentionState.eventSourcePage = adapter.getClass().getSimpleName();
        //发送事件
        EventBus.getDefault().post(eventAttentionState);
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState event) {
        if (event == null) {
            return;
        }
        // Drops events carrying this adapter's class name, which is what loadFriends posts, so the
        // row it already updated is not touched again.
        if (TextUtils.equals(event.eventSourcePage, adapter.getClass().getSimpleName())) {
            return;
        }

        //更新view数据
        for (int i = 0; i < friendList.size(); i++) {
            // Every row whose userId matches is updated, so duplicates all change;
            // notifyItemChanged with a payload redraws only that row.
            RespFriendListByUser.FriendListBean friendListBean = friendList.get(i);
            if (TextUtils.equals(friendListBean.userId, event.userId)) {
                friendListBean.isAttention = event.isAttention;
                adapter.notifyItemChanged(i, friendListBean);
            }
        }
    }
}
