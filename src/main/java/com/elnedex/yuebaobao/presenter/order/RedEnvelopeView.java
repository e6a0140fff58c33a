/*
 * Non-paged RespRedEnvelopeInfo contract with callbacks for a grab response and a share response,
 * plus a call to hide the grab dialog.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespGrabRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespRedEnvelopeInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;

public interface RedEnvelopeView extends ListDataView<RespRedEnvelopeInfo> {

    void showGrabResult(RespGrabRedEnvelope data);

    void hideGrabDialog();

    void showShareResult(RespShare data);

}
