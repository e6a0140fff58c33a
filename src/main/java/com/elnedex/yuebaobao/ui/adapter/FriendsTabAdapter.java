/*
 * Supplies the three tab titles (friends, following, fans) for a fragment pager and passes the
 * fragment list on to BaseFragmentPagerAdapter.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;

import java.util.List;

/**
 * 好友、关注、粉丝tabAdapter
 */
public class FriendsTabAdapter extends BaseFragmentPagerAdapter<LazyBaseFragment> {

    public FriendsTabAdapter(FragmentManager fm, List<LazyBaseFragment> fragments) {
        super(fm, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes TAB_TITLES directly, so the fragment list must follow the same
        // order, and position 3 or above would throw ArrayIndexOutOfBoundsException.
        return TAB_TITLES[position];
    }

    public static final String[] TAB_TITLES = new String[]{"好友", "关注", "粉丝"};
}
