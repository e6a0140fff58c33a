/*
 * Shows a pull-to-refresh list of contacts that a ContactListPresenter loads, and opens a chat or
 * a profile when a row is tapped. initView creates the presenter and hooks PtrHelper to onRefresh.
 * initData must run after it: it attaches the adapter, gives the presenter the fixed id "2" and
 * starts an automatic refresh that reaches presenter.refresh(). The presenter answers through the
 * ContactListView callbacks, mainly showPagedData, which replaces or appends rows and toggles the
 * shared empty or network-error overlay. An EventAttentionState about a listed user starts another
 * refresh; the EventBus registration made in createView is undone in onDestroyView.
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
import com.elnedex.yuebaobao.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AttentionContactListFragment extends LazyBaseFragment implements ContactListView,
        MyContactAdapter.ContactAdapterListener, BaseLoadMoreAdapter.OnItemClickListener<RespMyContactList.FriendEntity>, PtrHelper.OnRefreshListener {

    @Bind(R.id.rv)
    RecyclerView mRv;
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


    /**
     * Created in initView; onRefresh and initData both call it, so they depend on initView having
     * run.
     */
    private ContactListPresenter presenter;
    private MyContactAdapter adapter;
    /**
     * Handed to the adapter at construction; onEventMainThread scans it to decide whether an
     * attention change concerns a listed user.
     */
    private List<RespMyContactList.FriendEntity> contactList = new ArrayList<>();


    @Override
    protected View createView(final LayoutInflater inflater) {
        // Binding the views and registering on the EventBus happen here, right after inflation,
        // and both are undone in onDestroyView.
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(linearLayoutManager);


        presenter = new ContactListPresenter();
        presenter.setView(this);
        PtrHeaderView header = new PtrHeaderView(getActivity());
        // PtrHelper sends pull-to-refresh gestures to onRefresh on this fragment.
        PtrHelper.setup(mPtr, header, mRv, linearLayoutManager, this);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A child whose adapter position differs from getItemCount() gets a bottom gap of
                // divider_height; a child at exactly that position gets none.
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount()) {
                    outRect.set(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.divider_height));
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
    }


    @Override
    protected void initData() {
        adapter = new MyContactAdapter(getActivity(), contactList);
        adapter.setOnItemClickListener(this);
        adapter.setContactAdapterListener(this);
        mRv.setAdapter(adapter);

        // The presenter id is set before autoRefresh. The refresh it starts goes through
        // onRefresh to presenter.refresh().
        presenter.setUserId("2");
        mPtr.autoRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View v, int position, RespMyContactList.FriendEntity item, int viewType) {
        // A tap on the signed-in user's own entry does nothing; any other row opens either the
        // helper chat or an ordinary session.
        if (!TextUtils.equals(item.userId, AppSession.getUserId())) {
            // 小助手
            if (TextUtils.equals(item.userId, "33333333")) {
                EventTracker.trackEvent(getActivity(), "ContactsHelperClick");
                ActivityRouter.openHelperChatWithSend(getActivity(), item.userId, item.nickName, item.headImg);
            } else {
                EventTracker.trackEvent(getActivity(), "ContactsPeopleClick");
                LogUtils.logInfo("ContactsPeopleClick");
                ActivityRouter.openSessionWithMessage(getActivity(), item.userId, item.nickName, item.headImg, null);
            }
        }
    }



    @Override
    public void clearContacts() {
        // In this fragment the callback only shows the loading dialog, which showEmpty hides
        // later.
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {
        hideLoadingDialog();
    }

    @Override
    public void loadContacts(String attentionState, int position, int sex, boolean isFragment71) {
    }




    @Subscribe
    public void onEventMainThread(EventAttentionState state) {
        // The whole list is refreshed when the changed user appears in it; if that user is listed
        // twice, autoRefresh is called once per match.
        if (state != null && !CollectionUtils.isEmpty(contactList)) {
            for (RespMyContactList.FriendEntity entity : contactList) {
                if (TextUtils.equals(entity.userId, state.userId)) {
                    mPtr.autoRefresh();
                }
            }
        }
    }




    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void showLoading() {
        // The presenter calls this, and so does showPagedData. It ends the pull-to-refresh
        // animation rather than starting anything.
        mPtr.refreshComplete();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onLoadMoreEnd() {
        // Turns the shared overlay into a network-error view with its retry button; showEmptyView
        // reuses the same layout for the empty state.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(R.string.network_error_text);
    }

    public void hideNetworkError() {
        mLayoutNetworkError.setVisibility(View.GONE);
    }

    /**
     * 显示空view
     */
    private void showEmptyView() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_contact_list_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还没有朋友哦,赶紧跟宝宝约起来吧?");
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPagedData(RespMyContactList respMyContactList, boolean isRefresh) {
        // A refresh result replaces the adapter's rows; any other result is appended as a further
        // page.
        if (isRefresh) {
            List<RespMyContactList.FriendEntity> favoriteEntities = respMyContactList.friendList;
            // The entry with the helper id is given the nickname 小助手 before display, so that row
            // shows under that name whatever the server sent.
            if (favoriteEntities.size() > 0) {
                for (RespMyContactList.FriendEntity entity : favoriteEntities) {
                    if (TextUtils.equals(entity.userId, "33333333")) {
                        entity.nickName = "小助手";
                    }
                }
            }

            adapter.setData(favoriteEntities);
            // Stops the refresh indicator. An empty page then shows the empty overlay, and a
            // non-empty one hides any overlay left over from an earlier error or empty state.
            showLoading();
            if (CollectionUtils.isEmpty(favoriteEntities)) {
                showEmptyView();
            } else {
                hideNetworkError();
            }
        } else {
            adapter.addData(respMyContactList.friendList);
            hideLoading();
        }

        // Runs on both paths, so the adapter redraws including its header and footer.
        adapter.notifyDataChangedWithHeaderFooter();
    }


    @Override
    public void onContactInfoClick(RespMyContactList.FriendEntity item) {
        // A tap on a row's info area opens that user's profile, while a tap on the row itself
        // opens a chat.
        ActivityRouter.openOtherProfile(getActivity(), item.userId);
    }

    @Override
    public void onAttentionRequest(int position, int sex) {

    }
}
