/*
 * Gives every RecyclerView item the same inset on all four sides, equal to half the configured
 * space.
 */
package com.elnedex.yuebaobao.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts half the given space (pixels) on each side of every item, so neighbouring items end up a
 * full space apart.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division drops an odd pixel: space 9 gives 4 per side, so neighbours end up 8
        // apart and the outer items sit 4 from the list edge.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
