/*
 * Holds one home tab's fragment, index and selection state behind plain getters and setters that
 * do no validation.
 */
package com.elnedex.yuebaobao.model;

import android.support.v4.app.Fragment;

public class HomeTabViewEntity {
    /**
     * Only a reference to the Fragment is stored; this class neither creates it nor manages its
     * lifecycle.
     */
    private Fragment tabFragment;
    private int tabIndex;
    /**
     * Defaults to false; nothing here keeps just one tab selected across several entities.
     */
    private boolean tabSelected;

    public Fragment getTabFragment() {
        return tabFragment;
    }

    public void setTabFragment(Fragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public boolean isTabSelected() {
        return tabSelected;
    }

    public void setTabSelected(boolean tabSelected) {
        this.tabSelected = tabSelected;
    }
}
