/*
 * Backs a fragment pager with a caller-supplied list, handing FragmentPagerAdapter the fragment at
 * each position and reporting the list size as the page count.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter2 extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter2(FragmentManager fragmentManager, List<Fragment> fragments){
        super(fragmentManager);
        // The list is kept by reference, so if the caller later changes it, the pager must be told
        // with notifyDataSetChanged.
        this.fragments = fragments;

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager has no position to pass to getItem.
        return fragments != null ? fragments.size() : 0;
    }


}
