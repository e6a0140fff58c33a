/*
 * Shows the signed-in user's current points in a header, above a two-page pager of points records:
 * earned points first, then used points. initView wires the title bar's back and rules actions,
 * and initData fills the score text and builds the pager. The fragments list is shared state: its
 * index matches the pager position. Each time a page is selected, the matching fragment becomes
 * the callback of the ScrollableLayout's helper, so the sticky-header scrolling follows the
 * visible page.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.fragment.user.MineGetIntergralFragment;
import com.elnedex.yuebaobao.ui.fragment.user.MineUseIntergralFragment;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollHelper;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayout;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分页
 */
public class IntegralListActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.tv_current_score)
    RichTextView mTvCurrentScore;
    @Bind(R.id.layout_scroll_root)
    ScrollableLayout mLayoutScrollRoot;
    @Bind(R.id.layout_profile_header)
    LinearLayout mLayoutProfileHeader;
    /**
     * Index 0 holds the earned-points fragment and index 1 the used-points fragment. Both are cast
     * to ScrollHelper.ScrollHelperCallback, so any fragment added here must implement that
     * interface or the cast throws.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /****** [公共方法区] ******/
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_integralist);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

                // Logs the tap before opening the points rules web page, with the app name passed
                // as the name query value and a fixed page title.
                EventTracker.trackEvent(activity, "Me_MyPoints_IntegralRule");
                // 规则
                ActivityRouter.openHtmlWebView(activity, "http://web.app.example/agreementAdaption/score?name=" + getString(R.string.app_name), "积分规则");
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        // 当前积分
        String score = String.valueOf(AppSession.getLogin().score);
        // The score and its label are split by a newline. For example, score 120 gives
        // "120\n当前积分", and the span call below then enlarges only characters 0 to 3, the digits.
        String currentScore = score + "\n当前积分";
        mTvCurrentScore.setText(currentScore);
        // 将积分变大
        mTvCurrentScore.setSpanTextSize(0, score.length(), 30);

        //设置高度
        mLayoutScrollRoot.setStickHeight(ViewUtils.dipToPx(activity, 50));
        mLayoutScrollRoot.setHeadView(mLayoutProfileHeader);

        fragments.add(new MineGetIntergralFragment());
        fragments.add(new MineUseIntergralFragment());
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter<>(
                getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);
        mIndicator.setIndicatorView(mLayoutIndicatorTab);
        // The indicator drives the pager and starts on page 0, the earned-points list.
        mIndicator.setViewPager(mPager, 0);
        // The listener is registered on the indicator, so page changes reach onPageSelected
        // through it.
        mIndicator.setOnPageChangeListener(this);
        // Page 0's fragment is set as the callback here so the scroll helper has one before any
        // page change happens.
        mLayoutScrollRoot.getHelper().setCallback((ScrollHelper.ScrollHelperCallback) fragments.get(0));
    }

    /****** [listener区] ******/

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Nothing to do

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is the earned-points page; any other position is tracked as the used-points
        // page.
        if (position == 0) {

            //获积分
            EventTracker.trackEvent(activity, "Me_MyPoints_IntegralRecord_GainIntegral");
        } else {
            EventTracker.trackEvent(activity, "Me_MyPoints_IntegralRecord_UseIntegral");
            //使用积分
        }
        // The callback moves to the newly visible fragment so header scrolling tracks that list
        // and not the one now hidden.
        mLayoutScrollRoot.getHelper().setCallback((ScrollHelper.ScrollHelperCallback) fragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Nothing to do

    }
}
