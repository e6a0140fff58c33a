/*
 * Shows the chat room list screen: a title bar, an optional banner, and a tab strip over a pager
 * with one ChatRoomFragment per room type, all inside a ScrollableLayout. The presenter loads the
 * list in initData and answers through showData, which rebuilds the ordered tab types and the
 * pages. EventBus events from other screens either hand over refreshed data with a selected type
 * and position, or ask for a reload. The sortedRoomTypes, fragments and tabTitles lists are kept
 * aligned by index, and initView must run before initData because it creates the bindings and
 * presenter used there.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.eventbus.EventChatRoomEmpty;
import com.elnedex.yuebaobao.eventbus.EventChatRoomRefresh;
import com.elnedex.yuebaobao.net.bean.resp.RespAllAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.presenter.order.ChatRoomListView;
import com.elnedex.yuebaobao.ui.adapter.FragmentTitlePagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.ChatRoomFragment;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.HomeTitleView;
import com.elnedex.yuebaobao.ui.view.home_view.BannerView;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollHelper;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayout;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatRoomTabFragment extends LazyBaseFragment implements ViewPager.OnPageChangeListener, ChatRoomListView {
    @Bind(R.id.layout_title)
    HomeTitleView mLayoutTitle;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.layout_tab)
    TabLayout mLayoutTab;
    @Bind(R.id.v_banner)
    BannerView mVBanner;
    @Bind(R.id.layout_banner)
    RatioRelativeLayout mLayoutBanner;
    @Bind(R.id.layout_scroll_root)
    ScrollableLayout mLayoutScrollRoot;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @Bind(R.id.layout_chat_room_head)
    LinearLayout mLayoutChatRoomHead;
    /**
     * Created only in the first-build branch of setupPages. Later rebuilds just notify it, so it
     * must exist before any refresh arrives with a non-empty selectedType.
     */
    private FragmentTitlePagerAdapter pagerAdapter;
    /**
     * Pages in tab order. After a rebuild, entry i matches sortedRoomTypes and tabTitles at i, and
     * onPageSelected casts entries to ScrollHelperCallback.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Tab types in display order: 关注 (999) at 0, 推荐 (0) at 1, then the server types that have at
     * least one room, in server order.
     */
    private List<RespChatRoomList.ChatRoomSortListBean> sortedRoomTypes = new ArrayList<>();
    private ChatRoomPresenter presenter;
    /**
     * Page index from the last refresh event. It stays 0 until one arrives and picks which
     * fragment drives the scroll helper.
     */
    private int selectedPosition;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Room type from the last refresh event. Empty means first build, "0" and "999" force a full
     * rebuild, and any other value refreshes or replaces the matching page.
     */
    private String selectedType;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_tab_chat_list, null, false);
    }

    @Override
    protected void initView(View view) {
        // Binding comes first because every later line uses bound views. This EventBus
        // registration pairs with unregister in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // The presenter reports back through this fragment's ChatRoomListView methods, so setView
        // must come before any load call.
        presenter = new ChatRoomPresenter();
        presenter.setView(this);

        // 35dp converted to pixels for the screen density is used as the stick height, e.g. 105px
        // at density 3.0.
        mLayoutScrollRoot.setStickHeight(ViewUtils.dipToPx(getActivity(), 35));
        mVBanner.setFragmentManager(getChildFragmentManager());
        // Back does nothing on this tab; only the extra action is handled.
        mLayoutTitle.setOnActionClickListener(new HomeTitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View view) {
            }

            @Override
            public void onExtraClick(View view) {
                openOrCreateRoom();
            }
        });

        // The extra action is shown only when the login's isService equals "1". Its label is 创建房间
        // without a roomId and 开启房间 with one, matching the first two branches of openOrCreateRoom.
        if (TextUtils.equals(AppSession.getLogin().isService, "1")) {
            // 判断是否有聊天室ID,设置聊天室列表下面的跳转状态
            mLayoutTitle.setExtraTextVisible(true);
            mLayoutTitle.setExtraImageVisible(true);
            if (TextUtils.isEmpty(AppSession.getLogin().roomId)) {
                mLayoutTitle.setExtraText("创建房间", null);
            } else {
                mLayoutTitle.setExtraText("开启房间", null);
            }
        } else {
            mLayoutTitle.setExtraTextVisible(false);
            mLayoutTitle.setExtraImageVisible(false);
        }
    }

    /**
     * Blocked while AppApplication.chatPresenter is set. Otherwise there are three cases: no roomId
     * goes to the create flow; a roomId that the current friendsHelper is not holding goes to
     * openApplyChatRoom; only a friendsHelper already in the user's own room opens that room
     * directly.
     */
    private void openOrCreateRoom() {
        if (AppApplication.chatPresenter != null) {
            ToastUtils.showToast("当前正在进行闪聊无法进入聊天室");
            return;
        }

        // 如果没有创建过聊天室
        if (TextUtils.isEmpty(AppSession.getLogin().roomId)) {
            EventTracker.track(getActivity(), "CreateRoomClick");
            ActivityRouter.openApplyChatRoomExplain(getActivity());
        } else if (AppApplication.friendsHelper == null || !TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, AppSession.getLogin().roomId)) {
            ActivityRouter.openApplyChatRoom(getActivity());
        } else {
            EventTracker.track(getActivity(), "OpenRoomClick");
            // The casts select the overload taking a Context and a list entity; null is passed as
            // the entity for the user's own room.
            ActivityRouter.openChatRoomChecked((Context) getActivity(), (RespChatRoomList.ChatRoomListEntity) null);
        }
    }

    @Override
    protected void initData() {
        // Both listeners are attached before the load starts, so the tabs and pages built by the
        // first showData already trigger them.
        mPager.addOnPageChangeListener(this);
        mLayoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab's indicator and text take getTabIndicatorColor's result, while
                // unselected text keeps send_gift_tab_text_color. A tab with no text falls back to
                // app_theme_color instead.
                CharSequence tabTitle = tab.getText();
                if (tabTitle != null) {
                    String title = tabTitle.toString();
                    int color = getTabIndicatorColor(title);
                    mLayoutTab.setSelectedTabIndicatorColor(color);
                    int colorDefault = getResources().getColor(R.color.send_gift_tab_text_color);
                    mLayoutTab.setTabTextColors(colorDefault, color);
                } else {
                    int colorDefault = getResources().getColor(R.color.app_theme_color);
                    mLayoutTab.setSelectedTabIndicatorColor(colorDefault);
                    int color = getResources().getColor(R.color.send_gift_tab_text_color);
                    mLayoutTab.setTabTextColors(color, colorDefault);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        presenter.loadChatRoomList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Unregistering here stops refresh events from reaching
        // this fragment once its views are gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmpty() {
        // Only reveals the empty view. Callers that also need the scroll root hidden do that
        // themselves, as the refresh event handler does.
        mRlEmpty.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        if (mRlEmpty.getVisibility() == View.VISIBLE) {
            mRlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getViewContext() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void showData(RespChatRoomList respChatRoomList) {
        // A null response is ignored, and the current pages stay in place.
        if (respChatRoomList != null) {

            // The head view is set before the list is checked, so even the empty case has it
            // attached.
            mLayoutScrollRoot.setHeadView(mLayoutChatRoomHead);
            if (!CollectionUtils.isEmpty(respChatRoomList.chatRoomList)) {
                mLayoutScrollRoot.setVisibility(View.VISIBLE);
                hideEmpty();
                setBanner(respChatRoomList.banner);

                // With no type or the 推荐 type, tab types are rebuilt from this response. For 999
                // or a category type, the previous sortedRoomTypes are reused and only the pages
                // change.
                if (TextUtils.equals(selectedType, "0") || TextUtils.isEmpty(selectedType)) {
                    buildSortedRoomTypes(respChatRoomList);
                    setupPages(respChatRoomList);
                } else {
                    setupPages(respChatRoomList);
                }
            } else {
                // An empty room list shows the empty view but leaves the scroll root's visibility
                // as it was.
                showEmpty();
            }
        }
    }

    /**
     * Needs non-null chatRoomSortList and chatRoomList. It also writes typeColor and typeName onto
     * each room entry whose type is known.
     */
    private void buildSortedRoomTypes(RespChatRoomList respChatRoomList) {
        sortedRoomTypes.clear();
        Map<String, RespChatRoomList.ChatRoomSortListBean> sortListBeanMap = new HashMap<>();
        for (int i = 0; i < respChatRoomList.chatRoomSortList.size(); i++) {
            RespChatRoomList.ChatRoomSortListBean sortListBean = respChatRoomList.chatRoomSortList.get(i);
            // Server order is kept as position i + 1. If two entries share a roomType, the later
            // one replaces the earlier one in the map.
            sortListBean.position = i + 1;
            sortListBeanMap.put(sortListBean.roomType, sortListBean);
        }
        // Only types with at least one room become tabs, each added once. Example: sort list [A,
        // B, C] gets positions 1, 2, 3; rooms of types C, A, C give [C, A]; sorting gives [A, C];
        // the final list is [关注, 推荐, A, C].
        for (int i = 0; i < respChatRoomList.chatRoomList.size(); i++) {
            RespChatRoomList.ChatRoomListEntity listEntity = respChatRoomList.chatRoomList.get(i);
            RespChatRoomList.ChatRoomSortListBean sortListBean = sortListBeanMap.get(listEntity.roomType);
            if (sortListBean != null) {
                listEntity.typeColor = sortListBean.typeColor;
                listEntity.typeName = sortListBean.typeName;
                if (!sortedRoomTypes.contains(sortListBean)) {
                    sortedRoomTypes.add(sortListBean);
                }
            }
        }

        // Sorts ascending by the positions assigned above, restoring server order after the room
        // order decided which types appear.
        Collections.sort(sortedRoomTypes, new Comparator<RespChatRoomList.ChatRoomSortListBean>() {
            @Override
            public int compare(RespChatRoomList.ChatRoomSortListBean o1, RespChatRoomList.ChatRoomSortListBean o2) {
                return comparePosition(o1, o2);
            }

            public int comparePosition(RespChatRoomList.ChatRoomSortListBean o1, RespChatRoomList.ChatRoomSortListBean o2) {
                return o1.position < o2.position ? -1 : 1;
            }
        });

        // The two fixed tabs are inserted after sorting, so they always lead the list. setupPages
        // opens on index 1, which is 推荐.
        RespChatRoomList.ChatRoomSortListBean headTab = new RespChatRoomList.ChatRoomSortListBean();
        headTab.roomType = "999";
        headTab.typeName = "关注";
        headTab.position = 0;
        sortedRoomTypes.add(0, headTab);

        RespChatRoomList.ChatRoomSortListBean recommendTab = new RespChatRoomList.ChatRoomSortListBean();
        recommendTab.roomType = "0";
        recommendTab.typeName = "推荐";
        recommendTab.position = 1;
        sortedRoomTypes.add(1, recommendTab);

        // Kept in a static field of the presenter, so the latest response is reachable outside
        // this fragment.
        ChatRoomPresenter.cachedRoomList = respChatRoomList;
    }

    private void setupPages(RespChatRoomList respChatRoomList) {
        // The room list is put into ObjectCache under CHAT_ROOM_LIST on every call, whichever
        // branch runs.
        ObjectCache.put("CHAT_ROOM_LIST", respChatRoomList.chatRoomList);
        // An empty selectedType means the first build. This is the only branch that creates
        // pagerAdapter and attaches it to the pager.
        if (TextUtils.isEmpty(selectedType)) {
            fragments.clear();
            for (int i = 0; i < sortedRoomTypes.size(); i++) {
                ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
                // Each page gets its index and room type as arguments and shares the scroll root.
                tabTitles.add(sortedRoomTypes.get(i).typeName);
                Bundle bundle = new Bundle();
                String currentRoomType = sortedRoomTypes.get(i).roomType;
                bundle.putInt("position", i);
                bundle.putString("CHAT_ROOM_TYPE", currentRoomType);
                chatRoomFragment.setArguments(bundle);
                chatRoomFragment.setScrollableLayout(mLayoutScrollRoot);
                fragments.add(chatRoomFragment);
            }

            // More than four tabs scroll horizontally; up to four are laid out fixed. With the two
            // fixed tabs, that means three or more server types give a scrollable strip, e.g. 5
            // tabs.
            if (sortedRoomTypes.size() > 4) {
                mLayoutTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                mLayoutTab.setTabMode(TabLayout.MODE_FIXED);
            }

            pagerAdapter = new FragmentTitlePagerAdapter(fragments, tabTitles, getChildFragmentManager(), getActivity());
            mPager.setAdapter(pagerAdapter);
            mLayoutTab.setupWithViewPager(mPager);
            // The offscreen limit equals the tab count, so every page stays created once built.
            mPager.setOffscreenPageLimit(sortedRoomTypes.size());
            // selectedPosition is still 0 here unless a refresh event set it, so the 关注 page
            // drives scrolling until a page change moves the callback.
            mLayoutScrollRoot.getHelper().setCallback((ScrollHelper.ScrollHelperCallback) fragments.get(selectedPosition));
            // The tab and the pager are both set to index 1, so the screen opens on 推荐. Selecting
            // the tab also runs the coloring listener for that title.
            TabLayout.Tab tabAt = mLayoutTab.getTabAt(1);
            if (tabAt != null) {
                tabAt.select();
            }
            mPager.setCurrentItem(1);
        } else {
            // The 推荐 and 关注 branches, and the not-found case below, rebuild every page from
            // sortedRoomTypes and notify the existing adapter. They depend on pagerAdapter from an
            // earlier first build.
            if (TextUtils.equals(selectedType, "0")) {
                fragments.clear();
                tabTitles.clear();
                for (int i = 0; i < sortedRoomTypes.size(); i++) {
                    ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
                    tabTitles.add(sortedRoomTypes.get(i).typeName);
                    Bundle bundle = new Bundle();
                    String currentRoomType = sortedRoomTypes.get(i).roomType;
                    bundle.putInt("position", i);
                    bundle.putString("CHAT_ROOM_TYPE", currentRoomType);
                    chatRoomFragment.setScrollableLayout(mLayoutScrollRoot);
                    chatRoomFragment.setArguments(bundle);
                    fragments.add(chatRoomFragment);
                }
                pagerAdapter.notifyDataSetChanged();
                if (sortedRoomTypes.size() > 4) {
                    mLayoutTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    mLayoutTab.setTabMode(TabLayout.MODE_FIXED);
                }
                // setupWithViewPager is called again so the tab strip rebuilds its tabs from the
                // adapter's current titles.
                mLayoutTab.setupWithViewPager(mPager);
                mPager.setOffscreenPageLimit(sortedRoomTypes.size());
                mLayoutScrollRoot.getHelper().setCallback((ScrollHelper.ScrollHelperCallback) fragments.get(selectedPosition));
            } else {
                // Same rebuild as for 推荐, keyed on the 关注 type. Unlike the not-found case, the
                // current page is not changed here.
                if (TextUtils.equals(selectedType, "999")) {
                    fragments.clear();
                    tabTitles.clear();
                    for (int i = 0; i < sortedRoomTypes.size(); i++) {
                        ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
                        tabTitles.add(sortedRoomTypes.get(i).typeName);
                        Bundle bundle = new Bundle();
                        String currentRoomType = sortedRoomTypes.get(i).roomType;
                        bundle.putInt("position", i);
                        bundle.putString("CHAT_ROOM_TYPE", currentRoomType);
                        chatRoomFragment.setScrollableLayout(mLayoutScrollRoot);
                        chatRoomFragment.setArguments(bundle);
                        fragments.add(chatRoomFragment);
                    }
                    pagerAdapter.notifyDataSetChanged();
                    if (sortedRoomTypes.size() > 4) {
                        mLayoutTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        mLayoutTab.setTabMode(TabLayout.MODE_FIXED);
                    }
                    mLayoutTab.setupWithViewPager(mPager);
                    mPager.setOffscreenPageLimit(sortedRoomTypes.size());
                    mLayoutScrollRoot.getHelper().setCallback((ScrollHelper.ScrollHelperCallback) fragments.get(selectedPosition));
                } else {
                    // 当前Tab类型是否在tabs里
                    boolean isInTab = false;
                    for (RespChatRoomList.ChatRoomSortListBean chatRoomSortListBean : sortedRoomTypes) {
                        if (TextUtils.equals(chatRoomSortListBean.roomType, selectedType)) {
                            isInTab = true;
                            break;
                        }
                    }
                    // A category that is already a tab keeps its fragment. Only the page at
                    // selectedPosition is refreshed with the event's type and position, so
                    // selectedPosition must index that page.
                    if (isInTab) {
                        Bundle bundle = new Bundle();
                        bundle.putString("CHAT_ROOM_TYPE", selectedType);
                        bundle.putInt("position", selectedPosition);
                        ((ChatRoomFragment) fragments.get(selectedPosition)).refreshData(bundle);
                        ((ChatRoomFragment) fragments.get(selectedPosition)).setScrollableLayout(mLayoutScrollRoot);
                        mLayoutScrollRoot.getHelper().setCallback((ScrollHelper.ScrollHelperCallback) fragments.get(selectedPosition));
                    } else {
                        // The event's type is no longer among the tabs. All pages are rebuilt and
                        // the pager returns to index 0, the 关注 page.
                        fragments.clear();
                        tabTitles.clear();
                        for (int i = 0; i < sortedRoomTypes.size(); i++) {
                            ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
                            tabTitles.add(sortedRoomTypes.get(i).typeName);
                            Bundle bundle = new Bundle();
                            String currentRoomType = sortedRoomTypes.get(i).roomType;
                            bundle.putInt("position", i);
                            bundle.putString("CHAT_ROOM_TYPE", currentRoomType);
                            chatRoomFragment.setScrollableLayout(mLayoutScrollRoot);
                            chatRoomFragment.setArguments(bundle);
                            fragments.add(chatRoomFragment);
                        }
                        pagerAdapter.notifyDataSetChanged();
                        if (sortedRoomTypes.size() > 4) {
                            mLayoutTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                        } else {
                            mLayoutTab.setTabMode(TabLayout.MODE_FIXED);
                        }
                        mLayoutTab.setupWithViewPager(mPager);
                        mPager.setOffscreenPageLimit(sortedRoomTypes.size());
                        mLayoutScrollRoot.getHelper().setCallback((ScrollHelper.ScrollHelperCallback) fragments.get(selectedPosition));
                        mPager.setCurrentItem(0);
                    }
                }
            }
        }
    }

    /**
     * No thread mode is given, so this runs on the thread that posts the event. It touches views,
     * so posters must be on the main thread.
     */
    @Subscribe
    public void onEventMainThread(EventChatRoomRefresh eventChatRoomRefresh) {
        // Reset first so that a null event leaves selectedType empty, the first-build state.
        selectedType = "";
        if (eventChatRoomRefresh != null) {
            selectedType = eventChatRoomRefresh.type;
            selectedPosition = eventChatRoomRefresh.position;
            // Unlike showData, tab types are rebuilt from the event's data for every type. The
            // event's data must be non-null.
            buildSortedRoomTypes(eventChatRoomRefresh.data);
            setBanner(eventChatRoomRefresh.data.banner);
            // && binds tighter than ||. Pages are shown for any category type even with no rooms,
            // but for 0 or 999 only when rooms exist. Example: type "5" with an empty list still
            // calls setupPages, while type "0" with an empty list shows the empty view and hides
            // the scroll root.
            if (!TextUtils.equals(selectedType, "0") &&
                    !TextUtils.equals(selectedType, "999") ||
                    !CollectionUtils.isEmpty(eventChatRoomRefresh.data.chatRoomList)) {
                mLayoutScrollRoot.setVisibility(View.VISIBLE);
                hideEmpty();
                setupPages(eventChatRoomRefresh.data);
            } else {
                mRlEmpty.setVisibility(View.VISIBLE);
                mLayoutScrollRoot.setVisibility(View.GONE);
            }
        }
    }

    private void setBanner(List<RespHomeTab.BannerBean> bannerBeanList) {
        // A null or empty list hides the whole banner container; otherwise the data is set before
        // the container is shown.
        if (CollectionUtils.isEmpty(bannerBeanList)) {
            mLayoutBanner.setVisibility(View.GONE);
        } else {
            mVBanner.setData(bannerBeanList, "2");
            mLayoutBanner.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEventMainThread(EventChatRoomEmpty eventChatRoomEmpty) {
        // Returns to 推荐. Setting selectedType to "0" makes the next showData rebuild types and
        // pages, and the pager moves to index 1 before the reload answers.
        if (eventChatRoomEmpty != null) {
            selectedType = "0";
            mPager.setCurrentItem(1);
            presenter.loadChatRoomList();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The scroll helper follows the visible page. Every page must implement
        // ScrollHelperCallback or this cast throws ClassCastException.
        mLayoutScrollRoot.getHelper().setCallback((ScrollHelper.ScrollHelperCallback) fragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showAttention(RespAttention respAttention, int position) {

    }

    @Override
    public void showAllAttention(RespAllAttention respAllAttention, int position) {

    }

    @OnClick(R.id.btn_network_refresh)
    public void onViewClicked(View view) {
        // Only the refresh button is bound here. It reloads the list through the presenter, which
        // answers through this view's methods.
        switch (view.getId()) {
            case R.id.btn_network_refresh:
                presenter.loadChatRoomList();
                break;
        }
    }

    /**
     * Maps a tab title to its color and logs a tracking event as a side effect, so every tab
     * selection records one event. 推荐 logs ChatRoom_List_99999, 关注 logs ChatRoom_List_999, and a
     * category logs its roomType.
     */
    private int getTabIndicatorColor(String title) {
        if (TextUtils.equals(title, "推荐")) {
            EventTracker.track(getActivity(), String.format(Locale.CHINA,"ChatRoom_List_%s", "99999"));
            return getResources().getColor(R.color.app_theme_color);
        } else if (TextUtils.equals(title, "关注")) {
            EventTracker.track(getActivity(), String.format(Locale.CHINA,"ChatRoom_List_%s", "999"));
            return getResources().getColor(R.color.chat_room_title_attention);
        } else {
            // Categories are matched by typeName, so the first type with that name wins.
            for (RespChatRoomList.ChatRoomSortListBean chatRoomSortListBean : sortedRoomTypes) {
                if (TextUtils.equals(chatRoomSortListBean.typeName, title)) {
                    EventTracker.track(getActivity(), String.format(Locale.CHINA,"ChatRoom_List_%s", chatRoomSortListBean.roomType));
                    // typeColor is a signed decimal ARGB int, printed as hex padded to at least six digits.
                    // For example, "-65536" gives "#ffff0000" (opaque red) and "255" gives "#0000ff".
                    return Color.parseColor(String.format("#%06x", Integer.valueOf(chatRoomSortListBean.typeColor)));
                }
            }
        }
        // A title that matches no type falls back to app_theme_color and logs nothing.
        return getResources().getColor(R.color.app_theme_color);
    }
}
