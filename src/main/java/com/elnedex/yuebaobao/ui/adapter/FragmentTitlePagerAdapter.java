/*
 * State-saving fragment pager over a fragment list from the caller, with a parallel list of titles
 * at the same indexes. getItemPosition always returns POSITION_NONE, so each notifyDataSetChanged
 * makes the pager drop and re-create its current pages from the list. Replacing fragments in the
 * list and then notifying therefore shows the new ones.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    /**
     * This default is replaced by the list passed to the constructor.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> titles;

    public FragmentTitlePagerAdapter(List<BaseFragment> fragmentList, List<String> titles, FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces the pager to rebuild pages on each data change
        // instead of keeping old fragments.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragmentList, or this throws for the later
        // pages.
        return titles.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
