// Stand-in for the closed Sina Weibo SDK 3.x's com.sina.weibo.sdk.api.share.IWeiboShareAPI (obfuscated in the app as com.sina.weibo.sdk.api.a.f).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean sendRequest(Activity activity, BaseRequest request);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
