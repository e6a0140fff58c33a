// Stand-in for the closed WeChat open SDK's com.tencent.mm.opensdk.modelmsg.SendAuth.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        /** Handed back unchanged in the Resp. */
        public String state;

        @Override
        public int getType() {
            return 1;
        }

        /** A scope is needed; scope and state at most 1024 characters each. */
        public boolean checkArgs() {
            return scope != null && !scope.isEmpty() && scope.length() <= 1024
                    && (state == null || state.length() <= 1024);
        }
    }

    public static class Resp extends BaseResp {
        /** The one-time code the app trades for an access token. */
        public String code;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }
}
