package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/*{
        "list":[ 游戏列表
        {

        "age":25, 年龄
        "costLevel":1, 等级
        "headImg":"Http", 头像
        "isService"：1，是否接单 1接 0否
        "identityId":"122343", 职业编号
        "idNoLevel":"", 认证等级
        "isAttention"：1, 是否关注 1是 0否
        "nickName":"用户nickName11232", 用户昵称
        "objType":"0", 0用户 1直播 2动态
        "roomId":"", 房间Id 没有为空
        "roomName":"游戏房间", 房间名字 没有为空
        "roomType":"3", 房间类型 1朋友圈 2游戏 3普通
        "sex":"0", 性别 0女 1男
        "userId":"123342" id
        }
        ],
        "webList":[
        {
        "groupName":"", 分组名字
        "groupNameShow":"", 显示名字
        "webType":"3" 分组类型 1职能出路 2创业故事 3技巧攻略
        "webList":[
        {
        "content":"", 内容
        "imgs":"", 封面
        "title":"", 标题
        "webPath":"" 跳转路径
        },
        ]
        }
        ]
        }*/
public class RespHomeSearchUserId {
    public List<ListBean> list;
    public List<WebListBeanX> webList;

    /**
     * Inherits the room fields roomId, roomName, roomType, identityId, idNoLevel and isAttention
     * from ChatRoomListEntity. Only the user fields below are declared here.
     */
    public static class ListBean extends RespChatRoomList.ChatRoomListEntity {
        /**
         * age : 25
         * costLevel : 1
         * headImg : Http
         * isService : 1
         * identityId : 122343
         * idNoLevel :
         * isAttention : 1
         * nickName : 用户nickName11232
         * objType : 0
         * roomId :
         * roomName : 游戏房间
         * roomType : 3
         * sex : 0
         * userId : 123342
         */

        public int age;
        public int costLevel;
        public String headImg;
        public String isService;
        public String nickName;
        public String objType;
        public String sex;
        /**
         * The inherited writeToParcel skips these subclass fields, so parcelling a ListBean loses
         * them.
         */
        public String userId;
    }

    /**
     * Each group keeps its pages under webList, the same key name as the outer list.
     */
    public static class WebListBeanX {
        /**
         * groupName :
         * groupNameShow :
         * webType : 3
         * webList : [{"content":"","imgs":"","title":"","webPath":""}]
         */

        public String groupName;
        public String groupNameShow;
        public String webType;
        public List<WebListBean> webList;

        public static class WebListBean {
            /**
             * content :
             * imgs :
             * title :
             * webPath :
             */

            public String content;
            public String imgs;
            public String title;
            public String webPath;
        }
    }
}
