/*
 * Pages through a list of recommendation fragments with FragmentStatePagerAdapter, which may drop
 * off-screen fragments and restore their saved state. After each page is created or restored, the
 * adapter registers the returned object with the JazzyViewPager under its position.
 * setJazzyViewPager must therefore be called before the pager first instantiates an item, because
 * instantiateItem uses the stored pager without a check.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.ui.fragment.home.RecommendBaobaoFragment;
import com.elnedex.yuebaobao.ui.view.viewpager.JazzyViewPager;

import java.util.List;

/**
 * 推荐页的fragmentAdapter，实例化后把页面登记到JazzyViewPager
 */
public class RecommendFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private JazzyViewPager viewPager;
    protected List<RecommendBaobaoFragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public RecommendBaobaoFragment getFragment(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    public RecommendFragmentPagerAdapter(FragmentManager fm, List<RecommendBaobaoFragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }


    public void setJazzyViewPager(JazzyViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        // Registered after super returns, so the JazzyViewPager gets exactly the object that the
        // adapter hands back for this position.
        viewPager.setObjectForPosition(obj, position);
        return obj;
    }


}
