/*
 * Lists the user profile fields as enum constants, so callers can say which field they mean, for
 * example when asking to edit one.
 */
package com.elnedex.yuebaobao.constant;

import java.io.Serializable;

/**
 * 用户信息字段
 */
public enum UserInfoField implements Serializable{
    HEADER,      //头像
    NICK,        //用户昵称
    SEX,         //用户性别
    DESCRIBE,    //个性签名
    AGE,   //出生日期
    CONSTELLATION,//星座类型
    PROFESSION,  //职业
    INTEREST,     //兴趣爱好
    USER_NAME,   //真实姓名
    ID_NUMBER,   //身份证号码
    ALIPAY_ACCOUNT, //支付宝账号
    IS_BIND_PHONE, //是否绑定手机号
    APPLY_CHAT_ROOM, //是否申请聊天室
  
}
