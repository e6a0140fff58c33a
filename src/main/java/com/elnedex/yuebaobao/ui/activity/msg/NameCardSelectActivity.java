/*
 * Lets the user pick a name card from two tabs, friends and followed users, each a
 * NameCardSelectFragment told its source by a "type" argument. initView binds the views and sets
 * the tab titles. initData builds both fragments, puts them in a pager adapter and ties the pager
 * to the underline indicator and its tab row. Switching tabs logs an event through EventTracker.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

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
import com.elnedex.yuebaobao.ui.fragment.msg.NameCardSelectFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class NameCardSelectActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_title_one)
    TextView mTvTitleOne;
    @Bind(R.id.tv_title_two)
    TextView mTvTitleTwo;
    @Bind(R.id.tv_title_three)
    TextView mTvTitleThree;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.v_line)
    View mVLine;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;


    /**
     * Tab order follows insertion in initData: position 0 holds the friends fragment and position
     * 1 the follows fragment.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_name_card_select);
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTvTitleOne.setText("我的好友");
        mTvTitleTwo.setText("我的关注");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
            }

            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        NameCardSelectFragment friendFragment = new NameCardSelectFragment();
        Bundle bundle = new Bundle();
        // Each fragment gets its own Bundle, so the two type values stay apart.
        bundle.putString("type", "1"); //来自好友
        friendFragment.setArguments(bundle);

        fragments.add(friendFragment);

        NameCardSelectFragment fellowSelectFragment = new NameCardSelectFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "2"); //来自关注
        fellowSelectFragment.setArguments(bundle1);
        fragments.add(fellowSelectFragment);

        // The adapter receives the filled list, so both fragments must be added before this line.
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter<>(getSupportFragmentManager(), fragments);

        mPager.setAdapter(pagerAdapter);
        mIndicator.setTabLayout(mLayoutIndicatorTab, 4);
        // Starts on the friends tab.
        mIndicator.setViewPager(mPager, 0);
        mIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 logs the follow event, so an added third tab would be reported
        // under the same name.
        if (position == 0) {
            EventTracker.onEvent(activity,"Information_Dialog_Card_SelectContacts_Fellow");
        } else {
            EventTracker.onEvent(activity,"Information_Dialog_Card_SelectContacts_Follow");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
