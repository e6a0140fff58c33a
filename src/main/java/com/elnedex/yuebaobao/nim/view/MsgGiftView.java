/*
 * Builds the gift panel's pager from the package list cached in AppSession and adds one clickable
 * text tab per package. Tabs and pager stay in step both ways: a tab click turns the pager, and a
 * page change recolours the tabs. setContainer must run first, because it fills packages and
 * fragmentManager, which setIndicatorById uses. setIndicatorById moves the tick across all
 * packages and asks every live gift page to redraw.
 */
package com.elnedex.yuebaobao.nim.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.session.module.SessionContainer;
import com.elnedex.yuebaobao.ui.adapter.ChatGiftPagerAdapter;

import java.util.List;

/**
 * Gift panel of the input bar: one page per gift package of the system config, with the
 * packages' names as tabs above.
 */
public class MsgGiftView extends LinearLayout {

    private final ViewPager pager;
    private final LinearLayout tabLayout;
    private List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> packages;
    private FragmentManager fragmentManager;

    public MsgGiftView(Context context) {
        this(context, null);
    }

    public MsgGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_msg_gift, this);
        pager = (ViewPager) findViewById(R.id.vp_msg_gift);
        tabLayout = (LinearLayout) findViewById(R.id.layout_msg_gift_tabs);
        // Keeps the tab colours in step when the page is swiped, not only when a tab is clicked.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void setContainer(SessionContainer container) {
        packages = AppSession.getPackageConfigs();
        // The session's activity must be a FragmentActivity for this cast to hold. The same
        // manager later supplies the live gift pages to setIndicatorById.
        fragmentManager = ((FragmentActivity) container.activity).getSupportFragmentManager();
        pager.setAdapter(new ChatGiftPagerAdapter(fragmentManager, packages, container));
        tabLayout.removeAllViews();
        for (int i = 0; packages != null && i < packages.size(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(packages.get(i).typeName);
            tab.setGravity(Gravity.CENTER);
            // setPadding takes pixels, so this spacing does not scale with screen density.
            tab.setPadding(24, 12, 24, 12);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            tabLayout.addView(tab);
        }
        // The pager does not report its first page as a selection, so tab 0 is highlighted here by
        // hand.
        selectTab(0);
    }

    /**
     * Ticks the gift with this id (and only it) and turns to its package's page.
     */
    public void setIndicatorById(String giftId) {
        if (packages == null) {
            return;
        }
        int page = -1;
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).giftInfo == null) {
                continue;
            }
            for (RespSystemConfig.SysConfigEntity.GiftInfoEntity gift : packages.get(i).giftInfo) {
                // Every gift in every package is reset, so the tick moves between pages too. For
                // example, with packages A {g1} and B {g2, g3}, the id "g2" leaves only g2 ticked
                // and page 1 chosen. An unknown id clears all ticks and leaves the page where it
                // was.
                gift.isSelect = gift.id != null && gift.id.equals(giftId);
                if (gift.isSelect) {
                    page = i;
                }
            }
        }
        if (page >= 0) {
            pager.setCurrentItem(page);
        }
        // Only pages the manager currently holds are refreshed. Others read the flags from the
        // same entries when they are next created.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof ChatMsgGiftFragment) {
                ((ChatMsgGiftFragment) fragment).refresh();
            }
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // Both the selected state and the text colour are set, so a tab background with a
            // selected state follows the colour change.
            tabLayout.getChildAt(i).setSelected(i == position);
            ((TextView) tabLayout.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.app_theme_color : R.color.chat_text_gray));
        }
    }
}
