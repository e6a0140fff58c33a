/*
 * Gives a ViewPager a fixed list of views. instantiateItem adds the view at a position to the
 * container and returns that same view as the page key. isViewFromObject compares by identity, and
 * destroyItem removes the view from the container again.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of a chat room screen, one ready-made view per page. The list is held by reference.
 */
public class ChatRoomPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public ChatRoomPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view still attached elsewhere is detached first, since a view can have one parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the list, so it can be added again when the page comes back.
        container.removeView((View) object);
    }
}
