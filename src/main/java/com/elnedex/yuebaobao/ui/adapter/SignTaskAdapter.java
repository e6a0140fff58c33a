/*
 * Supplies the two tab titles (sign-in, tasks) for a fragment pager and passes the fragments on to
 * BaseFragmentPagerAdapter.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;

import java.util.List;

/**
 * 签到任务
 */
public class SignTaskAdapter extends BaseFragmentPagerAdapter<BaseFragment> {

    public SignTaskAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes TAB_TITLES directly, so the fragment list must be ordered sign-in
        // then tasks.
        return TAB_TITLES[position];
    }

    public static final String[] TAB_TITLES = new String[]{"签到", "任务"};
}
