/*
 * Moves a TextView inside a CoordinatorLayout as the view with id tb_mine_tab moves. The
 * TextView's position is blended between its laid-out spot and a target spot 50dp from the left.
 * CoordinatorLayout calls layoutDependsOn, which also attaches a text watcher, and then calls
 * onDependentViewChanged, which runs updatePosition. Anchor values are cached in fields that use 0
 * to mean "not yet measured". initOffsets fills those fields from the current layout. The watcher
 * zeroes the horizontal ones, so a new nickname width is measured on the next move.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ViewUtils;

public class MineNickNameBehavior extends CoordinatorLayout.Behavior<TextView> {

    /**
     * Horizontal center of the child as laid out; while it is 0 it is measured again on the next
     * move.
     */
    private int centerX;
    /**
     * Target center X at the end of the move: 50dp plus half the child width, which puts the
     * child's left edge at 50dp.
     */
    private int dependentHalfWidth;
    private final Context context;
    private Rect screenRect;
    private int statusBarHeight;
    /**
     * Child center Y at the start position: 40dp plus half the child height, so the child's top
     * sits at 40dp.
     */
    private int centerY;
    /**
     * Half the dependency height; when the ratio reaches 0 the child's center ends at this Y.
     */
    private int dependentHalfHeight;
    /**
     * Dependency center Y, taken on the first move; subtracting the status bar height from it
     * gives the distance the ratio is measured against.
     */
    private float dependentCenterY;
    private TextView watchedChild;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return bindDependency(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        return updatePosition(parent, child, dependency);
    }

    /**
     * CoordinatorLayout uses this two-argument constructor when the behavior is named in a layout
     * attribute; the status bar height is read once here.
     */
    public MineNickNameBehavior(Context context, AttributeSet attrs) {
        this.context = context;
        init();

    }

    private void init() {
        initScreenRect();
        statusBarHeight = getStatusBarHeight();
    }

    private void initScreenRect() {
        screenRect = ViewUtils.getScreenRect(this.context);
    }

    public boolean bindDependency(CoordinatorLayout parent, TextView child, View dependency) {
        // Only tb_mine_tab counts as a dependency. The text watcher is attached once per child,
        // the first time this check succeeds.
        boolean dependsOnTab = dependency.getId() == R.id.tb_mine_tab;
        if (dependsOnTab && watchedChild != child) {
            watchedChild = child;
            child.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // the text width changed, so the horizontal offsets are measured again
                    centerX = 0;
                    dependentHalfWidth = 0;
                }
            });
        }
        return dependsOnTab;
    }

    public boolean updatePosition(CoordinatorLayout parent, TextView child, View dependency) {
        initOffsets(child, dependency);

        // How far the dependency travels over the full range, e.g. a center Y of 300 minus a 75px
        // status bar gives 225.
        int offToMineY = (int) (dependentCenterY - statusBarHeight);

        // Ratio r of the dependency's current Y to that distance: 1 keeps the child at its start
        // spot and 0 moves it fully to the target; e.g. Y 112.5 over 225 gives 0.5, halfway.
        float translatedY1 = dependency.getY() / offToMineY;

        // The child's new Y is centerY minus this value, so r = 1 puts its top at 40dp and r = 0
        // puts its center at dependentHalfHeight; the halves use integer division.
        float aCenterY1 = child.getHeight() / 2 + (centerY - dependentHalfHeight) * (1 - translatedY1);
        // The same blend on X: r = 1 keeps the left edge where it was laid out, and r = 0 moves it
        // to 50dp.
        float aCenterX1 = child.getWidth() / 2 + (centerX - dependentHalfWidth) * (1 - translatedY1);

        child.setY(centerY - aCenterY1);
        child.setX(centerX - aCenterX1);

        return true;
    }

    /**
     * Each anchor is computed only while its field is still 0, so later moves reuse values taken
     * from the layout seen on the first move.
     */
    private void initOffsets(TextView child, View dependency) {
        if (centerX == 0) {
            centerX = (int) (child.getLeft() + child.getWidth() / 2);
        }
        if (dependentHalfWidth == 0) {
            dependentHalfWidth = ViewUtils.dipToPx(context, 50) + child.getWidth() / 2;
        }

        if (centerY == 0) {
            centerY = ViewUtils.dipToPx(context, 40) + child.getHeight() / 2;
        }
        if (dependentHalfHeight == 0) {
            dependentHalfHeight = dependency.getHeight() / 2;
        }
        if (dependentCenterY == 0) {
            dependentCenterY = dependency.getY() + dependency.getHeight() / 2;
        }
    }

    public int getStatusBarHeight() {

        int result = 0;

        // Looks up the platform's status bar dimension by name; when the id is not found, 0 is
        // returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {

            result = context.getResources().getDimensionPixelSize(resourceId);

        }

        return result;

    }

}
