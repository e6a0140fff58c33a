// Stand-in for the closed WeChat open SDK's com.tencent.mm.opensdk.modelbase.BaseReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** The command type (1 send auth, 2 send message, 5 pay). */
    public abstract int getType();
}
