/*
 * Wires a PtrLayout to a RecyclerView in one call. It puts in the header, sets the list's layout
 * manager and adds a PtrHandler that lets a pull start only when the list is at its top and idle.
 * That handler then sends the refresh on to the listener.
 */
package com.elnedex.yuebaobao.ui.view.ptr;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;

/**
 * Joins a PtrLayout to the RecyclerView it holds.
 */
public class PtrHelper {

    private PtrHelper() {
    }

    /**
     * Installs header (null keeps the layout's own), gives recyclerView its layout manager, and
     * lets a pull start only while the list is scrolled to its top and no refresh runs. A pull that
     * is released far enough calls listener.onRefresh().
     */
    public static void setup(PtrLayout ptrLayout, PtrHeaderView header, final RecyclerView recyclerView,
                             LinearLayoutManager layoutManager, final OnRefreshListener listener) {
        // The header is also made a UI handler, since setHeaderView dropped the previous one from
        // those.
        if (header != null) {
            ptrLayout.setHeaderView(header);
            ptrLayout.addPtrUIHandler(header);
        }
        recyclerView.setLayoutManager(layoutManager);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrame frame, View content, View headerView) {
                // canScrollVertically(-1) is false when the list cannot scroll further up, i.e.
                // its first item is at the top.
                return !frame.isRefreshing() && !recyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrame frame) {
                // The listener must later call refreshComplete, or the header stays open.
                listener.onRefresh();
            }
        });
    }

    public interface OnRefreshListener {
        /**
         * Reload the list, then call the PtrLayout's refreshComplete().
         */
        void onRefresh();
    }
}
