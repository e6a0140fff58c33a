/*
 * Shows the video playback page's guide overlay from pop_newhelp_video_play. createMenuView
 * inflates and binds the view, and tapping mIvVideoGet records video_large_help as true for the
 * current user and dismisses with animation. dismiss then releases the bindings. Constructing the
 * window runs the base constructor and then init.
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
 * 视频播放页的视频引导
 */
public class VideoPlayHelpPopWindow extends BaseAnimPopWindow {

    @Bind(R.id.iv_video_bullet_help)
    ImageView mIvVideoBulletHelp;
    @Bind(R.id.iv_video_get)
    ImageView mIvVideoGet;

    public VideoPlayHelpPopWindow(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }

    @Override
    protected View createMenuView() {
        View menuView = inflater.inflate(R.layout.pop_newhelp_video_play, null, false);
        // bind needs the inflated view, so it comes after inflate and before the listener setup
        // that reads mIvVideoGet.
        ButterKnife.bind(this, menuView);

        mIvVideoGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.init(context, AppSession.getUserId()).putBoolean("video_large_help", true);
                dismissWithAnimation();
            }
        });

        return menuView;
    }

}
