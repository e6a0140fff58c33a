/*
 * Pages through a fragment list that setFragments can replace, and also acts as a page-change
 * listener for a ViewPager. getCount reports zero when CollectionUtils.isEmpty judges the list
 * empty. getItem falls back to the first fragment for out-of-range positions. POSITION_NONE makes
 * notifyDataSetChanged rebuild every page after the list changes. onPageSelected records the
 * selected index in currentPosition, while the pager passed to setViewPager is only stored.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Index of the last page reported through onPageSelected; it starts at 0 before any selection.
     */
    int currentPosition = 0;
    boolean pending = false;

    private static final String TAG = FragmentListPagerAdapter.class
            .getSimpleName();
    private List<Fragment> fragments;
    private ViewPager viewPager;

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setFragments(List<Fragment> fragments) {
        if (this.fragments != null) {

        }
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(fragments)? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        // A position at or past the list size returns the first fragment. For example, with 3
        // fragments, position 3 or 7 yields fragments.get(0).
        return position < fragments.size() ? fragments.get(position)
                : fragments.get(0);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is the only place that updates currentPosition.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
        }
    }

}
