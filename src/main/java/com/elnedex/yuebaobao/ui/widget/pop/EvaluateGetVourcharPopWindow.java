/*
 * Full-screen popup shown after sharing an order has earned a voucher. It fills the window with a
 * transparent background. The root and the close icon dismiss it, and "去查看" opens the voucher list
 * and then dismisses. The shareOrder argument is never read.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;

/**
 * 领取优惠券: full-screen notice that sharing the order earned a voucher. "去查看" opens the voucher
 * list; the close icon or the backdrop only closes.
 */
public class EvaluateGetVourcharPopWindow extends PopupWindow {

    /**
     * @param shareOrder the share result that granted the voucher; it carries no fields to show
     */
    public EvaluateGetVourcharPopWindow(final Activity activity, RespShareOrder shareOrder) {
        // The activity is final because the button's listener needs it later to open the voucher
        // list.
        super(activity);
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_evaluate_get_voucher, null, false);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(true);
        // A transparent drawable lets the focusable window take touches and back presses without
        // drawing any frame of its own.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // The root covers the whole screen, so any tap that reaches it closes the popup.
        popView.setOnClickListener(close);
        popView.findViewById(R.id.iv_close).setOnClickListener(close);
        popView.findViewById(R.id.btn_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voucher screen is opened before dismiss, while the activity is still the
                // popup's host.
                ActivityRouter.openVouchers(activity);
                dismiss();
            }
        });
    }
}
