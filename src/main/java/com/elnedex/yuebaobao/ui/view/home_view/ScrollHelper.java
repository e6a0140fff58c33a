/*
 * Holds a callback that yields the scrollable view of the current page. The layout above uses it
 * for two things: asking whether that view can still scroll up, and passing it the rest of a
 * fling.
 */
package com.elnedex.yuebaobao.ui.view.home_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Knows the scrollable view of the page currently shown under a ScrollableLayout's header, so the
 * layout can tell whether that view is at its top and hand it the rest of a fling.
 */
public class ScrollHelper {
    /**
     * Null until a page sets one; until then isTop reports true and fling does nothing.
     */
    private ScrollHelperCallback callback;

    /**
     * The page whose list the layout follows; pages switch this when the pager moves.
     */
    public void setCallback(ScrollHelperCallback callback) {
        this.callback = callback;
    }

    /**
     * Follows one fixed scrollable view.
     */
    public void setCurrentScrollableContainer(final View view) {
        // Replaces any earlier callback with one that always returns this view.
        setCallback(new ScrollHelperCallback() {
            @Override
            public View getRecyclerView() {
                return view;
            }
        });
    }

    /**
     * True when there is no scrollable view or it cannot scroll further up.
     */
    public boolean isTop() {
        View view = callback == null ? null : callback.getRecyclerView();
        // canScrollVertically(-1) is false once the content is already at its start, and a missing
        // view also counts as top, so the head is free to move.
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * Continues a fling in the scrollable view with the given velocity (pixels per second).
     */
    public void fling(int velocityY) {
        View view = callback == null ? null : callback.getRecyclerView();
        // Only these three types are handled; for any other view, or none, the fling is dropped.
        // In each of them a positive velocity scrolls toward later content.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).fling(velocityY);
        }
    }

    public interface ScrollHelperCallback {
        /**
         * The page's scrollable view (a RecyclerView, list or scroll view); may be null before the
         * page has its views.
         */
        View getRecyclerView();
    }
}
