/*
 * Shows the contact list as three swipeable tabs (friends, followed users and fans), each a lazy
 * fragment held by a FriendsTabAdapter. initData builds the fragments and links the pager to the
 * underline indicator and its tab row. It then jumps to the tab requested by the "from" intent
 * extra. Page selections are reported to EventTracker under one event name per tab, and the
 * title's extra action logs a click and opens the search page.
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
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.FriendsTabAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.fragment.msg.AttentionContactListFragment;
import com.elnedex.yuebaobao.ui.fragment.msg.FansContactListFragment;
import com.elnedex.yuebaobao.ui.fragment.msg.FriendContactListFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class MyContactListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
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

    private FriendsTabAdapter pagerAdapter;
    private int fromTab;
    /**
     * Order in this list fixes the tab positions: 0 friends, 1 follows, 2 fans. This matches the
     * three title texts and the event names in onPageSelected.
     */
    private List<LazyBaseFragment> fragments = new ArrayList<LazyBaseFragment>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_my_contact_list);
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The divider line is hidden, and the third title is made visible because this screen uses
        // three tabs.
        mVLine.setVisibility(View.GONE);
        mTvTitleOne.setText("好友");
        mTvTitleTwo.setText("关注");
        mTvTitleThree.setVisibility(View.VISIBLE);
        mTvTitleThree.setText("粉丝");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                EventTracker.onEvent(activity, "ContactsAddClick");
                ActivityRouter.openHomeSearch(activity);
            }

            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults to -1 when the extra is missing, which leaves the first tab selected.
        fromTab = getIntent().getIntExtra("from", -1);
        FriendContactListFragment friendsFragment = new FriendContactListFragment();
        AttentionContactListFragment attentionFragment = new AttentionContactListFragment();
        FansContactListFragment fansFragment = new FansContactListFragment();

        fragments.add(friendsFragment);
        fragments.add(attentionFragment);
        fragments.add(fansFragment);

        pagerAdapter = new FriendsTabAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(pagerAdapter);
        mIndicator.setIndicatorView(mLayoutIndicatorTab);
        mIndicator.setViewPager(mPager, 0);
        mIndicator.setOnPageChangeListener(this);
        // A limit of 3 exceeds the largest distance between any two of the three pages, so all
        // fragments stay alive while swiping.
        mPager.setOffscreenPageLimit(3);

        // For example, from=2 re-attaches the pager at position 2 and opens the fans tab. Any
        // other value keeps the position 0 set above.
        if (fromTab == 1) {
            mIndicator.setViewPager(mPager, 1);
        } else if (fromTab == 2) {
            mIndicator.setViewPager(mPager, 2);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 log nothing.
        if (position == 0) {
            EventTracker.onEvent(activity, "ContactsFriendClick");
        } else if (position == 1) {
            EventTracker.onEvent(activity, "ContactsFollowClick");
        } else if (position == 2) {
            EventTracker.onEvent(activity, "ContactsFansClick");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
