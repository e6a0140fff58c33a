package com.elnedex.yuebaobao.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/*
{
      "userId":""
      "headImg":"https://222222.jpg"
      "nickName":""
      "costLevel":25
      "sex":1
      "age":38
      "isVeritified":0
      "content":"今天是个好日子，美好的一天开始了"
      "serviceIcon":""
      "dynamicImageInfo": [
      {
          "price":1 价格(0 公开    1,5,10，50 指定价格）
          "imageName":"https://ssssss.jpg" 图片完整cdn地址
          "openCount": 23 开启数
          "imageId";"iii1111" 图片id
          "isOpen" :0 是否开启 0否 1是

      }
   ],
      "heartCount":200 点赞数
      "commentCount":200 评论数
      "viewCount": 200 浏览数
      "openCount": 200 打开次数
      "dynamicId":""  动态ID
      "isAttention":1 是否关注 1是 0否
      "firstHeart":true 是否第一次点赞（true 是，false 否）
      "isHeart":"1" 是否点赞 1是 0否
},

     latestDynamicCount": 0, 最新动态数
     "dynamicTimestamp":12321432432,
     "msgTimestamp":1121211111,
   "rowStart":1,
   "rows":1,
   "dynamicList":
   [
   {
       返回说有动态
   }
   ]
 */
public class RespDynamicList {

    /**
     * dynamicList : [{
     * "userId":""
     * "headImg":"https://222222.jpg"
     * "nickName":""
     * "costLevel":25
     * "sex":1
     * "age":38
     * "isVeritified":0
     * "content":"今天是个好日子，美好的一天开始了"
     * "serviceIcon":""
     *      "dynamicImageInfo": [
     * {
     * "price":1 价格(0 公开    1,5,10，50 指定价格）
     * "imageName":"https://ssssss.jpg" 图片完整cdn地址
     * "openCount": 23 开启数
     * "imageId";"iii1111" 图片id
     * "isOpen" :0 是否开启 0否 1是
     * }
     * ],
     *      "heartCount":200 点赞数
     * "commentCount":200 评论数
     * "viewCount": 200 浏览数
     * "openCount": 200 打开次数
     * "dynamicId":""  动态ID
     * "isAttention":1 是否关注 1是 0否
     * "firstHeart":true 是否第一次点赞（true 是，false 否）
     * "isHeart":"1" 是否点赞 1是 0否
     * },
     * <p>
     *     latestCommentList": [
     * {
     * "commentState":"", 评论状态 1为全
     * "type":"1", //1 自己评论的 2 别人评论自己的 3 最新评论
     * "content":"你说什么", 评论内容
     * "replyNickName": 评论用户昵称
     * "replyUserId": 评论用户id
     * "dynamicImage":"", 动态图片（没传空）
     * "dynamicId":"", 动态id
     * "headImg":"", 用户头像
     * "nickName":"", 动态用户昵称
     * "userId":"" 动态用户id/
     * }
     * ],
     *      "latestDynamicCount": 0, 最新动态数
     * "dynamicTimestamp":12321432432,
     * "msgTimestamp":1121211111,
     * "rowStart":1,
     * "rows":1,
     */

    public int latestDynamicCount;
    /**
     * Timestamps are long. 12321432432 in the sample is above int's 2,147,483,647.
     */
    public long dynamicTimestamp;
    public long msgTimestamp;
    public int rowStart;
    public int rows;
    public List<DynamicListBean> dynamicList;
    /**
     * Declared as ArrayList so it can go into Bundle.putParcelableArrayList directly.
     */
    public ArrayList<LatestCommentListBean> latestCommentList;

    /**
     * age is a String here, while the other user beans use int.
     */
    public static class DynamicListBean extends BaseResponseEntity {
        /**
         * age : 18
         * commentCount : 0
         * content : 沙发沙发
         * costLevel :
         * headImg :
         * heartCount : 0
         * isAttention : 0
         * isHeart : 0
         * isVeritified : 1
         * nickName :
         * openCount : 0
         * serviceIcon : 0
         * sex : 0
         * userId :
         * viewCount : 1
         * dynamicId : 00021102141043021000102
         * dynamicImageInfo : [{"imageName":"HTTP://9999.JPG","imageId":"123","price":"","openCount":0},{"imageName":"HTTP://9999.JPG","imageId":"123","price":"","openCount":0},{"imageName":"HTTP://9999.JPG","imageId":"123","price":"","openCount":0}]
         * firstHeart : true
         */

        public String age;
        public int commentCount;
        public String content;
        public int costLevel;
        public String headImg;
        public int heartCount;
        public String isAttention;
        public String isHeart;
        public String isVeritified;
        public String nickName;
        public int openCount;
        public String serviceIcon;
        public String sex;
        public String userId;
        public int viewCount;
        public String dynamicId;
        /**
         * A boolean, unlike isHeart and isAttention, which are "0"/"1" strings.
         */
        public boolean firstHeart;
        public List<DynamicImageInfoBean> dynamicImageInfo;

        public static class DynamicImageInfoBean {
            /**
             * imageName : HTTP://9999.JPG
             * imageId : 123
             * price :
             * openCount : 0
             */

            public String imageName;
            public String imageId;
            /**
             * price and openCount are ints, while isOpen below is a "0"/"1" string.
             */
            public int price;
            public int openCount;

            public String isOpen;//0否 1是
        }
    }

    public static class LatestCommentListBean extends BaseResponseEntity implements Parcelable {
        /**
         * commentState :
         * type : 1
         * content : 你说什么
         * replyNickName : 评论用户昵称
         * replyUserId : 评论用户id
         * dynamicImage :
         * dynamicId :
         * headImg :
         * nickName :
         * userId :
         */

        /**
         * 服务器返回的字段
         */
        public int commentState;
        public int type;
        public String content;
        public String replyNickName;
        public String replyUserId;
        public String dynamicImage;
        public String dynamicId;
        public String headImg;
        public long timeStamp;
        public String nickName;
        public String userId;

        /**
         * 本地逻辑字段
         */
        public int tag = 0; //是否是全局 0:全局 1：分别


        /**
         * Reads mirror writeToParcel in order. replyUserId and tag are not parcelled, so they come
         * back as null and 0.
         */
        protected LatestCommentListBean(Parcel in) {
            content = in.readString();
            dynamicImage = in.readString();
            dynamicId = in.readString();
            headImg = in.readString();
            timeStamp = in.readLong();
            nickName = in.readString();
            userId = in.readString();
            commentState = in.readInt();
            type = in.readInt();
            replyNickName = in.readString();
        }

        /**
         * CREATOR rebuilds only LatestCommentListBean instances.
         */
        public static final Creator<LatestCommentListBean> CREATOR = new Creator<LatestCommentListBean>() {
            @Override
            public LatestCommentListBean createFromParcel(Parcel in) {
                return new LatestCommentListBean(in);
            }

            @Override
            public LatestCommentListBean[] newArray(int size) {
                return new LatestCommentListBean[size];
            }
        };

        /**
         * Needed because the Parcel constructor removes the implicit no-arg one.
         */
        public LatestCommentListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(dynamicImage);
            dest.writeString(dynamicId);
            dest.writeString(headImg);
            dest.writeLong(timeStamp);
            dest.writeString(nickName);
            dest.writeString(userId);
            dest.writeInt(commentState);
            dest.writeInt(type);
            dest.writeString(replyNickName);
        }
    }

    public static class LatestComment extends BaseResponseEntity {
        public int count;
        public String headImage;
    }
}
