/*
 * Receives WeChat's callback intents, both the first one and later ones to a reused instance, and
 * hands each to the SDK handler, which calls onReq or onResp. The activity always finishes after a
 * callback, and at once when the handler does not take the intent.
 */
package com.elnedex.yuebaobao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：微信把授权结果送到这里，SendAuth.Resp 发到 EventBus，由登录首页换取登录信息
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!ShareToWechat.getInstance().init(this).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every response, of whatever type, goes out unchanged; listeners pick the type they
        // handle.
        EventBus.getDefault().post(resp);
        if (resp.getType() == 2) {
            // a share's answer, as the sharing screens read it: responseType the answer's type, type 300 shared
            EventLoginWechat share = new EventLoginWechat();
            share.responseType = resp.getType();
            // ERR_OK becomes 300, and any other errCode, such as a cancel, is passed on unchanged
            // in type.
            share.type = resp.errCode == BaseResp.ErrCode.ERR_OK ? 300 : resp.errCode;
            EventBus.getDefault().post(share);
        }
        finish();
    }
}
