/*
 * Holds one page of a discovery feed. rowStart and rows give the paging window, and separate lists
 * carry active users, chat rooms, videos, dynamic posts and banners. The chat room and banner
 * items reuse types from RespChatRoomList and RespHomeTab, and videos use VideoListEntity.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;

import java.util.List;

public class RespNewFindPage {

    public int rowStart;
    public int rows;
    public long dynamicTimestamp;
    public int dynamicLatestCount;
    public List<ActiveUserListBean> activeUserList;
    public List<RespChatRoomList.ChatRoomListEntity> chatRoomList;
    public List<VideoListEntity> vedioList;
    public List<DynamicListBean> dynamicList;
    public List<RespHomeTab.BannerBean> banner;
    public String authSoundService;

    public static class ActiveUserListBean {
        public int age;
        public int costLevel;
        public String headImg;
        public String isVeritified;
        public String nickName;
        public String sex;
        public String userId;

    }

    public static class DynamicListBean {

        public String headImg;
    }
}
