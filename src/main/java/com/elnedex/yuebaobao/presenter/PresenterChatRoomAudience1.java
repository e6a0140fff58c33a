/*
 * Keeps one process-wide audience chat room screen that survives being moved between hosts.
 * createView inflates the layout only once and afterwards detaches and returns the same root;
 * initPages then places a single ChatRoomAudienceView directly in the content frame and hides the
 * pager. Clicks, the more-menu and EventBus share results are all forwarded to that view. Calls
 * must run in the order setView, createView, setRoomEntity (it writes to the bound title view),
 * setFrom, then initPages. destroy releases the view, unregisters from EventBus and drops the
 * singleton, so the next getInstance starts fresh.
 */
package com.elnedex.yuebaobao.presenter;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomAudienceView;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomPeopleView;
import com.elnedex.yuebaobao.presenter.order.NavigableView;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.viewpager.ChatRoomViewPager;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PresenterChatRoomAudience1 implements ViewPager.OnPageChangeListener, BasePresenter<NavigableView> {
    @Bind(R.id.layout_content)
    FrameLayout mLayoutContent;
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
    @Bind(R.id.v_system_holder)
    SystemBarPlaceHolder mVSystemHolder;

    /**
     * Created lazily by getInstance and cleared only by destroy.
     */
    private static PresenterChatRoomAudience1 instance;

    private NavigableView contractView;
    private List<View> pageViews;
    private ChatRoomAudienceView audienceView; //聊天室
    private ChatRoomPeopleView peopleView;
    private String roomName;
    public String roomId;
    private int fromSource;
    public RespChatRoomList.ChatRoomListEntity roomEntity;
    /**
     * Set by createView; initPages builds the audience view only when this is true.
     */
    private boolean firstCreate;
    //为true时，关闭按钮直接关闭房间
    private boolean isLiveMode = false;
    public boolean isRoomOpen;
    private View rootView;

    /**
     * Private, so instances come only from getInstance.
     */
    private PresenterChatRoomAudience1() {
        if (audienceView != null) {
            audienceView.release();
        }
        this.rootView = null;
        this.isLiveMode = false;
    }

    public static PresenterChatRoomAudience1 getInstance() {
        if (instance == null) {
            instance = new PresenterChatRoomAudience1();
        }
        return instance;
    }

    @Override
    public void onResume() {
        if (audienceView != null) {
            audienceView.onResume();
        }
    }

    public void setView(NavigableView contractView) {
        this.contractView = contractView;
    }

    public View createView() {
        // The first call inflates, binds and registers with EventBus; later calls reuse rootView,
        // so ButterKnife and EventBus registration happen once per instance.
        if (rootView == null) {
            firstCreate = true;
            View view = LayoutInflater.from(contractView.getViewContext()).inflate(R.layout.activity_chat_room_live, null, false);
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            rootView = view;

            mVSystemHolder.applyStatusBarHeight(0);
        } else {
            //如果直播间已经在之前被创建过了，就把之前返回的层次结构中去掉Content部分
            firstCreate = false;
            // A View can have only one parent, so it is detached from its old host before being
            // returned; adding it to a new parent while still attached would throw
            // IllegalStateException.
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        return rootView;
    }

    public void setRoomEntity(RespChatRoomList.ChatRoomListEntity roomEntity) {
        this.roomEntity = roomEntity;
        // setTitle writes to mTvTitle, so createView must already have bound the views.
        this.roomId = roomEntity.roomId;
        setTitle(roomEntity.roomName);

    }

    public void setFrom(int from) {
        this.fromSource = from;
    }

    public void initPages() {
        // On a reused view nothing is rebuilt, so the existing audience view stays in the room it
        // entered first.
        if (firstCreate) {
            pageViews = new ArrayList<>();

            //默认添加一个直播view
            audienceView = new ChatRoomAudienceView(contractView.getActivity());
            audienceView.setController(this);
            audienceView.setAttachActivity(contractView.getActivity());
            // fromSource is 0 unless setFrom ran before this call.
            audienceView.setFrom(fromSource);
            audienceView.enterRoom(roomEntity);
            // The pager is hidden and the audience view goes straight into the content frame.
            mVp.setVisibility(View.GONE);
            mLayoutContent.addView(audienceView);
        }
    }

    public void refreshAudienceView() {
        if (audienceView != null) {
            // Points the reused view at the current host activity before refreshing it.
            audienceView.setAttachActivity(contractView.getActivity());
            audienceView.refresh();
        }
    }

    @Override
    public void onPause() {

    }

    public void destroy() {
        if (audienceView != null) {
            audienceView.release();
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
                // In live mode the close icon closes the room at once; otherwise it hides the gift
                // panel before opening the menu.
                EventTracker.onEvent(rootView.getContext(), "ChatRoom_More");
                if (isLiveMode) {
                    closeRoom();
                } else {
                    audienceView.setGiftStateView(View.GONE);
                    showMoreMenu();
                }
                break;
        }
    }

    /**
     * 显示菜单
     */
    public void showMoreMenu() {
        ItemMenuPopWindow window = new ItemMenuPopWindow(rootView.getContext(), new String[]{"分享房间", "举报房间", "退出房间"});
        // Alpha 0 makes the popup's own background fully transparent.
        window.getBackground().setAlpha(0);
        window.setOnSelectListener(new ClickCallback<Integer>() {
            @Override
            public void onClick(Integer data) {
                // The callback receives the index of the tapped item.
                switch (data) {
                    case 0:
                        //退出房间
                        EventTracker.onEvent(rootView.getContext(), "ChatRoom_More_Close");
                        // In live mode the presenter closes through closeRoom; otherwise the
                        // audience view handles the close, and the host's progress is hidden only
                        // when that view is missing.
                        if (isLiveMode) {
                            closeRoom();
                        } else {
                            if (audienceView != null) {
                                audienceView.closeRoom();
                            } else {
                                if (contractView != null) {
                                    contractView.hideProgress();
                                }
                            }
                        }
                        break;
                    case 1:
                        EventTracker.onEvent(rootView.getContext(), "ChatRoom_More_TipOff");
                        if (audienceView != null) {
                            audienceView.reportRoom();
                        }
                        break;
                    case 2:
                        EventTracker.onEvent(rootView.getContext(), "ChatRoom_More_Share");
                        //分享房间
                        if (audienceView != null) {
                            audienceView.shareRoom();
                        }
                        break;
                }
            }
        });
        // The menu is anchored to the bottom centre of the root view.
        window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public void pauseAudience() {
        if (audienceView != null) {
            audienceView.onPause();
        }
    }

    //点击了返回
    public void onBackClick() {
        // Back is handled by the audience view; without one, the host's showProgress is called.
        if (audienceView != null) {
            audienceView.onBackPressed();
        } else {
            if (contractView != null) {
                contractView.showProgress();
            }
        }
    }

    private void setTitle(String name) {
        this.roomName = name;
        mTvTitle.setText(name);
    }

    public void showGiftPanel() {
        if (audienceView != null) {
            audienceView.showGiftPanel();
        }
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

    @Override
    public void onPageSelected(int position) {
        // Page 0 shows the room name, or blank text when it is empty; page 1 shows the fixed
        // online-count title.
        switch (position) {
            case 0:
                if (!TextUtils.isEmpty(roomName)) {
                    mTvTitle.setText(roomName);
                } else {
                    mTvTitle.setText("");
                }
                break;
            case 1:
                mTvTitle.setText("在线人数");
                break;
        }
        this.audienceView.setCurrentSelect(position);
        peopleView.setCurrentSelect(position);
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat wechatEvent) {
        // Type 300 with responseType 1 or 2 ends the share in the same way; any other combination
        // is ignored.
        if (wechatEvent.responseType == 1) {
            if (wechatEvent.type == 300) {
                audienceView.onShareFinished();
            }
        } else if (wechatEvent.responseType == 2) {
            if (wechatEvent.type == 300) {
                audienceView.onShareFinished();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventWBShare event) {
        // Null events and any status other than 1 are ignored.
        if (event != null) {
            switch (event.status) {
                case 1:
                    audienceView.onShareFinished();
                    break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onBackFromMore() {
        if (contractView != null) {
            contractView.showProgress();
        }
    }

    /**
     * 通知房间被关闭
     */
    public void closeRoom() {
        // Only hides the host's progress, and does nothing when no host is set.
        if (contractView != null) {
            contractView.hideProgress();
        }
    }

    public void resumeAudienceView() {
        if (audienceView != null) {
            audienceView.resumeRoom();
        }
    }

    public void enableScroll(boolean b) {
        mVp.setNoScroll(false);
    }

    /**
     * 切换Title栏为关闭模式
     */
    public void setCloseMode() {
        mIvClose.setImageResource(R.drawable.selector_video_player_close);
        mIvBackNew.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);
        // Read by onViewClicked and the menu callback to close the room directly.
        this.isLiveMode = true;
    }

    /**
     * 转发Activity返回的数据
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results reach the audience view only through this call, because it is not an
        // Activity itself.
        if (this.audienceView != null) {
            this.audienceView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
