/*
 * Shows one list type of service providers for a service as a two-column grid with pull-to-refresh
 * and paging. The lazy base class runs initView and then initData; initData reads serviceId,
 * serviceName and type from the arguments, wires the presenter and adapter, and starts a refresh.
 * The pull gesture and the adapter's load-more callback drive the presenter, which answers through
 * showPagedData, onLoadMoreEnd and showRecommendServicers. EventBus events refresh the list or
 * change its sort type, and type "3" also gets an empty follow page and a recommendation dialog
 * that is shown only once.
 */
package com.elnedex.yuebaobao.ui.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.eventbus.EventRecomment;
import com.elnedex.yuebaobao.eventbus.EventSkillListType;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendServicerList;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillDetailsList;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillDetailsList.ListEntity;
import com.elnedex.yuebaobao.presenter.SkillDetailsPresenter;
import com.elnedex.yuebaobao.presenter.order.SkillDetailsListView;
import com.elnedex.yuebaobao.ui.activity.skill.SkillDetailsListActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.SkillDetailsListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.ui.widget.dialog.RecommendListDialog;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SkillDetailsListFragment extends LazyBaseFragment implements SkillDetailsListView, BaseLoadMoreAdapter.OnItemClickListener<ListEntity>, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {

    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;

    /**
     * This is the list handed to the adapter in initData, and onLoadMoreEnd tests it for emptiness
     * to decide whether to show the error page.
     */
    private List<ListEntity> skillList;
    private SkillDetailsListAdapter adapter;

    public SkillDetailsListFragment() {
        skillList = new ArrayList<>();
    }

    /**
     * Passed to ActivityRouter.openSkillShow as the caller tag when an item is opened.
     */
    public String TAG = "SkillDetailsListFragment";

    private SkillDetailsPresenter presenter;
    private String serviceId;
    private String serviceName;
    /**
     * The value "1", "2" or "3" chooses the tracking event and page name and whether order counts
     * show; "3" also turns on the follow-only handling.
     */
    private String listType;

    @Override
    protected View createView(LayoutInflater inflater) {
        // Registration here pairs with the unregister in onDestroyView, so both event handlers run
        // only while this view exists.
        View contentView = inflater.inflate(R.layout.fragment_skill_details_list, null, false);
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        return contentView;
    }

    @Override
    protected void initView(View view) {
        // Read and written under RECOMMEND_IS_FIRST by showPagedData and showRecommendServicers.
        preferences = SharedPrefs.getInstance(getActivity());

        // The same layout manager goes to PtrHelper, with this fragment as the refresh listener.
        layoutManager = new GridLayoutManager(getContext(), 2);
        PtrHeaderView header = new PtrHeaderView(getActivity());
        PtrHelper.setup(mPtr, header, mRv, layoutManager, this);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State s) {
                super.onDraw(c, parent, s);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every cell gets 2px below it. Even positions (the left column, one span per
                // item) get 1px on the right and odd positions 1px on the left, so neighbours sit
                // 2px apart. NO_POSITION is -1 and -1 % 2 is -1 in Java, so an unpositioned view
                // gets only the bottom gap.
                int position = parent.getChildAdapterPosition(view);
                //通过设置底部间隔来设置行间距
                outRect.bottom = 2;
                if (position % 2 == 0) {
                    outRect.right = 1;
                } else if (position % 2 == 1) {
                    outRect.left = 1;
                }
            }
        });
    }

    GridLayoutManager layoutManager;

    @Override
    protected void initData() {
        // Stops BaseFragment from reporting the class name, because onResume and onPause report a
        // per-type name instead; it takes effect only once this lazy setup has run.
        this.skipPageStats = true;

        serviceId = getArguments().getString("serviceId");
        serviceName = getArguments().getString("serviceName");
        listType = getArguments().getString("type");
        if (TextUtils.equals(listType, "1")) {
            // For example, serviceId "12" with type "1" logs "Type_12_Recommended".
            EventTracker.onEvent(getActivity(), "Type_${serviceId}_Recommended".replace("${serviceId}", serviceId));
        } else if (TextUtils.equals(listType, "2")) {
            EventTracker.onEvent(getActivity(), "Type_${serviceId}_New".replace("${serviceId}", serviceId));
        } else if (TextUtils.equals(listType, "3")) {
            EventTracker.onEvent(getActivity(), "Type_${serviceId}_Follow".replace("${serviceId}", serviceId));
        }

        presenter = new SkillDetailsPresenter(serviceId, listType);
        presenter.setView(this);
        presenter.setFilter(AppSession.city);
        // The city from AppSession and sort type "1" (defaultPage) are the initial query;
        // EventSkillListType can change the sort type later.
        presenter.setSortType(defaultPage);

        adapter = new SkillDetailsListAdapter(getActivity(), skillList);

        // Types "2" and "3" hide order counts; type "1" keeps the adapter's default.
        if (TextUtils.equals(listType, "2") ||
                TextUtils.equals(listType, "3")) {
            adapter.setShowOrderTimes(false);
        }

        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getContext());
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);

        // autoRefresh triggers onRefresh, then presenter.refresh, which answers in showPagedData
        // with isRefresh true.
        mPtr.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any other type, including a null listType before initData has run, gives an empty page
        // name; onPause derives the name the same way, so start and end match.
        String name = "";
        if (TextUtils.equals(listType, "1")) {
            name = "recommendSkill";
        } else if (TextUtils.equals(listType, "2")) {
            name = "newSkill";
        } else if (TextUtils.equals(listType, "3")) {
            name = "followSkill";
        }
        MobclickAgent.onPageStart(name);
    }

    @Override
    public void onPause() {
        super.onPause();
        String name = "";
        if (TextUtils.equals(listType, "1")) {
            name = "recommendSkill";
        } else if (TextUtils.equals(listType, "2")) {
            name = "newSkill";
        } else if (TextUtils.equals(listType, "3")) {
            name = "followSkill";
        }
        MobclickAgent.onPageEnd(name);
    }

    /**
     * The retry button refreshes. Once showFollowEmpty has set its own click listener on the
     * button, that listener replaces this one and clicks no longer reach here.
     */
    @OnClick({R.id.btn_network_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_network_refresh:
                mPtr.autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the bind and register done in createView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Called by the pull gesture and by every autoRefresh.
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView rv) {
        presenter.loadMore();
    }

    /**
     * Ends the pull-to-refresh indicator and re-enables load more. showPagedData calls it after a
     * refresh, and onLoadMoreEnd calls it before showing the error page.
     */
    @Override
    public void showLoading() {
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        // Called after an appended page to reset the adapter's load-more state.
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {
        // The error page appears only when nothing is listed; rows already shown stay in place.
        if (CollectionUtils.isEmpty(skillList)) {
            showLoading();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    public void hideNetworkError() {
        //网络异常,如果网络请求成功收到数据,先隐藏布局
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    /**
     * 显示没有关注的空页面
     */
    private void showFollowEmpty() {
        // Reuses the error layout with follow-specific image, text and button. The button casts
        // the host to SkillDetailsListActivity, which throws ClassCastException under any other
        // host, and switches it to page 0.
        mIvEmptyImage.setImageResource(R.mipmap.ic_attention_list_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("没有关注的人好寂寞,快去找几个宝宝关注一下吧~");
        mBtnNetworkRefresh.setText("去找关注的人");
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SkillDetailsListActivity) getActivity()).setCurrentPage(0);
            }
        });
    }


    private SharedPrefs preferences;
    private boolean isRecommendFirst;
    private String defaultPage = "1";

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPagedData(RespSkillDetailsList result, boolean isRefresh) {

        // Results that arrive after the fragment has left its activity are dropped.
        if (this.isAdded()) {
            if (isRefresh) {
                hideNetworkError();
                // A refresh replaces the adapter data; the else branch appends a loaded page.
                adapter.setData(result.list);
                showLoading();

                //未关注任何人,引导弹窗
                if (CollectionUtils.isEmpty(result.list) && TextUtils.equals(listType, "3")) {
                    // An empty follow list shows the empty page. Until a recommendation dialog has
                    // been shown once, it also asks the presenter for recommended servicers:
                    // RECOMMEND_IS_FIRST defaults to true, and only showRecommendServicers sets it
                    // to false.
                    showFollowEmpty();
                    isRecommendFirst = preferences.getBoolean("RECOMMEND_IS_FIRST", true);
                    if (isRecommendFirst) {
                        String city = AppSession.city;
                        presenter.loadRecommendedServicers(serviceId, city);
                    }
                }
            } else {
                adapter.addData(result.list);
                hideLoading();
            }

            //如果返回的实际字段小于总字段
            if (result.list.size() < result.rows) {
                adapter.disableLoadMore();
            } else {
                adapter.enableLoadMore();
            }

            // Notifies once, after both the data and the load-more flag are set, so the footer
            // redraws with the items.
            adapter.notifyDataChangedWithHeaderFooter();

        }
    }

    /**
     * Set only by the EventSkillListType handler, which only type "3" accepts; while it is null,
     * onItemClick logs no event.
     */
    private String skillListType;

    @Override
    public void onItemClick(View view, int itemType, ListEntity skill, int position) {
        //埋点标签
        if (!TextUtils.isEmpty(skillListType)) {
            if (TextUtils.equals(skillListType, "1")) {
                EventTracker.onEvent(getActivity(), "ListClick_TotalListClick_ImageClick");
            } else if (TextUtils.equals(skillListType, "2")) {
                EventTracker.onEvent(getActivity(), "ListClick_MonthListClick_ImageClick");
            } else if (TextUtils.equals(skillListType, "3")) {
                EventTracker.onEvent(getActivity(), "ListClick_WeekListClick_ImageClick");
            }
        }
        String userId = skill.userId;
        // Opens the tapped provider's skill page for this fragment's service.
        ActivityRouter.openSkillShow(getContext(), serviceId, userId, TAG);
    }

    @Subscribe
    public void onEventMainThread(EventRecomment eventRecomment) {
        String recommendType = eventRecomment.type;
        // Events for other list types are ignored, so each instance refreshes only its own list.
        if (TextUtils.equals(listType, recommendType)) {
            mPtr.autoRefresh();
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    /**
     * skill type
     */
    @Subscribe
    public void onEventMainThread(EventSkillListType recommendType) {
        // Sort changes apply only to the follow list; other types return at once.
        if (!TextUtils.equals(listType, "3")) {
            return;
        }
        skillListType = recommendType.skillListType;
        presenter.setSortType(skillListType);
        mPtr.autoRefresh();
        mLayoutNetworkError.setVisibility(View.GONE);
    }

    /**
     * 显示推荐服务者
     */
    @Override
    public void showRecommendServicers(RespRecommendServicerList servicerList) {
        // The dialog and the flag update happen only for a non-empty list; otherwise the flag
        // stays true and the next empty follow refresh asks again.
        if (!CollectionUtils.isEmpty(servicerList.recommandList)) {
            //埋点标签
            EventTracker.onEvent(getActivity(), "Type_VoiceActor_RecommendedPeople");
            RecommendListDialog dialog = new RecommendListDialog();
            Bundle bundle = new Bundle();
            // The whole response goes to the dialog as a Serializable under the key
            // "recommend_servcie".
            bundle.putSerializable("recommend_servcie", servicerList);
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), "recomment");
            preferences.putBoolean("RECOMMEND_IS_FIRST", false);
        }
    }


}
