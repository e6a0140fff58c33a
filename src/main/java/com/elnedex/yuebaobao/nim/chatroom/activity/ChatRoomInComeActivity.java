/*
 * Shows a chat room's ranking screen as a two-page pager: the weekly list first and the overall
 * list second. onCreate sets a transparent status bar, sets the layout and binds the views.
 * initView sets the title texts and the back action. initData reads the room id and the room type
 * from the intent, then applies the background. It then builds both fragments, gives each the room
 * id, and attaches them to the pager and the underline indicator. The activity is also the
 * page-change listener and logs an event for each page selected.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.chatroom.friends.controller.ChatRoomBackgroundHelper;
import com.elnedex.yuebaobao.nim.chatroom.fragment.ChatRoomAllHotFragment;
import com.elnedex.yuebaobao.nim.chatroom.fragment.ChatRoomWeekHotFragment;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseFragmentPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomInComeActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {
	@Bind(R.id.iv_back_new)
	ImageView mIvBackNew;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.iv_close)
	ImageView mIvClose;
	@Bind(R.id.layout_title)
	RelativeLayout mLayoutTitle;
	@Bind(R.id.tv_title_one)
	TextView mTvTitleOne;
	@Bind(R.id.tv_title_two)
	TextView mTvTitleTwo;
	@Bind(R.id.layout_indicator_tab)
	LinearLayout mLayoutIndicatorTab;
	@Bind(R.id.indicator)
	UnderlinePageIndicator mIndicator;
	@Bind(R.id.pager)
	ViewPager mPager;
	private BaseFragmentPagerAdapter<LazyBaseFragment> pagerAdapter;
	/**
	 * Holds the pages in pager order: index 0 is the weekly fragment and index 1 is the overall
	 * one, matching the positions tested in onPageSelected.
	 */
	private List<LazyBaseFragment> fragments = new ArrayList<>();
	/**
	 * Read from the "roomId" intent extra and is null when that extra is missing; it is then put
	 * into both fragments' arguments as null.
	 */
	private String roomId;
	@Bind(R.id.layout_background)
	RelativeLayout mLayoutBackground;
	/**
	 * Falls back to 0 when the "CHAT_ROOM_TYPE" extra is absent, and it selects the background
	 * applied by ChatRoomBackgroundHelper.
	 */
	private int chatRoomType;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		statusBarTintEnabled = false;
		setStatusBarColor(R.color.transparent);
		setContentView(R.layout.activity_chatroom_income_list);
		// Must follow setContentView, because the binder searches the content view that was just
		// set.
		ButterKnife.bind(this);
	}

	@Override
	protected void initView() {
		// Binding again reassigns every @Bind field from the current content view before the
		// listeners and texts below use them.
		ButterKnife.bind(this);
		mIvBackNew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishPage();
			}
		});

		mTvTitle.setText("贡献榜");
		mIvClose.setVisibility(View.GONE);
		mTvTitleOne.setText("周榜");
		mTvTitleTwo.setText("总榜");

	}

	@Override
	protected void initData() {
		roomId = getIntent().getStringExtra("roomId");
		chatRoomType = getIntent().getIntExtra("CHAT_ROOM_TYPE", 0);

		// Clearing first keeps a repeated initData from appending a second pair of fragments.
		// Without it the pager would have four pages, and positions 2 and 3 would also log
		// "TotalListClick".
		fragments.clear();

		ChatRoomBackgroundHelper helper = new ChatRoomBackgroundHelper(
				mLayoutBackground, chatRoomType);
		helper.applyBackground();

		// Each fragment gets its own Bundle, so the two argument sets are separate objects that
		// both carry the same roomId.
		ChatRoomWeekHotFragment weekHotFragment = new ChatRoomWeekHotFragment();
		Bundle bundle = new Bundle();
		bundle.putString("roomId", roomId);
		weekHotFragment.setArguments(bundle);
		fragments.add(weekHotFragment);

		ChatRoomAllHotFragment allHotFragment = new ChatRoomAllHotFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putString("roomId", roomId);
		allHotFragment.setArguments(bundle2);
		fragments.add(allHotFragment);

		pagerAdapter = new BaseFragmentPagerAdapter<>(getSupportFragmentManager(), fragments);
		// A limit of 4 exceeds the two pages, so once both fragments are created the pager keeps
		// them and does not destroy the one off screen.
		mPager.setOffscreenPageLimit(4);
		mPager.setAdapter(pagerAdapter);
		mIndicator.setIndicatorView(mLayoutIndicatorTab);
		// Attaches the indicator to the pager with the weekly page, position 0, selected at start.
		mIndicator.setViewPager(mPager, 0);
		mIndicator.setOnPageChangeListener(this);

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Position 0 logs the weekly event; any other position, which is only 1 with two pages,
		// logs the total event.
		if (position == 0) {
			EventTracker.onEvent(activity, "WeeklyLiistClick");
		} else {
			EventTracker.onEvent(activity, "TotalListClick");
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
