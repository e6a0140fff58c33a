/*
 * List view typed with RespServiceApplyItem, adding callbacks for a per-item error, a photo, the
 * apply result and the apply info.
 */
package com.elnedex.yuebaobao.presenter.order;

import android.graphics.Bitmap;

import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicer;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicerInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceApplyItem;

public interface ServicerApplyView extends ListDataView<RespServiceApplyItem> {


    /**
     * The position argument ties the error message to one item in the list.
     */
    void showApplyError(int position, String msg);

    /**
     * The isLocal flag tells whether the bitmap came from the device rather than the server.
     */
    void showPhoto(Bitmap photo, boolean isLocal);

    void showApplyResult(RespApplyServicer respData);

    void showApplyInfo(RespApplyServicerInfo respData);
}
