/*
 * Shows a two-page pager of gift lists, with the RedGiftFragment first and the
 * IntegralGiftFragment second, under a tab strip with an underline indicator. initView binds the
 * views, sets up the title bar and tab labels, builds the fragment list in that fixed order and
 * hands it to the pager adapter, then ties the indicator to the pager. Page changes reach
 * onPageSelected through the listener registered on the indicator, and each selected page logs its
 * own tracking event.
 */
package com.elnedex.yuebaobao.ui.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.fragment.redpacket.IntegralGiftFragment;
import com.elnedex.yuebaobao.ui.fragment.redpacket.RedGiftFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class OtherProfileRedEnvelopeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.tv_title_one)
    TextView mTvTitleOne;
    @Bind(R.id.v_line)
    View mVLine;
    @Bind(R.id.tv_title_two)
    TextView mTvTitleTwo;
    @Bind(R.id.tv_title_three)
    TextView mTvTitleThree;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;

    /**
     * Holds the pages in display order; onPageSelected relies on index 0 being the red gift page
     * and any other index being the integral gift page.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_other_profile_red_envelope);
    }

    @Override
    protected void initView() {
        // Binding has to run before any @Bind field below is touched, or those fields are still
        // null.
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        mLayoutTitle.setExtraImageVisible(false);
        mTvTitleOne.setText("钻石礼物");
        mTvTitleTwo.setText("积分礼物");
        // Only the first two tab views get labels here; the third title view keeps whatever the
        // layout gives it.
        mVLine.setVisibility(View.GONE);

        RedGiftFragment redGiftFragment = new RedGiftFragment();
        fragments.add(redGiftFragment);
        IntegralGiftFragment integralGiftFragment = new IntegralGiftFragment();
        fragments.add(integralGiftFragment);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);

        // The indicator is given the tab layout first and then the pager, starting on page 0.
        mIndicator.setIndicatorView(mLayoutIndicatorTab);
        mIndicator.setViewPager(mPager, 0);
        // This activity's page callbacks are registered on the indicator rather than directly on
        // mPager.
        mIndicator.setOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 maps to the red gift event, and every other position (with two pages, only 1)
        // maps to the integral gift event.
        if (position == 0) {
            EventTracker.onEvent(activity, "Babydata_Gift_Red packet");
        } else {
            EventTracker.onEvent(activity, "Babydata_Gift_IntegralGift");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
