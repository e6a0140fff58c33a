/*
 * Builds one VideoDetailsFragment for each entry of a fixed video list and hands the entry, its
 * vedioId, its position and the from value to the fragment as arguments. Created fragments are
 * kept in fragmentCache, keyed by position. destroyItem evicts an entry only when the cached
 * instance is the one being destroyed. removeFragment evicts a position and then calls
 * notifyDataSetChanged so that page is built again.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.ui.fragment.video.VideoDetailsFragment;

import java.util.ArrayList;

/**
 * 显示视频详情页面的Adapter
 */
public class VideoDetailsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Supplies both the page count and each page's entity. The constructor reads its size, so it
     * must be non-null when the adapter is created.
     */
    private final ArrayList<VideoListEntity> videoList;
    /**
     * Public map from page position to the live fragment. getItem fills it; destroyItem and
     * removeFragment clear it.
     */
    public SparseArrayCompat<VideoDetailsFragment> fragmentCache;
    private String defaultNickName;

    private int from;

    public VideoDetailsPagerAdapter(FragmentManager fm, ArrayList<VideoListEntity> videoList) {
        super(fm);
        this.videoList = videoList;
        // The cache's initial capacity is the list size, one slot per possible page.
        this.fragmentCache = new SparseArrayCompat<>(this.videoList.size());
    }


    @Override
    public Fragment getItem(int position) {
        // Fragments are cached by position while their page exists, so arguments are built per page. setFrom and
        // setDefaultNickName must therefore be called before a page is first created.
        VideoDetailsFragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            fragment = new VideoDetailsFragment();
            Bundle bundle = new Bundle();
            VideoListEntity videoListEntity = videoList.get(position);
            bundle.putSerializable("videoEntity", videoListEntity);
            bundle.putString("videoId", videoListEntity.vedioId);
            bundle.putInt("position", position);
            bundle.putInt("from", from);
            //nickName为空时用默认值
            if (TextUtils.isEmpty(videoListEntity.nickName)) {
                // The default name is written into the entity held by videoList, so the replaced
                // nickName persists on that list entry for all later readers.
                videoListEntity.nickName = defaultNickName;
            }
            fragment.setArguments(bundle);
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The identity check stops a newer fragment cached at the same position from being evicted
        // when an older instance for that position is destroyed.
        if (fragmentCache.get(position) == object) {
            fragmentCache.remove(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE rebuilds every page on notifyDataSetChanged, and getItem then builds new
        // fragments, since destroyItem drops the old ones from the cache.
        return POSITION_NONE;
    }

    public void removeFragment(int index) {
        // Dropping the cache entry first makes getItem create a fresh fragment for this index when
        // the pages are rebuilt after notifyDataSetChanged.
        fragmentCache.remove(index);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count follows the list directly, so changes to the list take effect on the next
        // notifyDataSetChanged.
        return videoList.size();
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setDefaultNickName(String nickName) {
        this.defaultNickName = nickName;
    }
}
