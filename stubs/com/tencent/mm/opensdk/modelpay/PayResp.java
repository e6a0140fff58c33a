// Stand-in for the closed WeChat open SDK's com.tencent.mm.opensdk.modelpay.PayResp.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;

    @Override
    public int getType() {
        return 5;
    }
}
