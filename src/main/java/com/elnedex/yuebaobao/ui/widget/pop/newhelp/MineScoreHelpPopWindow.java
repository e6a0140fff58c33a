/*
 * Shows the score guide overlay on the user's own page, inflated from pop_newhelp_mine_score with
 * three bound images. The click handler on mIvMineScoreGet saves MINE_SCORE as true for the
 * current user and closes the window with animation, after which dismiss releases the bindings.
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
 * 我的获取积分
 */
public class MineScoreHelpPopWindow extends BaseAnimPopWindow {

    @Bind(R.id.iv_mine_score_get)
    ImageView mIvMineScoreGet;
    @Bind(R.id.iv_score_task)
    ImageView mIvScoreTask;
    @Bind(R.id.iv_score_gift)
    ImageView mIvScoreGift;


    @Override
    public void dismiss() {
        super.dismiss();
        // unbind runs after super.dismiss, so the bound fields are still set while the base class
        // finishes closing.
        ButterKnife.unbind(this);
    }

    @Override
    protected View createMenuView() {
        View menuView = inflater.inflate(R.layout.pop_newhelp_mine_score, null, false);
        ButterKnife.bind(this, menuView);

        mIvMineScoreGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.init(context, AppSession.getUserId()).putBoolean("MINE_SCORE", true);
                dismissWithAnimation();
            }
        });

        return menuView;
    }

    public MineScoreHelpPopWindow(Context context) {
        super(context);
        init(context);
    }

}
