/*
 * Shows the home page first-time guide overlay from pop_newhelp_home, with one tappable image that
 * records HOME_HELP as true for the current user and then dismisses with animation. The view is
 * bound in createMenuView and unbound in dismiss.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.ui.widget.pop.BaseAnimPopWindow;

/**
 * 主页新手引导
 */
public class HomeHelpPopWindow extends BaseAnimPopWindow {

    @Bind(R.id.iv_home_get)
    ImageView mIvHomeGet;


    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }

    @Override
    protected View createMenuView() {
        View menuView = inflater.inflate(R.layout.pop_newhelp_home, null, false);
        ButterKnife.bind(this, menuView);

        mIvHomeGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A PreferenceHelper is obtained on each tap for the user id AppSession returns at
                // that moment, so the flag is stored under that id.
                PreferenceHelper.init(context, AppSession.getUserId()).putBoolean("HOME_HELP", true);
                dismissWithAnimation();
            }
        });

        return menuView;
    }

    public HomeHelpPopWindow(Context context) {
        super(context);
        init(context);
    }

}
