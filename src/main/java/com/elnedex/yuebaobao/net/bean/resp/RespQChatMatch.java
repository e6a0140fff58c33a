/*
 * Holds a match result: otoOrderId, a flag string, and a list of head image entries with nickname,
 * sex and age.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespQChatMatch {


    public String otoOrderId;
    public String flag;

    public List<HeadImgListBean> headImgList;

    public static class HeadImgListBean {
        public String nickName;
        public String headImg;
        public String sex;
        public int age;
    }
}
