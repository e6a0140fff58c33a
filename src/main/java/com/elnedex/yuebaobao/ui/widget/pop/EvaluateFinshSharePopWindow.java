/*
 * Full-screen popup after an order is rated: it inflates its layout and fills the whole window
 * with a transparent background. Taps on the root or the close icon dismiss it. The share button
 * calls the listener, if one is set, and then dismisses. The listener is read at tap time, so it
 * can be set after construction.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elnedex.yuebaobao.R;

/**
 * 分享有惊喜: full-screen prompt after an order is rated, inviting a share that earns a voucher.
 * The share button calls the listener and closes; the close icon or the backdrop only closes.
 */
public class EvaluateFinshSharePopWindow extends PopupWindow {

    private OnShareClickListener onShareClickListener;

    public EvaluateFinshSharePopWindow(Activity activity) {
        super(activity);
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_evaluate_finish_share, null, false);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window is full-screen, so there is no outside to touch; the root's own listener
        // handles backdrop taps.
        setOutsideTouchable(false);
        setFocusable(true);
        // A background drawable is set so the popup window can process back presses and touches
        // while it is focusable. It is fully transparent, so the layout draws all visible chrome.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // One shared listener closes the popup from both the backdrop and the close icon.
        popView.setOnClickListener(close);
        popView.findViewById(R.id.iv_close).setOnClickListener(close);
        popView.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it can still use the popup's activity while
                // the popup is on screen.
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick();
                }
                dismiss();
            }
        });
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public interface OnShareClickListener {
        void onShareClick();
    }
}
