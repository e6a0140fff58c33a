/*
 * Plain fields that Gson fills by matching json key names.
 */
package com.elnedex.pay.tencent;

/**
 * The QQ user info json (get_user_info) as Gson reads it; field names follow the json keys.
 */
public class QQLoginEntity {
    /** 100x100 avatar url. */
    public String figureurl_qq_2;
    public String nickname;
    /** "男" or "女". */
    public String gender;
}
