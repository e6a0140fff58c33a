// Stand-in for the closed Sina Weibo SDK 3.x's com.sina.weibo.sdk.api.share.BaseResponse.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    /** WBConstants.ErrorCode: 0 ok, 1 cancelled, 2 failed. */
    public int errCode;
    public String transaction;
}
