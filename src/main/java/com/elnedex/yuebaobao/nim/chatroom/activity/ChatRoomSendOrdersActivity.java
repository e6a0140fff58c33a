/*
 * A two-page screen for a chat room's orders. onCreate sets the layout, initView binds the views
 * and wires the back button, and initData builds both pages and links the pager to the underline
 * indicator. initData uses fields that only initView binds, so initView must run first. Both pages
 * get the room id from the launching intent.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.chatroom.fragment.SendOrdersFragment;
import com.elnedex.yuebaobao.nim.chatroom.fragment.SendOrdersListFragment;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室派单: page 0 sends an order from the room (SendOrdersFragment), page 1 lists the orders
 * sent from it (SendOrdersListFragment). Both get the room id of the "roomId" extra.
 */
public class ChatRoomSendOrdersActivity extends BaseActivity {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_chat_room_send_orders);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle args = new Bundle();
        // If the intent has no "roomId" extra, null is stored and both fragments see a null
        // roomId.
        args.putString("roomId", getIntent().getStringExtra("roomId"));
        List<BaseFragment> fragments = new ArrayList<>();
        SendOrdersFragment sendFragment = new SendOrdersFragment();
        sendFragment.setArguments(args);
        fragments.add(sendFragment);
        SendOrdersListFragment listFragment = new SendOrdersListFragment();
        // The list page gets a copy of the Bundle, so a change made by one fragment to its
        // arguments does not reach the other.
        listFragment.setArguments(new Bundle(args));
        fragments.add(listFragment);

        // Pages follow the list order: 0 is the send page and 1 is the list page.
        mPager.setAdapter(new BaseFragmentPagerAdapter<>(getSupportFragmentManager(), fragments));
        mIndicator.setIndicatorView(mLayoutIndicatorTab);
        // The screen opens on page 0, the send page.
        mIndicator.setViewPager(mPager, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After teardown, this clears the view fields that initView bound.
        ButterKnife.unbind(this);
    }
}
