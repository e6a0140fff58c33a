/*
 * Builds the home tab from one RespHomeTab response spread over a banner, a skill grid, an order
 * ticker, a rank strip and per-skill provider rows. initData asks the presenter for the cached
 * response first; the presenter answers through showPagedData and later resetTabs, which starts
 * the network request whose result comes back through showPagedData again. The city is read from
 * SharedPrefs and compared again in onVisible, so picking a new city on the city list reloads on
 * return. Swipe-to-refresh uses the same loadHomeTab, and every end-of-request callback stops the
 * spinner.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.HomeTabPresenter;
import com.elnedex.yuebaobao.presenter.order.HomeTabView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.HomeSkillCategoryAdapter;
import com.elnedex.yuebaobao.ui.adapter.HomeSkillListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.AutoVerticalScrollTextView;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.ui.view.home_view.BannerView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 Tab：banner、技能入口、下单滚动条、土豪榜、各技能的推荐服务者
 */
public class HomeTabFragment extends LazyBaseFragment implements HomeTabView {

    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.layout_refresh)
    SwipeRefreshLayout mLayoutRefresh;
    @Bind(R.id.v_banner)
    BannerView mVBanner;
    @Bind(R.id.gv_skill_category)
    ScrollGridView mGvSkillCategory;
    @Bind(R.id.tv_order_ticker)
    AutoVerticalScrollTextView mTvOrderTicker;
    @Bind(R.id.layout_rank)
    LinearLayout mLayoutRank;
    @Bind(R.id.layout_service_list)
    LinearLayout mLayoutServiceList;

    private HomeTabPresenter presenter;
    /**
     * Shared by reference with skillAdapter and the grid click handler, so it is cleared and
     * refilled in place rather than replaced.
     */
    private final List<RespHomeTab.BtnListEntity> skillButtons = new ArrayList<>();
    private HomeSkillCategoryAdapter skillAdapter;
    /**
     * The city this tab last loaded for; an empty value is displayed with the all-cities label and
     * sent to the presenter unchanged.
     */
    private String city;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_tab_home, null, false);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // BannerView receives the child fragment manager here, before showPagedData ever gives it
        // data.
        mVBanner.setFragmentManager(getChildFragmentManager());
        skillAdapter = new HomeSkillCategoryAdapter(getActivity(), skillButtons);
        mGvSkillCategory.setAdapter(skillAdapter);
        mGvSkillCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                RespHomeTab.BtnListEntity button = skillButtons.get(position);
                ActivityRouter.openSkillDetails(getActivity(), button.serviceId, button.serviceName);
            }
        });
        mTvOrderTicker.setMode(1);
        // The ticker waits 3000 ms between scrolls.
        mTvOrderTicker.setDelayTime(3000);
        mLayoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh takes the same path as a city change, so it always queries with
                // the current city.
                loadHomeTab();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new HomeTabPresenter();
        presenter.setView(this);
        // Read before any request so the cached display and the later network load use the same
        // city; a missing key yields an empty string.
        city = SharedPrefs.getInstance(getActivity()).getString("city", "");
        showCity();
        // 先显示缓存的首页，resetTabs 时再请求最新数据
        presenter.loadCachedHomeTab();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // 在城市列表换了城市后回来，按新城市刷新
        String selectedCity = SharedPrefs.getInstance(getActivity()).getString("city", "");
        // The presenter null check skips onVisible calls that arrive before initData; the compare
        // is by value, so a stored city A against a field value B reloads, while two equal strings
        // do nothing.
        if (presenter != null && !TextUtils.equals(selectedCity, city)) {
            city = selectedCity;
            showCity();
            loadHomeTab();
        }
    }

    private void showCity() {
        mTvCity.setText(TextUtils.isEmpty(city) ? "全部" : city);
    }

    private void loadHomeTab() {
        // Shows the spinner for loads not started by a pull too, such as resetTabs or a city
        // change; the presenter's end callbacks clear it.
        mLayoutRefresh.setRefreshing(true);
        presenter.loadHomeTab(city, "", "");
    }

    @OnClick({R.id.tv_city, R.id.iv_search, R.id.layout_rank})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                ActivityRouter.openCityList(getActivity(), city);
                break;
            case R.id.iv_search:
                ActivityRouter.openHomeSearch(getActivity());
                break;
            case R.id.layout_rank:
                ActivityRouter.openTenTopList(getActivity());
                break;
        }
    }

    @Override
    public void showPagedData(RespHomeTab data, boolean isFirstPage) {
        // A null response leaves every section as it was.
        if (data == null) {
            return;
        }
        if (data.banner != null) {
            // Without a banner list in the response the banner keeps its previous content.
            mVBanner.setData(data.banner, "1");
        }
        // Clearing, refilling and then notifying keeps grid positions matching the indexes the
        // click handler reads from skillButtons.
        skillButtons.clear();
        if (data.btnList != null) {
            skillButtons.addAll(data.btnList);
        }
        skillAdapter.notifyDataSetChanged();
        showOrderTicker(data.orderList);
        showRank(data.rankListEx);
        showServiceLists(data.serviceList);
    }

    private void showOrderTicker(List<RespHomeTab.OrderListBean> orders) {
        if (CollectionUtils.isEmpty(orders)) {
            mTvOrderTicker.setVisibility(View.GONE);
            return;
        }
        List<String> texts = new ArrayList<>();
        for (RespHomeTab.OrderListBean order : orders) {
            texts.add(order.nickName + " 刚刚预约了 " + order.serviceName);
        }
        mTvOrderTicker.setVisibility(View.VISIBLE);
        // Stops any running animation before swapping in new texts; texts.get(0) below is safe
        // because an empty list returned early.
        mTvOrderTicker.clearAnimation();
        mTvOrderTicker.setTextData(texts);
        mTvOrderTicker.setText(texts.get(0));
        mTvOrderTicker.scrollToNext();
    }

    private void showRank(List<RespHomeTab.RankListExEntity> ranks) {
        // Avatars are rebuilt on each response, so removing the old ones first keeps a refresh
        // from duplicating them.
        mLayoutRank.removeAllViews();
        mLayoutRank.setVisibility(CollectionUtils.isEmpty(ranks) ? View.GONE : View.VISIBLE);
        if (CollectionUtils.isEmpty(ranks)) {
            return;
        }
        // Avatars are 36dp squares with a right gap of a quarter of that; for example 108 px at 3x
        // density gives a 27 px margin.
        int size = ViewUtils.dipToPx(getActivity(), 36);
        for (RespHomeTab.RankListExEntity rank : ranks) {
            ImageView avatar = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = size / 4;
            imageLoader2.displayImage(ImageUrlUtils.getHeadUrl(rank.headImg, ImageSize.SIZE_100), avatar, ImageOptions.avatarOptions());
            // The nickname is kept only as the content description; no text label is added.
            avatar.setContentDescription(rank.nickName);
            mLayoutRank.addView(avatar, lp);
        }
    }

    /**
     * 每个技能一段：标题、"更多"和横向的服务者列表
     */
    private void showServiceLists(List<RespHomeTab.ServiceListEntityX> services) {
        // Sections are rebuilt per response; a null list leaves the container empty, and an empty
        // list does the same through the loop.
        mLayoutServiceList.removeAllViews();
        if (services == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (final RespHomeTab.ServiceListEntityX service : services) {
            // Inflated against the container for its layout params but attached only after the
            // section is fully set up.
            View section = inflater.inflate(R.layout.item_home_service_section, mLayoutServiceList, false);
            ((TextView) section.findViewById(R.id.tv_service_name)).setText(service.serviceName);
            section.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openSkillDetails(getActivity(), service.serviceId, service.serviceName);
                }
            });
            RecyclerView rvService = (RecyclerView) section.findViewById(R.id.rv_service);
            rvService.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // A null inner list becomes an empty one, so the adapter and the click lookup always
            // share one non-null list.
            final List<RespHomeTab.ServiceListEntityX.ServiceListEntity> providers =
                    service.serviceList == null ? new ArrayList<RespHomeTab.ServiceListEntityX.ServiceListEntity>() : service.serviceList;
            HomeSkillListAdapter adapter = new HomeSkillListAdapter(getActivity(), providers);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int realIndex, int itemViewType) {
                    // realIndex indexes the same providers list the adapter was built with.
                    ActivityRouter.openSkillShow(getActivity(), service.serviceId, providers.get(realIndex).userId, "home");
                }
            });
            rvService.setAdapter(adapter);
            mLayoutServiceList.addView(section);
        }
    }

    /**
     * 缓存显示完后请求最新首页
     */
    @Override
    public void resetTabs() {
        loadHomeTab();
    }

    /**
     * HomeTabPresenter calls showLoading when a request ends, whatever its outcome.
     */
    @Override
    public void showLoading() {
        mLayoutRefresh.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        mLayoutRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreEnd() {
        // showPagedData ignores isFirstPage, so a load-more end here also just stops the spinner.
        mLayoutRefresh.setRefreshing(false);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view tree is destroyed.
        ButterKnife.unbind(this);
    }
}
