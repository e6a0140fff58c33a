/*
 * Shows a first-time guide overlay for audience members entering a chat room, built from
 * pop_newhelp_chatroom_audience. The constructor passes the context to the base pop window and
 * then calls init. createMenuView inflates the layout and binds its image fields. Tapping mIvIGet
 * stores chat_audicence_help as true for the current user and then closes the window with
 * animation.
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
 * 观众进入新手引导
 */
public class ChatRoomAudienceHelpPopWindow extends BaseAnimPopWindow {

    @Bind(R.id.iv_i_get)
    ImageView mIvIGet;
    
    @Bind(R.id.iv_help_empty_seat)
    ImageView mIvHelpEmptySeat;

    public ChatRoomAudienceHelpPopWindow(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the ButterKnife bindings made in createMenuView once the base dismiss has run.
        ButterKnife.unbind(this);
    }

    @Override
    protected View createMenuView() {
        View menuView = inflater.inflate(R.layout.pop_newhelp_chatroom_audience, null, false);
        ButterKnife.bind(this, menuView);

        mIvIGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.init(context, AppSession.getUserId()).putBoolean("chat_audicence_help", true);
                dismissWithAnimation();
            }
        });

        return menuView;
    }
    

}
