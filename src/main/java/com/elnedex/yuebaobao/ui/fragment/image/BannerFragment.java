/*
 * Shows one banner image and turns a tap into navigation chosen by the banner's numeric link type.
 * setData stores the banner, its source and its slot index; createView then loads the image and
 * installs a click handler that reads those fields when the tap happens. Each handled tap first
 * records a tracking event keyed by source, then parses link_type and sends the user to a router
 * screen, the system browser or a chat-room lookup. Chat-room entry checks the app-wide chat state
 * held in AppApplication before it opens a room.
 */
package com.elnedex.yuebaobao.ui.fragment.image;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 *      Banner 图 fragment
 */

public class BannerFragment extends BaseFragment {
    @Bind(R.id.iv_banner)
    ImageView mIvBanner;

    /**
     * Set only through setData; if it is still null when createView runs, no image loads and every
     * tap is ignored.
     */
    private RespHomeTab.BannerBean bannerItem;
    /**
     * Selects the tracking event in reportClick: "1", "2" and "3" are recognised, and any other
     * value records nothing.
     */
    private String source;
    private int position;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_banner_image, null, false);
        ButterKnife.bind(this, view);

        // The image is loaded once here, so setData must come before the view is created; a later
        // setData changes where taps go but not the picture.
        if (bannerItem != null) {
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(bannerItem.img, ImageSize.SIZE_ORIGINAL), mIvBanner, ImageOptions.getDefaultOptions());
        }

        mIvBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerItem == null || TextUtils.isEmpty(bannerItem.link_type)) return;

                // Tracking happens before parsing, so a tap with an unparseable type is still
                // reported.
                reportClick();
                // A non-numeric link_type such as "abc" makes valueOf throw, type stays 0, no case
                // matches and the tap does nothing beyond the report.
                int type = 0;
                try {
                    type = Integer.valueOf(bannerItem.link_type);
                } catch (Exception e) {

                }

                switch (type) {
                    case 21:
                        // html 页面
                        ActivityRouter.openHtmlWebView(getContext(), bannerItem.link_to, bannerItem.title);
                        break;
                    case 22:
                        //关联用户 资料页
                        ActivityRouter.openOtherProfile(getContext(), bannerItem.link_to);
                        break;
                    case 23:
                        //关联抢单html
                        ActivityRouter.openRobBaobaoWeb(getContext(), bannerItem.link_to);
                        break;
                    case 24:
                        //资料提交页
                        EventTracker.onEvent(getContext(), "Index_PopupVideo_SubmitInformation");
                        break;
                    case 25:
                        //打开指定url
                        // 跳转到本地浏览器
                        Intent intent = new Intent();
                        // An implicit VIEW intent with link_to as its data lets the system pick an
                        // app that can open the address.
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(bannerItem.link_to));  //url为你要链接的地址
                        startActivity(intent);
                        break;
                    case 26:
                        //跳转到快速闪聊
                        ActivityRouter.openQuicklyChat(getContext());
                        break;
                    case 27:
                        //跳转到聊天室  传过来的是聊天室id
                        ChatRoomPresenter.findChatRoom(bannerItem.link_to, new ChatRoomPresenter.RoomCallback() {
                            @Override
                            public void onRoomFound(RespChatRoomList.ChatRoomListEntity chatRoom) {
                                hideLoadingDialog();
                                if (chatRoom != null) {
                                    enterChatRoom(chatRoom);
                                } else {
                                    ToastUtils.show("聊天室已关闭");
                                }
                            }
                        });
                        break;
                }
            }
        });

        return view;
    }

    private void reportClick() {
        Map<String, String> data = new HashMap<>();
        // Position is sent as text, so slot 2 becomes "2".
        data.put("banner", String.valueOf(position));
        if (TextUtils.equals(source, "1")) {
            EventTracker.onEvent(getActivity(),"Index_Banner", data);
        } else if (TextUtils.equals(source, "2")) {
            EventTracker.onEvent(getActivity(),"ChatRoom_Banner", data);
        } else if (TextUtils.equals(source, "3")) {
            EventTracker.onEvent(getActivity(),"Discover_Banner_Click", data);
        }
    }

    @Override
    protected void initView(View view) {

    }

    public void setData(RespHomeTab.BannerBean bannerItem, String source, int position) {
        this.bannerItem = bannerItem;
        this.source = source;
        this.position = position;
    }

    @Override
    protected void initData() {
        refreshView();
    }

    private void refreshView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 进入聊天室
     */
    private void enterChatRoom(RespChatRoomList.ChatRoomListEntity chatRoomEntity) {
        // The checks run in order: an active quick chat blocks entry, then a helper in mode 1
        // blocks it, and only after that is the current room id compared with the requested one.
        if (AppApplication.chatPresenter != null) {
            ToastUtils.show("当前正在进行闪聊无法进入聊天室");
        } else if (AppApplication.friendsHelper != null && AppApplication.friendsHelper.mode == 1) {
            ToastUtils.show("请先关闭已开启的聊天室");
        } else if (AppApplication.friendsHelper != null && TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, chatRoomEntity.roomId)) {
            // The requested room is the one already joined, so the router is given null instead of
            // the entry.
            ActivityRouter.openChatRoomChecked(getActivity(), null);
        } else if (AppApplication.friendsHelper != null && !TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, chatRoomEntity.roomId)) {
            // A different room is requested, so the current one is left before the new one is
            // opened.
            AppApplication.friendsHelper.leaveRoom();
            ActivityRouter.openChatRoomChecked(getActivity(), chatRoomEntity);
        } else {
            // No chat helper exists, so the requested room opens directly.
            ActivityRouter.openChatRoomChecked(getActivity(), chatRoomEntity);
        }
    }
}
