/*
 * Two-tab fragment pager whose page titles come from a fixed array. The fragments come from the
 * caller, and any page beyond the second would make getPageTitle index past the array.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;

import java.util.List;

public class RegisterLoginPagerAdapter extends BaseFragmentPagerAdapter<BaseFragment> {
    public static final String[] titles = new String[]{"注册", "登录"};

    public RegisterLoginPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by page position in the fixed array.
        return titles[position];
    }
}
