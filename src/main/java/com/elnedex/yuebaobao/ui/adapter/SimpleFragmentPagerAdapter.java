/*
 * Passes the caller's fragments straight to BaseFragmentPagerAdapter and adds no titles or
 * behavior of its own.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;

import java.util.List;

public class SimpleFragmentPagerAdapter extends BaseFragmentPagerAdapter<BaseFragment> {
    public SimpleFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
