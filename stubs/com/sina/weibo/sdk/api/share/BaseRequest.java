// Stand-in for the closed Sina Weibo SDK 3.x's com.sina.weibo.sdk.api.share.BaseRequest.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;

    abstract boolean check();
}
