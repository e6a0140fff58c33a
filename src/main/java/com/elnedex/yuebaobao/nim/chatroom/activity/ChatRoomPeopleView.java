/*
 * Builds its list and empty label in code, keeps the room id, and loads online members from
 * ChatRoomMemberCache when init is called or the room's pager lands on this page. Each reply hands
 * the result to the adapter, and the empty label is then set from the members list whether the
 * fetch succeeded or not. Tapping a row passes the member's account to the profile page.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.nim.chatroom.adapter.OnlinePeopleAdapter;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomMemberCache;
import com.elnedex.yuebaobao.nim.chatroom.member.MemberResultCallback;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线人数: the page beside a room (page 1 of its pager) listing the members online in it. The
 * list is fetched again each time the page is shown; tapping a member opens the profile.
 */
public class ChatRoomPeopleView extends FrameLayout {
    /** The position of this page in the room's pager. */
    private static final int PAGE_INDEX = 1;

    /**
     * The list the adapter is built over; the empty label is decided from it after each fetch.
     */
    private final List<ChatRoomMember> members = new ArrayList<>();
    private OnlinePeopleAdapter adapter;
    private TextView emptyView;
    private String roomId;

    /**
     * @param role the viewer's role in the room (1: host); every role sees the same list
     */
    public ChatRoomPeopleView(Context context, int role) {
        super(context);
        setupViews();
    }

    public ChatRoomPeopleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    /**
     * Both constructors end here, so the list and empty label exist before any load can run.
     */
    private void setupViews() {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OnlinePeopleAdapter(getContext(), members);
        adapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener<ChatRoomMember>() {
            @Override
            public void onItemClick(View view, int realIndex, ChatRoomMember member, int itemViewType) {
                // The member's account is the only value passed to the profile page.
                ActivityRouter.openOtherProfile(getContext(), member.getAccount());
            }
        });
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = new TextView(getContext());
        emptyView.setText("暂无在线成员");
        emptyView.setVisibility(GONE);
        // Centred over the list and hidden until a fetch leaves the members list empty.
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Only stores the id; loading waits until the page is selected or init is called.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * For the view the room's layout holds: the viewer's role (as in the constructor) and the
     * room; the list is loaded at once.
     */
    public void init(int role, String roomId) {
        this.roomId = roomId;
        refresh();
    }

    /** The room's pager moved to the page at position; this page reloads when it is shown. */
    public void setCurrentSelect(int position) {
        if (position == PAGE_INDEX) {
            refresh();
        }
    }

    private void refresh() {
        // With no room id nothing is fetched, so calls before setRoomId or init do nothing.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        ChatRoomMemberCache.getInstance().fetchOnlineMembers(roomId, new MemberResultCallback<List<ChatRoomMember>>() {
            @Override
            public void onResult(boolean success, List<ChatRoomMember> result) {
                // A failed fetch or a null result leaves the previous list in place; the empty
                // label is still updated below.
                if (success && result != null) {
                    adapter.setData(result);
                    adapter.notifyDataSetChanged();
                }
                emptyView.setVisibility(members.isEmpty() ? VISIBLE : GONE);
            }
        });
    }
}
