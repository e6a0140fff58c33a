package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/*"webList": [
    {
            "groupName": "职业出路",
            "groupNameShow": "职业出路",
            "pageList": [
            {
                    "content": "暑期打工有门道",
                    "showType": "1",
                    "title": "暑假去哪儿打暑假工好",
                    "webPath": "http",
                    "webType": "1"
            }
    ]
    }
    ]*/
public class RespAppSearchInit {

    public List<WebListBean> webList;

    /**
     * This type is separate from RespHomeSearchUserId.WebListBeanX.WebListBean despite the similar
     * shape.
     */
    public static class WebListBean {
        /**
         * groupName : 职业出路
         * groupNameShow : 职业出路
         * pageList : [{"content":"暑期打工有门道","showType":"1","title":"暑假去哪儿打暑假工好","webPath":"http","webType":"1"}]
         * typeUrl : http://h5
         * webType : 1
         */

        public String groupName;
        public String groupNameShow;
        public String typeUrl;
        public String webType;
        public List<PageListBean> pageList;

        /**
         * There is no webType field, so that key in each page entry is not kept. imgs does not
         * appear in the sample above.
         */
        public static class PageListBean {

            /**
             * content : 暑期打工有门道
             * showType : 1
             * title : 暑假去哪儿打暑假工好
             * webPath : http
             * webType : 1
             */

            public String content;
            public String showType;
            public String title;
            public String webPath;
            public String imgs;
        }
    }
}
