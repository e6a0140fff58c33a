/*
 * One pager page showing up to ten emojis in a grid. initData takes the list that
 * ChatRoomEmojiDialog stored in ObjectCache and cuts out this page's slice using the "position"
 * argument. A tapped item's id and a count go to the listener's onUserSeated. The page needs both
 * the cache entry and the argument in place before initData runs.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.chatroom.adapter.ChatRoomEmojiAdapter;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomStateCallback;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 一页表情（每页十个）
 */
public class ChatRoomEmojiView extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.gv)
    GridView mGv;
    private ChatRoomStateCallback listener;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_chat_room_emoji, null, false);
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> emojiList =
                (List<RespSystemConfig.SysConfigEntity.GiftInfoEntity>) ObjectCache.get("CHAT_ROOM_EMOJI_LIST");
        int position = getArguments().getInt("position");
        List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> currentPageList = new ArrayList<>();
        // Example: position 2 with 25 cached items gives start 20 and end 30, which is clamped to
        // 25, so the page shows 5 items. The start must not exceed the list size, or subList
        // throws.
        int startIndex = position * 10;
        int endIndex = position * 10 + 10;
        currentPageList.addAll(emojiList.subList(startIndex,
                (endIndex > emojiList.size() ? emojiList.size() : endIndex)));
        ChatRoomEmojiAdapter adapter = new ChatRoomEmojiAdapter(getContext(), currentPageList);
        mGv.setAdapter(adapter);
        mGv.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfoEntity =
                (RespSystemConfig.SysConfigEntity.GiftInfoEntity) parent.getItemAtPosition(position);
        // With no listener, taps are ignored.
        if (listener != null) {
            // Items with any other id send a count of 0. For these four ids nextInt(n)+1 gives a
            // random count from 1 to n: 3, 6, 8 and 2.
            int giftNum = 0;
            if (TextUtils.equals(giftInfoEntity.id, "2_1")) {
                giftNum = new Random().nextInt(3) + 1;
            } else if (TextUtils.equals(giftInfoEntity.id, "2_2")) {
                giftNum = new Random().nextInt(6) + 1;
            } else if (TextUtils.equals(giftInfoEntity.id, "1_11")) {
                giftNum = new Random().nextInt(8) + 1;
            } else if (TextUtils.equals(giftInfoEntity.id, "1_12")) {
                giftNum = new Random().nextInt(2) + 1;
            }

            listener.onUserSeated(giftInfoEntity.id, giftNum);
        }
    }

    public void setListener(ChatRoomStateCallback listener) {
        this.listener = listener;
    }
}
