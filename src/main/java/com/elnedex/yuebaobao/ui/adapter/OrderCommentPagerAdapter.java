/*
 * Two-tab fragment pager whose page titles come from a fixed array. The fragment list comes from
 * the caller and must not hold more pages than there are titles, or getPageTitle indexes past the
 * array.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;

import java.util.List;

public class OrderCommentPagerAdapter extends BaseFragmentPagerAdapter<BaseFragment>  {
    public static final String[] titles = new String[]{"全部订单", "评价回复"};

    public OrderCommentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by page position in the fixed array.
        return titles[position];
    }
}
