/*
 * Room-listing payload made of category sort entries, room entries and banners. Both entry types
 * implement Parcelable so they can be passed through Android Parcels such as Bundles. Each
 * writeToParcel writes fields in exactly the order its Parcel constructor reads them back, and
 * that order is the only contract between the two sides. Fields left out of parceling come back at
 * their defaults.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RespChatRoomList {

    /**
     * chatRoomList : [{"managerHeadImg":"","managerNickName":"","managerUserId":"","onLineUser":0,"roomId":"57271401493679","roomName":"","roomRtmpPullUrl":"","userId":""}]
     * chatRoomSortList : [{"roomType":1},{"roomType":2},{"roomType":3},{"roomType":4}]
     */

    public List<ChatRoomSortListBean> chatRoomSortList;
    /**
     * The ArrayList type lets the list go straight into Bundle.putParcelableArrayList, which
     * accepts only an ArrayList.
     */
    public ArrayList<ChatRoomListEntity> chatRoomList;
    /**
     * Reuses the banner shape from RespHomeTab, so changes there affect this payload too.
     */
    public List<RespHomeTab.BannerBean> banner;

    public static class ChatRoomListEntity implements Parcelable {
        /**
         * managerHeadImg :
         * managerNickName :
         * managerUserId :
         * onLineUser : 0
         * roomId : 57271401493679
         * roomName :
         * roomRtmpPullUrl :
         * userId :
         */

        public int isNull = 0; //是否为空 0:不空  1：空

        public String managerHeadImg;
        public String managerNickName;
        public String managerUserId;
        public int onLineUser;
        public String roomId;
        public String costList;
        public String roomName;
        public String channelId;
        public String roomType; // 直播房间所属类型(1朋友圈，2游戏，3普通)
        public String roomHlsPullUrl; // hls互动直播拉流地址
        public String roomRtmpPullUrl; // rtmp互动直播拉流地址
        public String roomAnnouncement; // 直播封面图片
        public String roomHttpPullUrl; // http互动直播地址
        public String roomExt;

        public String typeName;
        public String typeColor;

        /**
         * Not written to the parcel, so a copy rebuilt from a Parcel has 0 here.
         */
        public long updateTime;

        /* 主页查看帐号对房间状态 */
        public String identityId;//职业id
        public String idNoLevel;//认证等级
        public String isAttention;//1:关注 0:取消

        /**
         * Reads in the exact order writeToParcel writes, with strings and ints interleaved:
         * onLineUser second and isNull last. Reordering either side without the other shifts every
         * later field.
         */
        protected ChatRoomListEntity(Parcel in) {
            roomHlsPullUrl = in.readString();
            onLineUser = in.readInt();
            roomName = in.readString();
            channelId = in.readString();
            roomAnnouncement = in.readString();
            roomId = in.readString();
            managerUserId = in.readString();
            managerNickName = in.readString();
            managerHeadImg = in.readString();
            roomRtmpPullUrl = in.readString();
            roomHttpPullUrl = in.readString();
            roomExt = in.readString();
            costList = in.readString();
            roomType = in.readString();
            typeColor = in.readString();
            typeName = in.readString();

            identityId = in.readString();
            idNoLevel = in.readString();
            isAttention = in.readString();

            // Read last to match the final writeInt; a missing or extra read before it would
            // misalign this value.
            isNull = in.readInt();

        }

        /**
         * Android finds this static CREATOR field by name to rebuild single instances and, through
         * newArray, typed arrays.
         */
        public static final Creator<ChatRoomListEntity> CREATOR = new Creator<ChatRoomListEntity>() {
            @Override
            public ChatRoomListEntity createFromParcel(Parcel in) {
                return new ChatRoomListEntity(in);
            }

            @Override
            public ChatRoomListEntity[] newArray(int size) {
                return new ChatRoomListEntity[size];
            }
        };

        /**
         * No-arg constructor for building entries outside parceling; it leaves isNull at 0.
         */
        public ChatRoomListEntity() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must mirror the Parcel constructor read for read; a new field has to be
            // added at the same position on both sides.
            dest.writeString(roomHlsPullUrl);
            dest.writeInt(onLineUser);
            dest.writeString(roomName);
            dest.writeString(channelId);
            dest.writeString(roomAnnouncement);
            dest.writeString(roomId);
            dest.writeString(managerUserId);
            dest.writeString(managerNickName);
            dest.writeString(managerHeadImg);
            dest.writeString(roomRtmpPullUrl);
            dest.writeString(roomHttpPullUrl);
            dest.writeString(roomExt);
            dest.writeString(costList);
            dest.writeString(roomType);
            dest.writeString(typeColor);
            dest.writeString(typeName);

            dest.writeString(identityId);
            dest.writeString(idNoLevel);
            dest.writeString(isAttention);

            // Written last so that it pairs with the constructor's final readInt.
            dest.writeInt(isNull);
        }
    }

    /**
     * Category entry holding a name, a type code and a color string.
     */
    public static class ChatRoomSortListBean implements Parcelable {

        /**
         * typeName : 荒野行动
         * roomType : 1
         * typeColor : 00000000
         */

        public String typeName;
        public String roomType;
        public String typeColor;
        /**
         * Not parceled, so it is 0 after unparceling; assign it again after rebuilding if it is
         * needed.
         */
        public int position;

        public ChatRoomSortListBean() {
        }

        /**
         * Reads the three strings in the same order that writeToParcel writes them.
         */
        protected ChatRoomSortListBean(Parcel in) {
            typeName = in.readString();
            roomType = in.readString();
            typeColor = in.readString();
        }

        public static final Creator<ChatRoomSortListBean> CREATOR = new Creator<ChatRoomSortListBean>() {
            @Override
            public ChatRoomSortListBean createFromParcel(Parcel in) {
                return new ChatRoomSortListBean(in);
            }

            @Override
            public ChatRoomSortListBean[] newArray(int size) {
                return new ChatRoomSortListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Mirrors the constructor's read order exactly.
            dest.writeString(typeName);
            dest.writeString(roomType);
            dest.writeString(typeColor);
        }
    }
}
