package com.elnedex.yuebaobao.ui.view.ptr;

import android.view.View;

/**
 * Decides when a PtrFrame may be pulled and does the refresh.
 */
public interface PtrHandler {
    /**
     * Asked when a downward drag starts; true lets the frame take the gesture and pull.
     */
    boolean checkCanDoRefresh(PtrFrame frame, View content, View header);

    /**
     * The refresh starts; call frame.refreshComplete() when it is done.
     */
    void onRefreshBegin(PtrFrame frame);
}
