/*
 * Shows the first-time guide overlay for the dynamic list, built from pop_newhelp_dynamic_list.
 * createMenuView inflates and binds the view. Tapping mIvDynamicChoicenessNewGet marks
 * DYNAMIC_HELP as true for the current user and closes the window with animation, and dismiss then
 * drops the bindings.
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
 * 动态广场
 */
public class DynamicListHelpPopWindow extends BaseAnimPopWindow {

    @Bind(R.id.iv_dynamic_choiceness_new_get)
    ImageView mIvDynamicChoicenessNewGet;

    public DynamicListHelpPopWindow(Context context) {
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
        View menuView = inflater.inflate(R.layout.pop_newhelp_dynamic_list, null, false);
        // Binding has to come before the setOnClickListener call below, because the @Bind fields
        // stay null until bind runs.
        ButterKnife.bind(this, menuView);

        mIvDynamicChoicenessNewGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.init(context, AppSession.getUserId()).putBoolean("DYNAMIC_HELP", true);
                dismissWithAnimation();
            }
        });

        return menuView;
    }

}
