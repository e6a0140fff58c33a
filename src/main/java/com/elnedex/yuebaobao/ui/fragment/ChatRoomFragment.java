/*
 * Shows one category of chat rooms in a two-column grid, filtering a room list read from
 * ObjectCache rather than loading rooms itself. Pull-to-refresh and onRefresh ask
 * ChatRoomPresenter to reload, but showData does not fill the grid: it posts an
 * EventChatRoomRefresh carrying this fragment's type, position and response. refreshData re-reads
 * the cache and refilters into the adapter. Follow actions go through the presenter, whose
 * callbacks update adapter rows in place, and tapping a room may request the microphone permission
 * before enterRoom opens it.
 */
package com.elnedex.yuebaobao.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.eventbus.EventChatRoomEmpty;
import com.elnedex.yuebaobao.eventbus.EventChatRoomRefresh;
import com.elnedex.yuebaobao.net.bean.resp.RespAllAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.presenter.order.ChatRoomListView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomDetailsListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrFrame;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHandler;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 单个房间类型Fragment
 */
public class ChatRoomFragment extends BaseFragment implements ChatRoomListView, ChatRoomDetailsListAdapter.OnItemActionListener
        , BaseLoadMoreAdapter.OnItemClickListener<RespChatRoomList.ChatRoomListEntity>, ScrollHelper.ScrollHelperCallback
        , PtrHelper.OnRefreshListener {

    @Bind(R.id.rv)
    RecyclerView mRv;

    @Bind(R.id.ptr)
    PtrLayout mPtr;

    private ChatRoomDetailsListAdapter adapter;

    private ChatRoomPresenter presenter;

    /**
     * Filled once in initData and passed to the adapter's constructor.
     */
    private List<RespChatRoomList.ChatRoomListEntity> rooms = new ArrayList<>();

    /**
     * Category key from the arguments; filterRooms treats "0" and "999" specially and otherwise
     * matches it against each room's roomType.
     */
    private String roomType;

    /**
     * Index from the arguments, only echoed into EventChatRoomRefresh in showData.
     */
    private int position;

    /**
     * Unfiltered list from ObjectCache under CHAT_ROOM_LIST; the filtered lists hold references to
     * these same room objects, and one-click follow reads it directly.
     */
    private ArrayList<RespChatRoomList.ChatRoomListEntity> cachedRooms = new ArrayList<>();

    /**
     * Supplied through setScrollableLayout; while it is null, checkCanDoRefresh refuses every
     * pull.
     */
    private com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayout scrollableLayout;


    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflates with no parent and binds mRv and mPtr through ButterKnife before returning the
        // view.
        View view = inflater.inflate(R.layout.fragment_video_details_list, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {

        // Bound to the host activity; onItemClick uses it for the microphone request.
        permissionChecker = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());
        // Two columns; it is attached to mRv at the end of this method.
        GridLayoutManager layLayoutManager = new GridLayoutManager(getContext(), 2);

        presenter = new ChatRoomPresenter();
        // The presenter reports back through this fragment's ChatRoomListView methods, such as
        // showData, showAttention and showAllAttention.
        presenter.setView(this);

        //设置刷新头部
        PtrHeaderView headerView = new PtrHeaderView(getActivity());

        mPtr.setHeaderView(headerView);
        // The header is both drawn and notified of pull state changes.
        mPtr.addPtrUIHandler(headerView);
        mPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrame frame, View content, View header) {
                // No new refresh starts while one is running or before setScrollableLayout has
                // supplied the layout; after that, the outer layout's canPullToRefresh decides.
                if (frame.isRefreshing() || scrollableLayout == null) {
                    return false;
                }

                boolean b = scrollableLayout.canPullToRefresh();
                LogUtils.logInfo("checkCanDoRefresh " + b);
                if (b) {
                    return true;
                }
                return false;

            }

            @Override
            public void onRefreshBegin(PtrFrame frame) {

                // The refresh ends in showData, which calls refreshComplete.
                presenter.refresh();
            }

        });

        mRv.setLayoutManager(layLayoutManager);
        // Lets items scroll into the padding area instead of being clipped at it.
        mRv.setClipToPadding(false);

    }

    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        // Unchecked cast of the shared cache entry; a value that is not an ArrayList throws
        // ClassCastException here, and getArguments must be non-null for the reads below.
        cachedRooms = (ArrayList<RespChatRoomList.ChatRoomListEntity>) ObjectCache.get("CHAT_ROOM_LIST");
        roomType = bundle.getString("CHAT_ROOM_TYPE");
        position = bundle.getInt("position");

        List<RespChatRoomList.ChatRoomListEntity> filterRooms = filterRooms();

        // The adapter is built around this same list just below.
        this.rooms.addAll(filterRooms);

        adapter = new ChatRoomDetailsListAdapter(getActivity(), rooms);
        adapter.setRoomCategory(roomType);
        if (TextUtils.equals(roomType, "999")) {
            adapter.setCurrentUserId("1");
        }

        adapter.setOnItemClickListener(this);
        adapter.setListener(this);
        mRv.setAdapter(adapter);

        adapter.notifyDataChangedWithHeaderFooter();
    }

    /**
     * 主动刷新页面
     */
    public void refreshData(Bundle bundle) {
        // Same reads as initData, so a changed cache entry or new arguments take effect in the
        // next filter.
        cachedRooms = (ArrayList<RespChatRoomList.ChatRoomListEntity>) ObjectCache.get("CHAT_ROOM_LIST");
        roomType = bundle.getString("CHAT_ROOM_TYPE");
        position = bundle.getInt("position");

        List<RespChatRoomList.ChatRoomListEntity> filterRooms = filterRooms();

        // The empty event is posted, but the empty list is still handed to the adapter, which
        // clears the grid.
        if (CollectionUtils.isEmpty(filterRooms)) {
            //筛选后没有房间
            EventBus.getDefault().post(new EventChatRoomEmpty());
        }

        // setData replaces the rooms the adapter held before.
        adapter.setData(filterRooms);
        adapter.notifyDataChangedWithHeaderFooter();
    }

    /**
     * Builds a fresh list from cachedRooms for roomType: "0" copies every room, "999" keeps
     * followed rooms whose identityId differs from the logged-in user's roomIdentityId, and any
     * other value keeps rooms with a matching roomType. It returns an empty list when
     * CollectionUtils reports the cache empty.
     */
    private List<RespChatRoomList.ChatRoomListEntity> filterRooms() {
        List<RespChatRoomList.ChatRoomListEntity> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(cachedRooms)) {
            if (TextUtils.equals(roomType, "0")) {
                list.addAll(cachedRooms);
            } else if (TextUtils.equals(roomType, "999")) {
                for (RespChatRoomList.ChatRoomListEntity room : cachedRooms) {
                    if (TextUtils.equals(room.isAttention, "1") && !TextUtils.equals(AppSession.getLogin().roomIdentityId, room.identityId)) {
                        list.add(room);
                    }
                }
                // Larger followed lists are sorted newest first and then cut down in place, with
                // subList().clear() dropping the tail.
                if (list.size() > 10) {
                    Collections.sort(list, new Comparator<RespChatRoomList.ChatRoomListEntity>() {
                        @Override
                        public int compare(RespChatRoomList.ChatRoomListEntity l, RespChatRoomList.ChatRoomListEntity r) {
                            // Descending updateTime: l=50, r=20 returns -1, so l comes first;
                            // equal times return 0 and keep their order because Collections.sort
                            // is stable.
                            return l.updateTime > r.updateTime ? -1 : (l.updateTime < r.updateTime ? 1 : 0);
                        }
                    });
                    list.subList(9, list.size()).clear();
                } else if (list.size() == 0) {
                    // With no followed rooms, up to the first ten cached rooms are shown instead,
                    // taken in cache order before sorting; 25 cached gives 10 and 4 cached gives
                    // 4.
                    int count = cachedRooms.size() > 10 ? 10 : cachedRooms.size();
                    for (int i = 0; i < count; i++) {
                        list.add(cachedRooms.get(i));
                    }

                    Collections.sort(list, new Comparator<RespChatRoomList.ChatRoomListEntity>() {
                        @Override
                        public int compare(RespChatRoomList.ChatRoomListEntity l, RespChatRoomList.ChatRoomListEntity r) {
                            return l.updateTime > r.updateTime ? -1 : (l.updateTime < r.updateTime ? 1 : 0);

                        }
                    });

                    // A marker entry with isNull set to 1 is inserted at index 0 after sorting, so
                    // it stays ahead of the rooms.
                    RespChatRoomList.ChatRoomListEntity data = new RespChatRoomList.ChatRoomListEntity();
                    data.isNull = 1;
                    list.add(0, data);

                }
            } else {
                for (RespChatRoomList.ChatRoomListEntity room : cachedRooms) {
                    if (TextUtils.equals(room.roomType, roomType)) {
                        list.add(room);
                    }
                }
            }

        }
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls mRv and mPtr, so any later callback that touches them has to check for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

        // Same reload as the pull gesture; its result also arrives in showData.
        presenter.refresh();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showData(RespChatRoomList data) {

        // The response is not applied to the adapter here; the event hands type, position and data
        // to its subscribers.
        EventChatRoomRefresh event = new EventChatRoomRefresh();
        event.type = roomType;
        event.position = position;
        event.data = data;
        EventBus.getDefault().post(event);

        // mPtr is null once onDestroyView has unbound the views, so this check keeps a late
        // response from throwing.
        if (mPtr != null) {
            mPtr.refreshComplete();
        }
    }

    @Override
    public View getRecyclerView() {
        return mRv;
    }

    public void setScrollableLayout(com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayout scrollableLayout) {
        this.scrollableLayout = scrollableLayout;
    }


    @Override
    public void onFollowClick(int position) {
        // Follows the manager of the room at this adapter position; the position is passed through
        // the presenter so showAttention updates the same row.
        RespChatRoomList.ChatRoomListEntity entity = adapter.getItem(position);
        presenter.attentionUser(entity.managerUserId, position);
    }

    @Override
    public void onOneClickFollowClick(int position) {
        // Collects managerUserId values from the cached rooms, not only the shown ones, into one
        // string separated by "|".
        String userIds = "";
        for (RespChatRoomList.ChatRoomListEntity room : cachedRooms) {
            if (!(TextUtils.isEmpty(room.managerUserId) && TextUtils.equals(room.managerUserId, AppSession.getUserId()) && TextUtils.equals(room.isAttention, "1"))) {
                userIds += room.managerUserId + "|";
            }
        }

        if (!TextUtils.isEmpty(userIds)) {
            // Drops the trailing separator, so "a|b|" becomes "a|b"; with no ids, an empty string
            // is sent.
            userIds = userIds.substring(0, userIds.length() - 1);
        }
        presenter.loadAttentionList(userIds, position);
    }

    @Override
    public void showAttention(RespAttention attention, int position) {
        RespChatRoomList.ChatRoomListEntity entity = adapter.getItem(position);
        // Marks the row as followed locally and redraws only that row, passing the entity as the
        // payload.
        entity.isAttention = "1";
        adapter.notifyItemChanged(position, entity);
    }

    @Override
    public void showAllAttention(RespAllAttention attention, int position) {
        // Removes the row that triggered the one-click follow, then marks every cached room as
        // followed; the shown rows are the same objects taken from cachedRooms, so
        // notifyDataSetChanged redraws them as followed.
        adapter.removeItemByPosition(position);
        for (RespChatRoomList.ChatRoomListEntity room : cachedRooms) {
            room.isAttention = "1";
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position, final RespChatRoomList.ChatRoomListEntity roomList, int pos) {
        // Only types "999" and "3" record an analytics event for the click.
        if (TextUtils.equals(roomType, "999")) {
            EventTracker.onEvent(getActivity(), "Follow_RoomClick");
        } else if (TextUtils.equals(roomType, "3")) {
            EventTracker.onEvent(getActivity(), "Friends_RoomClick");
        }

        // The room is read from the adapter by position; the roomList parameter is not used.
        final RespChatRoomList.ChatRoomListEntity chatRoom = adapter.getItem(position);

        // A row without a roomId does nothing on click.
        if (TextUtils.isEmpty(chatRoom.roomId)) {
            return;
        }

        if (!checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO})) {
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where enterRoom is called.
            permissionChecker.request(new String[]{Manifest.permission.RECORD_AUDIO})
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            enterRoom(chatRoom);
                        }
                    });
        } else {
            enterRoom(chatRoom);
        }


    }

    /**
     * Blocks entry with a toast while AppApplication.chatPresenter is set or friendsHelper is in
     * mode 1. Otherwise it logs ChatRoom_IntoChatRoom with the room id and opens the room: the
     * room friendsHelper already holds is reopened with a null entity, a different room makes
     * friendsHelper leave its current one first, and with no friendsHelper the room opens
     * directly.
     */
    private void enterRoom(RespChatRoomList.ChatRoomListEntity chatRoom) {

        if (AppApplication.chatPresenter != null) {
            ToastUtils.show("当前正在进行闪聊无法进入聊天室");
            return;
        } else if (AppApplication.friendsHelper != null && AppApplication.friendsHelper.mode == 1) {
            ToastUtils.show("请先关闭已开启的聊天室");
            return;
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("Id", chatRoom.roomId);

        // friendsHelper.roomInfo is read without a null check, so it must be set whenever
        // friendsHelper is.
        if (AppApplication.friendsHelper != null && TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, chatRoom.roomId)) {
            EventTracker.onEvent(getActivity(), "ChatRoom_IntoChatRoom", maps);
            ActivityRouter.openChatRoom(getActivity(), (RespChatRoomList.ChatRoomListEntity) null);
        } else if (AppApplication.friendsHelper != null && !TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, chatRoom.roomId)) {
            EventTracker.onEvent(getActivity(), "ChatRoom_IntoChatRoom", maps);
            AppApplication.friendsHelper.leaveRoom();
            ActivityRouter.openChatRoom(getActivity(), chatRoom);
        } else {
            EventTracker.onEvent(getActivity(), "ChatRoom_IntoChatRoom", maps);
            ActivityRouter.openChatRoom(getActivity(), chatRoom);
        }
    }


}
