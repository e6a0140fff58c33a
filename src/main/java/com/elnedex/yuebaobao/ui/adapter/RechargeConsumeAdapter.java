/*
 * Supplies the two tab titles (recharge, spending) for a fragment pager and passes the fragment
 * list on to BaseFragmentPagerAdapter.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;

import java.util.List;

/**
 * 充值、消费tabAdapter
 */
public class RechargeConsumeAdapter extends BaseFragmentPagerAdapter<LazyBaseFragment> {

    public RechargeConsumeAdapter(FragmentManager fm, List<LazyBaseFragment> fragments) {
        super(fm, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes TAB_TITLES directly, so the fragment list must be ordered recharge
        // then spending, and a third page would throw here.
        return TAB_TITLES[position];
    }

    public static final String[] TAB_TITLES = new String[]{"充值", "消费"};
}
