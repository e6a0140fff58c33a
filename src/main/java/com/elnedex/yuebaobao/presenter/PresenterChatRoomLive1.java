/*
 * Keeps one process-wide live chat room screen for the room's host. createView inflates the layout
 * once and reuses it. initPages builds a two-page pager: ChatRoomLiveView at index 0 and
 * ChatRoomPeopleView at index 1. Page changes update the title, the close icon and currentPage,
 * which onBackClick uses to step back from the people page. Calls must run in the order setView,
 * createView, setRoomId, then initPages, because both pages use roomId. destroy releases the live
 * view, unregisters from EventBus and drops the singleton.
 */
package com.elnedex.yuebaobao.presenter;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomLiveView;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomPeopleView;
import com.elnedex.yuebaobao.presenter.order.NavigableChildView;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomPagerAdapter;
import com.elnedex.yuebaobao.ui.view.viewpager.ChatRoomViewPager;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PresenterChatRoomLive1 implements ViewPager.OnPageChangeListener, BasePresenter<NavigableChildView> {
    @Bind(R.id.vp)
    ChatRoomViewPager mVp;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;

    private static PresenterChatRoomLive1 instance;

    private NavigableChildView contractView;
    private List<View> pageViews;
    private ChatRoomLiveView liveView; //聊天室
    private ChatRoomPeopleView peopleView;
    private String title;
    public String roomId;
    /**
     * Set by createView; initPages builds the pages only when this is true.
     */
    private boolean firstCreate;
    public boolean isSharing;

    private View rootView;

    private PresenterChatRoomLive1() {
    }

    public static PresenterChatRoomLive1 getInstance() {
        if (instance == null) {
            instance = new PresenterChatRoomLive1();
        }
        return instance;
    }

    @Override
    public void onResume() {
        if (liveView != null) {
            liveView.onResume();
        }
    }

    public void setView(NavigableChildView contractView) {
        this.contractView = contractView;
    }

    /**
     * Inflates, binds and registers with EventBus on the first call only; later calls detach the
     * same root from its old parent so it can be added to a new host.
     */
    public View createView() {
        if (rootView == null) {
            firstCreate = true;
            View view = LayoutInflater.from(contractView.getViewContext()).inflate(R.layout.activity_chat_room_live, null, false);
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            rootView = view;
        } else {
            firstCreate = false;
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        return rootView;
    }


    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void initPages() {
        // The page order, live first and people second, is the index that onPageSelected and
        // onBackClick rely on.
        if (firstCreate) {
            pageViews = new ArrayList<>();

            //默认添加一个直播view
            liveView = new ChatRoomLiveView(contractView.getActivity());
            liveView.setController(this);
            liveView.setAttachActivity(contractView.getActivity());
            liveView.enterRoom(roomId);
            pageViews.add(liveView);

            peopleView = new ChatRoomPeopleView(contractView.getActivity(), 1);
            peopleView.setRoomId(roomId);
            pageViews.add(peopleView);

            ChatRoomPagerAdapter pagerAdapter = new ChatRoomPagerAdapter(pageViews);
            mVp.setAdapter(pagerAdapter);
            // Registers this presenter so page swipes call onPageSelected, which keeps currentPage
            // current.
            mVp.addOnPageChangeListener(this);
        }
    }

    public void refreshLiveView() {
        if (liveView != null) {
            liveView.setAttachActivity(contractView.getActivity());
            liveView.refresh();
        }
    }

    @Override
    public void onPause() {

    }

    /**
     * Releases the live view, leaves EventBus and drops the singleton.
     */
    public void destroy() {
        if (liveView != null) {
            liveView.release();
        }
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    @OnClick({R.id.iv_back_new, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_new:
                onBackClick();
                break;
            case R.id.iv_close:
                // Hides the gift panel before opening the menu so the two do not overlap.
                liveView.setGiftStateView(View.GONE);
                showMoreMenu();
                break;
        }
    }

    /**
     * 显示菜单
     */
    public void showMoreMenu() {
        ItemMenuPopWindow window = new ItemMenuPopWindow(rootView.getContext(), new String[]{"分享房间", "关闭房间"});
        window.getBackground().setAlpha(0);
        window.setOnSelectListener(new ClickCallback<Integer>() {
            @Override
            public void onClick(Integer data) {
                // The callback receives the index of the tapped item.
                switch (data) {
                    case 0:
                        if (liveView != null) {
                            liveView.closeRoom();
                        }
                        break;
                    case 1:
                        if (liveView != null) {
                            liveView.shareRoom();
                        }
                        break;
                }
            }
        });
        window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void pauseLive() {
        if (liveView != null) {
            liveView.onPause();
        }
    }

    //点击了返回
    public void onBackClick() {
        // On the people page, back scrolls to the live page with animation instead of leaving the
        // room.
        if (currentPage == 1) {
            mVp.setCurrentItem(0, true);
        } else {
            if (liveView != null) {
                liveView.onBackPressed();
            }
        }
    }


    public void setTitle(String name) {
        // Stored so onPageSelected can restore the title on returning to page 0.
        this.title = name;
        mTvTitle.setText(name);
    }

    public void showLoading() {
        contractView.showLoading();
    }

    public void hideLoading() {
        contractView.hideLoading();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //当前所在的ViewPage
    private int currentPage;

    @Subscribe
    public void onEventMainThread(EventLoginWechat wechatEvent) {
        // Type 300 with responseType 1 or 2 ends the share in the same way; any other combination
        // is ignored.
        if (wechatEvent.responseType == 1) {
            if (wechatEvent.type == 300) {
                liveView.onShareFinished();
            }
        } else if (wechatEvent.responseType == 2) {
            if (wechatEvent.type == 300) {
                liveView.onShareFinished();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventWBShare event) {
        if (event != null) {
            // Null events and any status other than 1 are ignored.
            switch (event.status) {
                case 1:
                    liveView.onShareFinished();
                    break;
            }
        }
    }


    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                } else {
                    mTvTitle.setText("");
                }
                // The close icon shows only on the live page, so the menu cannot be opened from
                // the people list.
                mIvClose.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTvTitle.setText("在线人数");
                mIvClose.setVisibility(View.GONE);
                break;
        }
        // Both pages are told the new index, and then currentPage is recorded for onBackClick.
        this.liveView.setCurrentSelect(position);
        peopleView.setCurrentSelect(position);
        this.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Opening and closing the room only show or hide the host's progress, and there is no null
     * check, so setView must have run.
     */
    public void onRoomOpened() {
        contractView.showProgress();
    }

    public void onRoomClosed() {
        contractView.hideProgress();
    }

    public void resumeLive() {
        if (liveView != null) {
            liveView.resumeRoom();
        }
    }
}
