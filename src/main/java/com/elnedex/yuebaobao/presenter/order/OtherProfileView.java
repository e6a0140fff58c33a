/*
 * Non-paged RespOtherProfile contract with callbacks for a RespAttention response paired with an
 * operation string, a RespBlackResult response and a RespShare response.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackResult;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;

public interface OtherProfileView extends ListDataView<RespOtherProfile> {

    void showAttentionResult(RespAttention data, String operation);

    void showBlackResult(RespBlackResult data);

    void showShareResult(RespShare data);

}
