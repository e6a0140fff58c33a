/*
 * Shows the guide overlay on another user's profile page from pop_newhelp_other_profile and binds
 * three images from it. A tap on mIvProfileNewGet saves PROFILE_NEW_HELP as true under the current
 * user id and closes the window with animation. dismiss then undoes the ButterKnife binding.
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
 * 他人主页引导弹层
 */
public class ProfileHelpPopWindow extends BaseAnimPopWindow {

    @Bind(R.id.iv_profile_top)
    ImageView mIvProfileTop;
    @Bind(R.id.iv_profile_chat_room)
    ImageView mIvProfileChatRoom;
    @Bind(R.id.iv_profile_new_get)
    ImageView mIvProfileNewGet;

    public ProfileHelpPopWindow(Context context) {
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
        View menuView = inflater.inflate(R.layout.pop_newhelp_other_profile, null, false);
        // The fields are bound against menuView, the view this method returns, so they point at
        // this overlay's own images.
        ButterKnife.bind(this, menuView);

        mIvProfileNewGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.init(context, AppSession.getUserId()).putBoolean("PROFILE_NEW_HELP", true);
                dismissWithAnimation();
            }
        });
        return menuView;
    }
}
