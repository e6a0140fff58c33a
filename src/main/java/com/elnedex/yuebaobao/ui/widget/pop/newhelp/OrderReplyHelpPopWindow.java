/*
 * Shows the order reply guide overlay from pop_newhelp_order_reply. The constructor passes the
 * context to the base pop window and calls init. createMenuView inflates and binds the layout, and
 * a tap on mIvOrderReplyGet stores ORDER_REPLY_GET as true for the current user before dismissing
 * with animation.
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
 * 订单点击回复
 */
public class OrderReplyHelpPopWindow extends BaseAnimPopWindow {

    @Bind(R.id.iv_order_reply_get)
    ImageView mIvOrderReplyGet;

    public OrderReplyHelpPopWindow(Context context) {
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
        View menuView = inflater.inflate(R.layout.pop_newhelp_order_reply, null, false);
        ButterKnife.bind(this, menuView);

        mIvOrderReplyGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each guide writes its own key, so whether this overlay has been acknowledged is
                // tracked apart from the other guides.
                PreferenceHelper.init(context, AppSession.getUserId()).putBoolean("ORDER_REPLY_GET", true);
                dismissWithAnimation();
            }
        });

        return menuView;
    }

}
