/*
 * Shows a two-page score center, with a sign page and a mission page, in a ViewPager under an
 * underline indicator. onCreate sets the layout; initView binds the views and makes the back arrow
 * close the page. initData builds the fragment list, attaches the adapter and the indicator, and
 * opens at the page given by the "position" intent extra. Page selections reach this activity
 * through the indicator, and each selection logs a tracking event. Tapping the record text logs an
 * event and opens the integral list.
 */
package com.elnedex.yuebaobao.ui.activity.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SignTaskAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.fragment.discover.ScoreMissionFragment;
import com.elnedex.yuebaobao.ui.fragment.discover.ScoreSignFragment;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class ScoreCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.tv_score_record)
    TextView mTvScoreRecord;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.tv_title_one)
    TextView mTvTitleOne;
    @Bind(R.id.tv_title_two)
    TextView mTvTitleTwo;
    @Bind(R.id.v_line)
    View mVLine;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;
    /**
     * List order defines page indexes: 0 is the sign fragment and 1 the mission fragment. The
     * "position" extra and onPageSelected both rely on this order.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private SignTaskAdapter pagerAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        // Views are not bound here; that happens in initView.
        setContentView(R.layout.activity_score_center);
    }

    @Override
    protected void initView() {
        // This must run before any bound field is used, because those fields stay null until it
        // does.
        ButterKnife.bind(this);
        mIvBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        //新建Fragment
        fragments.add(new ScoreSignFragment());
        fragments.add(new ScoreMissionFragment());

        // The caller picks the starting page: 1 opens the mission page, and a missing extra falls
        // back to 0, the sign page.
        int position = getIntent().getIntExtra("position", 0);
        pagerAdapter = new SignTaskAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(pagerAdapter);
        mIndicator.setIndicatorView(mLayoutIndicatorTab);
        mIndicator.setViewPager(mPager, position);
        mIndicator.setOnPageChangeListener(this);
    }

    /**
     * ButterKnife attaches this handler with debouncing through the generated binder.
     */
    @OnClick(R.id.tv_score_record)
    public void onClick(View view) {
        EventTracker.onEvent(activity, "Me_MyPoints_IntegralRecord");
        ActivityRouter.openIntegralList(activity);
    }

    /**
     * Does nothing here; only page selection is tracked.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //页面展开的时候
        if (position == 1) {
            EventTracker.onEvent(activity, "TaskCenterSignTaskClick");
        } else if (position == 0) {
            EventTracker.onEvent(activity, "TaskCenterTaskSignClick");
        }
    }

    /**
     * Does nothing here; scroll state changes are not tracked.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
