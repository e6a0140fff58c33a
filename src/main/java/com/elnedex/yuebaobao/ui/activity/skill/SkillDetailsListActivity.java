/*
 * Shows one service's providers as three paged list fragments under an underline tab indicator.
 * initData reads serviceId and serviceName from the intent and gives each fragment its own type
 * argument. The pager then opens on the middle page. The title's extra action loads price filters
 * through the presenter, caches the response and shows a filter popup; a selection opens the
 * search-result screen. On the third page a list-type popup lets the user pick a ranking type,
 * which is posted on EventBus for subscribers.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.eventbus.EventSkillListType;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServicePrice;
import com.elnedex.yuebaobao.presenter.ServicePricePresenter;
import com.elnedex.yuebaobao.presenter.order.FilterServicePriceView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.SkillDetailsListFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.ui.widget.pop.SkilListlTypeMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.SkillFilterMenuPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SkillDetailsListActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnLayoutChangeListener, FilterServicePriceView, SkilListlTypeMenuPopWindow.OnTypeSelectedListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.tv_all_list)
    TextView mTvAllList;
    @Bind(R.id.iv_list_type)
    ImageView mIvListType;
    @Bind(R.id.ll_all_hot)
    LinearLayout mLlAllHot;
    private ServicePricePresenter presenter;

    private BaseFragmentPagerAdapter<SkillDetailsListFragment> pagerAdapter;
    private List<SkillDetailsListFragment> fragments = new ArrayList<>();
    private String serviceId;
    private String serviceName;
    private RespFilterServicePrice filterPrice;
    /**
     * Current ranking type code, passed to the type popup as the current selection. It changes
     * only when onTypeSelected receives a non-empty value.
     */
    private String listType = "1";
    /**
     * Written only by onPageSelected and read by onViewClicked, which uses it to decide whether
     * the list-type popup may open.
     */
    private int currentPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_skill_details_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                // After the first non-null response is cached, later clicks reuse it without
                // another request. If serviceId is empty and nothing is cached, the click does
                // nothing.
                if (filterPrice != null) {
                    showFilterMenu(filterPrice);
                } else {
                    if (!TextUtils.isEmpty(serviceId)) {
                        // The result arrives in showData, which both caches it and opens the menu.
                        presenter.loadServicePrice(serviceId);
                    }
                }
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });

        presenter = new ServicePricePresenter();
        presenter.setView(this);

        mIvListType.setImageResource(R.mipmap.ic_skill_list_open);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        serviceId = intent.getStringExtra("serviceId");
        serviceName = intent.getStringExtra("serviceName");
        mLayoutTitle.setTitleText(serviceName);

        // The event name is built by substitution; for example, serviceId "12" yields "Type_12".
        EventTracker.trackEvent(activity, "Type_${serviceId}".replace("${serviceId}", serviceId));

        fragments.clear();

        // Builds three pages with the position-to-type mapping 0→"2", 1→"1", 2→"3". Each fragment
        // gets its own Bundle carrying the service id and name.
        for (int i = 0; i < 3; i++) {
            SkillDetailsListFragment fragment = new SkillDetailsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("serviceId", serviceId);
            bundle.putString("serviceName", serviceName);
            switch (i) {
                case 0:
                    bundle.putString("type", "2");
                    break;
                case 1:
                    bundle.putString("type", "1");
                    break;
                case 2:
                    bundle.putString("type", "3");
                    break;
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        pagerAdapter = new BaseFragmentPagerAdapter<>(getSupportFragmentManager(), fragments);
        // A limit of 5 is larger than the three pages, so the pager keeps all fragments alive and
        // none reload when the user swipes between tabs.
        mPager.setOffscreenPageLimit(5);
        mPager.setAdapter(pagerAdapter);
        mIndicator.setIndicatorView(mLayoutIndicatorTab);
        // Starts on page 1, the fragment with type "1". currentPage is set only by onPageSelected.
        mIndicator.setViewPager(mPager, 1);
        // Page changes are delivered through the indicator, so onPageSelected sees them here
        // rather than through the pager directly.
        mIndicator.setOnPageChangeListener(this);
    }

    /**
     * Moves the indicator and pager to the given page index, which must be 0 to 2 for the three
     * fragments built in initData.
     */
    public void setCurrentPage(int currentPage) {
        mIndicator.setViewPager(mPager, currentPage);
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
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showData(RespFilterServicePrice resp) {
        // A null response is ignored and filterPrice stays null, so the next extra click requests
        // the prices again.
        if (resp != null) {
            filterPrice = resp;
            showFilterMenu(resp);
        }
    }

    /**
     * 分类刷选
     *
     * @param resp
     */
    private void showFilterMenu(final RespFilterServicePrice resp) {
        // A new popup is built on every call, so no selection state is carried from one showing to
        // the next.
        final SkillFilterMenuPopWindow filterMenu = new SkillFilterMenuPopWindow(activity, serviceId, resp);
        // Alpha 0 makes the popup's background drawable fully transparent.
        filterMenu.getBackground().setAlpha(0);
        filterMenu.setListener(new SkillFilterMenuPopWindow.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(int sex, int level, String price) {
                // The popup is dismissed before navigating, so it does not stay open over the
                // activity being left.
                filterMenu.dismiss();
                ActivityRouter.openSkillSearchResult(activity, serviceId, sex, level, price, serviceName);
            }
        });

        // Below API 24 the menu drops down under the title view. From 24 on, it is placed at an
        // absolute y equal to title height plus status bar height; for example, 48 + 24 puts its
        // top at 72 px.
        if (Build.VERSION.SDK_INT < 24) {
            filterMenu.showAsDropDown(mLayoutTitle);
        } else {
            filterMenu.showAtLocation(mLayoutTitle, Gravity.NO_GRAVITY, 0, mLayoutTitle.getHeight() + ViewUtils.getStatusBarHeight(activity));
        }

        // The selection event is tracked each time the menu is shown, with the service id as its
        // category.
        Map<String, String> map = new HashMap<>();
        map.put("category", serviceId);
        EventTracker.trackEvent(activity, "Index_Category_selection", map);
    }

    @OnClick({R.id.ll_all_hot, R.id.iv_list_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all_hot:
            case R.id.iv_list_type:
                // The popup opens only on page 2. From any other page the first click just
                // switches to page 2, so a second click is needed to open it. The icon changes to
                // the closed arrow while the popup is showing.
                if (currentPage == 2) {
                    mIvListType.setImageResource(R.mipmap.ic_skill_list_close);
                    SkilListlTypeMenuPopWindow menuPopWindow = new SkilListlTypeMenuPopWindow(activity, listType);
                    menuPopWindow.getBackground().setAlpha(0);
                    menuPopWindow.setListener(this);
                    if (Build.VERSION.SDK_INT < 24) {
                        menuPopWindow.showAsDropDown(mLayoutTitle);
                    } else {
                        menuPopWindow.showAtLocation(mLayoutTitle, Gravity.NO_GRAVITY, 0, mLayoutTitle.getHeight() + ViewUtils.getStatusBarHeight(activity));
                    }
                } else {
                    mIndicator.setCurrentItem(2);
                }
                break;
        }
    }

    @Override
    public void onTypeSelected(String listType) {
        // The icon returns to the open arrow on every callback, but the type and label change only
        // for a non-empty value.
        mIvListType.setImageResource(R.mipmap.ic_skill_list_open);
        if (!TextUtils.isEmpty(listType)) {
            this.listType = listType;
            // The label defaults to the total list. The codes map as "1" total, "2" monthly and
            // "3" weekly, matching their tracking events. Any other non-empty code keeps the total
            // label but is still stored and posted.
            String type = "总榜";
            if (TextUtils.equals(listType, "1")) {
                EventTracker.trackEvent(activity, "ListClick_TotalListClick");
                type = "总榜";
            } else if (TextUtils.equals(listType, "2")) {
                EventTracker.trackEvent(activity, "ListClick_MonthListClick");
                type = "月榜";
            } else if (TextUtils.equals(listType, "3")) {
                EventTracker.trackEvent(activity, "ListClick_WeekListClick");
                type = "周榜";
            }
            mTvAllList.setText(type);
            EventSkillListType event = new EventSkillListType();
            event.skillListType = listType;
            // Fragments or other subscribers registered on the default bus receive the new type.
            // The activity keeps no reference to them.
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op
    }

    @Override
    public void onPageSelected(int position) {
        // Recorded so onViewClicked knows whether the ranking page is the one showing.
        currentPage = position;
        if (position == 2) {
            EventTracker.trackEvent(activity, "ListClick");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no-op
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }
}
