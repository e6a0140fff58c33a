/*
 * Shows a grid of chat-room messages handed over through ObjectCache. The activity reads the list
 * once, shows an empty hint when there is none, and lays the rest out three columns wide with
 * square cells. onCreate sets a transparent status bar and the layout, initView binds the views
 * and wires the back button, and initData fills them in. Because initData uses the bound views, it
 * depends on initView having run.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.nim.chatroom.adapter.GiftListAdapter;
import com.elnedex.yuebaobao.nim.chatroom.friends.controller.ChatRoomBackgroundHelper;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物清单: the gifts and red envelopes received in the chat room, three to a row, on the room's
 * background. The list comes through ObjectCache "giftList", the room type as "CHAT_ROOM_TYPE".
 */
public class GiftListActivity extends BaseActivity {
    private static final int COLUMNS = 3;

    @Bind(R.id.layout_background)
    RelativeLayout mLayoutBackground;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv_gift_list)
    RecyclerView mRvGiftList;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With tinting off and a transparent status bar, the room background applied in initData
        // stays visible behind the status bar.
        statusBarTintEnabled = false;
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_gift_list);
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
        // If the intent has no CHAT_ROOM_TYPE extra, the background is chosen for type 0.
        new ChatRoomBackgroundHelper(mLayoutBackground, getIntent().getIntExtra("CHAT_ROOM_TYPE", 0)).applyBackground();

        // The list is read with remove, so the cache hands it over once. A missing entry becomes
        // an empty list just below, and the unchecked cast assumes the entry is a list of
        // ChatRoomMessage.
        List<ChatRoomMessage> giftList = (List<ChatRoomMessage>) ObjectCache.remove("giftList");
        if (giftList == null) {
            giftList = new ArrayList<>();
        }
        // The empty hint shows only for an empty list. The grid is still set up, with no cells.
        mTvEmpty.setVisibility(giftList.isEmpty() ? View.VISIBLE : View.GONE);

        // Square cells: each picture is as high as a column is wide.
        int itemHeight = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        // The span count equals the divisor used for itemHeight, so cells come out square. For
        // example, a 1080-pixel-wide screen gives 1080 / 3 = 360-pixel cells. Integer division
        // drops any remainder, so a 1081-pixel screen also gives 360.
        mRvGiftList.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        mRvGiftList.setAdapter(new GiftListAdapter(this, giftList, itemHeight));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
