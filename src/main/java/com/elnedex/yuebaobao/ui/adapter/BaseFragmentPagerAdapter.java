/*
 * A generic pager adapter that serves fragments from a list the caller supplies. getCount treats a
 * null list as empty. getItemPosition always returns POSITION_NONE, so notifyDataSetChanged
 * rebuilds every page.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class BaseFragmentPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    protected List<T> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public T getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // If the superclass throws while committing the pending fragment transaction, the
        // exception is printed and swallowed instead of crashing the pager.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
