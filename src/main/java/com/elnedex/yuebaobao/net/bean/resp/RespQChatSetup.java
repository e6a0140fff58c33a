/*
 * Holds int counters named score, otoTime, costScore, onLine, num and isShareByFour, plus a list
 * of messages with id, status, show type, content and showNum.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespQChatSetup {


    public int score;
    public int otoTime;
    public int costScore;
    public int onLine;
    public int num;
    public  int isShareByFour;

    public List<MsgListBean> msgList;

    public static class MsgListBean {
        public String id;
        public String status;
        public String showType;
        public String content;
        public int showNum;
    }
}
