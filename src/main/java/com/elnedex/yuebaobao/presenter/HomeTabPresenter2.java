/*
 * Builds the fixed set of five home-screen tabs and fetches the recommendation config for a
 * HomeRecommendView. initTabs creates new fragment instances in the order home, chat room,
 * discover, message and mine, marks index 0 as selected, stores the list and pushes it to the
 * view. loadRecommendConfig does not depend on the tabs and forwards the server response together
 * with the caller's forceShow flag.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.model.HomeTabViewEntity;
import com.elnedex.yuebaobao.net.api.RecommendConfigApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendConfig;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.HomeRecommendView;
import com.elnedex.yuebaobao.ui.fragment.tab.ChatRoomTabFragment;
import com.elnedex.yuebaobao.ui.fragment.tab.HomeTabFragment;
import com.elnedex.yuebaobao.ui.fragment.tab.MessageTabFragment;
import com.elnedex.yuebaobao.ui.fragment.tab.MineTabFragment;
import com.elnedex.yuebaobao.ui.fragment.tab.NewDiscoverTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：首页Tab Presenter
 * <br>
 */
public class HomeTabPresenter2 implements BasePresenter<HomeRecommendView> {
    private HomeRecommendView view;
    /**
     * Holds the list most recently built by buildTabs; each build replaces it with new fragment
     * instances.
     */
    private List<HomeTabViewEntity> tabs;

    public void setView(HomeRecommendView view) {
        this.view = view;
    }

    @Override
    public void onResume() {

    }

    /**
     * Each call creates new fragment objects, so calling it again gives the view a different list
     * rather than the same tabs.
     */
    public void initTabs() {
        buildTabs();
    }

    @Override
    public void onPause() {

    }

    private void buildTabs() {
        List<HomeTabViewEntity> entities = new ArrayList<>();
        // 首页
        HomeTabViewEntity entity = new HomeTabViewEntity();
        entity.setTabFragment(new HomeTabFragment());
        // Tab indexes run from 0 to 4 in insertion order, so a tab's index equals its position in
        // the list; only this first entry starts selected.
        entity.setTabIndex(0);
        entity.setTabSelected(true);
        entities.add(entity);
        // 聊天室
        HomeTabViewEntity entity5 = new HomeTabViewEntity();
        entity5.setTabFragment(new ChatRoomTabFragment());
        entity5.setTabIndex(1);
        entity5.setTabSelected(false);
        entities.add(entity5);
        // 发现
        HomeTabViewEntity entity2 = new HomeTabViewEntity();
        entity2.setTabFragment(new NewDiscoverTabFragment());
        entity2.setTabIndex(2);
        entity2.setTabSelected(false);
        entities.add(entity2);
        // 消息
        HomeTabViewEntity entity3 = new HomeTabViewEntity();
        entity3.setTabFragment(new MessageTabFragment());
        entity3.setTabIndex(3);
        entity3.setTabSelected(false);
        entities.add(entity3);
        // 我的
        HomeTabViewEntity entity4 = new HomeTabViewEntity();
        entity4.setTabFragment(new MineTabFragment());
        entity4.setTabIndex(4);
        entity4.setTabSelected(false);
        entities.add(entity4);

        this.tabs = entities;
        view.showData(entities);
    }

    /**
     * 获取推荐的配置信息列表
     */
    public void loadRecommendConfig(final boolean forceShow) {
        // The request is fetched on io and delivered on the main thread; failures and errors are
        // dropped, so the view is called only on success.
        RecommendConfigApi.getRecommendConfig().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespRecommendConfig>() {
            @Override
            public void onResult(RespRecommendConfig entity) {
                view.showRecommendConfig(entity, forceShow);
            }

            @Override
            public void onFailure(int code, String msg, Object result) {

            }

            @Override
            public void showError(String errMsg) {

            }
        });
    }

}
