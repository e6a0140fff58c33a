// Stand-in for the closed Sina Weibo SDK 3.x's com.sina.weibo.sdk.api.share.WeiboShareSDK, with a stand-in Weibo app behind it.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * The Weibo behind this API posts every valid share and answers ERR_OK to the activity that sent
 * it, the way Weibo returns to that activity: the activity gets the answer only if it is an
 * {@link IWeiboHandler.Response}, through {@link IWeiboShareAPI#handleWeiboResponse}.
 */
public final class WeiboShareSDK {
    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        // The context is unused in this stub; the Weibo SDK uses it to reach the installed Weibo
        // app.
        return new StandInWeiboAPI(appKey);
    }

    private static final class StandInWeiboAPI implements IWeiboShareAPI {
        private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
        private static final String EXTRA_TRANSACTION = "_weibo_transaction";

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final String appKey;
        private boolean registered;

        StandInWeiboAPI(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean registerApp() {
            registered = !TextUtils.isEmpty(appKey);
            return registered;
        }

        @Override
        public boolean sendRequest(final Activity activity, BaseRequest request) {
            if (!registered || activity == null || request == null || !request.check()) {
                return false;
            }
            final Intent answer = new Intent()
                    .putExtra(EXTRA_ERR_CODE, 0)
                    .putExtra(EXTRA_TRANSACTION, request.transaction);
            // This stub answers at once through the main looper; with the Weibo SDK the Weibo app
            // answers later, through the activity's new intent.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (activity instanceof IWeiboHandler.Response && !activity.isFinishing()) {
                        handleWeiboResponse(answer, (IWeiboHandler.Response) activity);
                    }
                }
            });
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE) || handler == null) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
            response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResponse(response);
            return true;
        }
    }
}
