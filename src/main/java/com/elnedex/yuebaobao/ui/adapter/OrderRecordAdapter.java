/*
 * Supplies the three tab titles (orders taken, orders placed, review replies) for a record pager
 * and passes the fragment list on to BaseFragmentPagerAdapter.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;

import java.util.List;

/**
 * 约单记录tabAdapter
 */
public class OrderRecordAdapter extends BaseFragmentPagerAdapter<BaseFragment> {

    public OrderRecordAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes TAB_TITLES directly, so the fragments must follow this order, and a
        // fourth page would make this throw.
        return TAB_TITLES[position];
    }

    public static final String[] TAB_TITLES = new String[]{"接单记录", "下单记录", "评价回复"};
}
