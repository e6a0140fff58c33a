/*
 * Shows the discover page's first-time guide overlay and moves its guide block up or down
 * according to a position code from the caller. The position is stored before init(context) is
 * called. createMenuView reads it after inflating pop_newhelp_discover and binding the fields, and
 * uses it to replace the layout params of mLayoutDiscover. Tapping mIvDiscoverGet saves
 * DISCOVER_HELP as true for the current user and dismisses with animation.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.ui.widget.pop.BaseAnimPopWindow;
import com.elnedex.yuebaobao.util.ViewUtils;

/**
 * 发现页新手引导
 */
public class DiscoverHelpPopWindow extends BaseAnimPopWindow {

    @Bind(R.id.iv_discover_get)
    ImageView mIvDiscoverGet;
    @Bind(R.id.iv_discover)
    ImageView mIvDiscover;
    //高度由屏幕的比例去决定
    @Bind(R.id.layout_discover)
    RatioRelativeLayout mLayoutDiscover;
    //根据屏幕不同参数定位
    private int position;

    public DiscoverHelpPopWindow(Context context, int position) {
        super(context);
        this.position = position;
        init(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }

    @Override
    protected View createMenuView() {
        View menuView = inflater.inflate(R.layout.pop_newhelp_discover, null, false);
        ButterKnife.bind(this, menuView);

        // These new wrap-content params replace whatever the layout file gave mLayoutDiscover, so
        // any margins or alignment rules set there no longer apply; only the top margin set below
        // remains.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A position of 1 puts the block 120dp from the top; any other value, including 0 or a
        // negative number, gives 55dp.
        if (position == 1) {
            layoutParams.setMargins(0, ViewUtils.dipToPx(context, 120), 0, 0);
        } else {
            layoutParams.setMargins(0, ViewUtils.dipToPx(context, 55), 0, 0);
        }
        mLayoutDiscover.setLayoutParams(layoutParams);

        mIvDiscoverGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.init(context, AppSession.getUserId()).putBoolean("DISCOVER_HELP", true);
                dismissWithAnimation();
            }
        });

        return menuView;
    }

}
