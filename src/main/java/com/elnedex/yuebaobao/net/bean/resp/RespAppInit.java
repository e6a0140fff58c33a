package com.elnedex.yuebaobao.net.bean.resp;

/**
 * Every value, the counts included, is a String. Parse before arithmetic, and expect null for any
 * key that is missing.
 */
public class RespAppInit {

    /**
     * authService10001 : 0
     * msgCode : 0
     * taskMsg :
     * {
     "authService10001":0,//服务员身份通关 0否,1是
     "btnService10001":0,//服务员登录注册 0否  1登录  2注册
     "taskMsg":"" //任务消息
     "msgCode": 0,//通知是否显示 0不显示 1显示
     "fansCount":165,//粉丝数量
     "attentionCount":32//关注数量
     "friendCount":32//好友数量
     }
     */

    public String authService10001;
    public String btnService10001;
    public String msgCode;
    public String taskMsg;
    public String fansCount;
    public String attentionCount;
    public String friendCount;
}
