/*
 * Turns DialogHelper's two-button dialogs into a single Callback: "确定" calls onConfirm and "取消"
 * calls onCancel. create builds the dialog, chooses the titled or untitled variant, and applies
 * cancelable.
 */
package com.elnedex.yuebaobao.nim.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;

import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;

/**
 * A yes/no question ("确定" / "取消") answered through a Callback.
 */
public class ConfirmDialog {

    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    /**
     * Built, not shown: the caller calls show(). A null or empty title gives a dialog without one.
     */
    public static AppCompatDialog create(Context context, String title, String message, boolean cancelable,
                                         final Callback callback) {
        // The callback is called without a null check when a button is tapped, so callers must
        // pass one.
        DialogInterface.OnClickListener confirm = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onConfirm();
            }
        };
        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onCancel();
            }
        };
        // The confirm listener goes to the "确定" button and the cancel listener to "取消" in both
        // variants.
        AppCompatDialog dialog = TextUtils.isEmpty(title)
                ? DialogHelper.createTwoButtonDialog(context, message, "确定", "取消", confirm, cancel)
                : DialogHelper.createTitledTwoButtonDialog(context, title, message, "确定", "取消", confirm, cancel);
        // create sets no cancel listener, so from here only the two buttons reach callback.
        // cancelable only decides whether the dialog can also be closed in other ways.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
