/*
 * Supplies the two tab titles (activity rules, my invites) for an invite fragment pager and passes
 * the fragments on to BaseFragmentPagerAdapter.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;

import java.util.List;

public class InviteActivityAdapter extends BaseFragmentPagerAdapter<LazyBaseFragment> {

    public InviteActivityAdapter(FragmentManager fm, List<LazyBaseFragment> fragments) {
        super(fm, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes TAB_TITLES directly, so the fragment order must match it, and
        // position 2 or above would throw.
        return TAB_TITLES[position];
    }

    public static String[] TAB_TITLES = new String[]{"活动规则", "我的邀请"};
}
