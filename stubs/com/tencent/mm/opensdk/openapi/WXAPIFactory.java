// Stand-in for the closed WeChat open SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory, with a stand-in WeChat app behind it.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The WeChat behind this API answers each request the way WeChat does: it opens the app's
 * {@code <package>.wxapi.WXEntryActivity} (a pay: {@code WXPayEntryActivity}) with the response,
 * which the activity reads with {@link IWXAPI#handleIntent}. A share answers ERR_OK; a login
 * (SendAuth) answers ERR_OK with a new code made from the request and its state; a pay answers
 * ERR_USER_CANCEL (unpaid) unless a test called {@link #setPaidForTest(boolean)}.
 */
public final class WXAPIFactory {
    private static volatile boolean paidForTest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored in this stub, and the context only serves to reach the app's
        // own entry activities; the WeChat SDK uses the flag to decide whether to verify the
        // installed WeChat app's signature.
        return new StandInWXAPI(context.getApplicationContext(), appId);
    }

    /** For tests only: makes the stand-in WeChat answer pay requests as paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    private static final class StandInWXAPI implements IWXAPI {
        private static final String EXTRA_TYPE = "_wxapi_command_type";
        private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
        private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
        private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
        private static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";
        private static final String EXTRA_AUTH_STATE = "_wxapi_sendauth_resp_state";

        private final Context context;
        private final String appId;
        private boolean registered;

        StandInWXAPI(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            registered = !TextUtils.isEmpty(appId) && (this.appId == null || this.appId.equals(appId));
            return registered;
        }

        @Override
        public int getWXAppSupportAPI() {
            // This stub always answers the SDK's own level, even with no WeChat installed; the
            // WeChat SDK reports the installed WeChat's level, and 0 when WeChat is missing.
            return Build.SDK_INT;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!registered || req == null) {
                return false;
            }
            Intent answer = new Intent();
            String entry;
            if (req instanceof PayReq) {
                PayReq pay = (PayReq) req;
                if (TextUtils.isEmpty(pay.appId) || TextUtils.isEmpty(pay.partnerId) || TextUtils.isEmpty(pay.prepayId)
                        || TextUtils.isEmpty(pay.nonceStr) || TextUtils.isEmpty(pay.timeStamp)
                        || TextUtils.isEmpty(pay.packageValue) || TextUtils.isEmpty(pay.sign)) {
                    return false;
                }
                answer.putExtra(EXTRA_ERR_CODE, paidForTest ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
                answer.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
                entry = ".wxapi.WXPayEntryActivity";
            } else if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req send = (SendMessageToWX.Req) req;
                if (send.message == null || send.message.mediaObject == null || !send.message.mediaObject.checkArgs()) {
                    return false;
                }
                answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                entry = ".wxapi.WXEntryActivity";
            } else if (req instanceof SendAuth.Req) {
                SendAuth.Req auth = (SendAuth.Req) req;
                if (!auth.checkArgs()) {
                    return false;
                }
                answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                answer.putExtra(EXTRA_AUTH_CODE, code(appId + ":" + auth.scope + ":" + auth.state + ":" + System.nanoTime()));
                answer.putExtra(EXTRA_AUTH_STATE, auth.state);
                entry = ".wxapi.WXEntryActivity";
            } else {
                return false;
            }
            answer.putExtra(EXTRA_TYPE, req.getType());
            answer.putExtra(EXTRA_TRANSACTION, req.transaction);
            answer.setClassName(context, context.getPackageName() + entry);
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // An app without the entry activity never hears back, as with WeChat itself.
            if (context.getPackageManager().resolveActivity(answer, 0) != null) {
                // This stub starts the entry activity itself, at once, from the app's context;
                // with the WeChat SDK the request goes to the WeChat app, which opens the entry
                // activity only after the user acts there.
                context.startActivity(answer);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE) || handler == null) {
                return false;
            }
            BaseResp resp;
            int type = intent.getIntExtra(EXTRA_TYPE, 0);
            if (type == 5) {
                PayResp payResp = new PayResp();
                payResp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                resp = payResp;
            } else if (type == 2) {
                resp = new SendMessageToWX.Resp();
            } else if (type == 1) {
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                authResp.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                resp = authResp;
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }

        /** A 32-character code, as WeChat's, different for each request. */
        private static String code(String seed) {
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8))) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
