/*
 * Receives WeChat's payment-result callbacks the same way the login entry activity does: the SDK
 * handler calls onResp, a successful payment posts EventWechatPaySuccess, every other outcome
 * posts nothing, and the activity finishes after each callback.
 */
package com.elnedex.yuebaobao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.eventbus.EventWechatPaySuccess;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页：微信把支付结果送到这里，支付成功时发 EventWechatPaySuccess
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A reused instance handles the newest intent, and getIntent returns it too.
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
        // Only ERR_OK counts, so listeners never hear about cancels or failures.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventWechatPaySuccess());
        }
        finish();
    }
}
