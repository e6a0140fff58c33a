/*
 * Supplies one gift-picker fragment per package config entry to a fragment pager. Each fragment is
 * cached in an array slot, so repeated getItem calls for a page return the same instance. Each
 * fragment gets the entry's gift info, the shared session container, its type name and a currency
 * flag derived from that name.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.session.module.SessionContainer;
import com.elnedex.yuebaobao.nim.view.ChatMsgGiftFragment;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;

import java.util.List;

public class ChatGiftPagerAdapter extends FragmentPagerAdapter {

    private List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> chatEntries;
    private BaseFragment[] fragments;
    private SessionContainer container;

    public ChatGiftPagerAdapter(FragmentManager fm, List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> chatEntries, SessionContainer container) {
        super(fm);
        this.chatEntries = chatEntries;
        if (this.chatEntries != null) {
            // The cache is sized once from the list at construction, while getCount reads the list
            // each time.
            fragments = new BaseFragment[this.chatEntries.size()];
        }
        this.container = container;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = fragments[position];
        if (fragment == null) {
            fragment = new ChatMsgGiftFragment();
            RespSystemConfig.SysConfigEntity.PackageConfigEntity entity = chatEntries.get(position);

            ((ChatMsgGiftFragment) fragment).setGiftInfo(entity.giftInfo);
            ((ChatMsgGiftFragment) fragment).setContainer(container);
            // The flag is chosen by substring: 2 if typeName contains "积分", otherwise 1 if it
            // contains "钻石", otherwise 0. The first check wins, so a name containing both gives 2.
            int flag = 0;
            if (entity.typeName.contains("积分")) {
                flag = 2;
            } else if (entity.typeName.contains("钻石")) {
                flag = 1;
            }
            ((ChatMsgGiftFragment) fragment).setCurrencyType(flag);
            ((ChatMsgGiftFragment) fragment).setTypeName(entity.typeName);
            // Storing the fragment means later calls skip building and configuring it again.
            fragments[position] = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return chatEntries == null ? 0 : chatEntries.size();
    }
}
