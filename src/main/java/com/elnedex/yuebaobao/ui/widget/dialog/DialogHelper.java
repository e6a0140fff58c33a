package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;

/**
 * @className DialogHelper
 * @desc Dialog的帮助类
 */
public class DialogHelper {

    /**
     * @param context
     * @param message           提示内容
     * @param confirmBtnText    确定按钮文字
     * @param positiveListener  确定事件
     * @see #createTitledConfirmDialog(Context, String, String, String, DialogInterface.OnClickListener)
     */
    public static AppCompatDialog createConfirmDialog(Context context, String message, String confirmBtnText, DialogInterface.OnClickListener positiveListener) {
        // Every factory here returns the dialog without showing it; the caller calls show().
        SimpleTextDialog dialog = new SimpleTextDialog(context);
        dialog.setContentText(message);
        dialog.setPositiveButton(confirmBtnText, positiveListener);
        return dialog;
    }

    /**
     * @param context
     * @param title             标题
     * @param message           提示内容
     * @param confirmBtnText    确认按钮文字
     * @param positiveListener  确认事件
     * @see #createConfirmDialog(Context, String, String, DialogInterface.OnClickListener)
     */
    public static AppCompatDialog createTitledConfirmDialog(Context context, String title, String message, String confirmBtnText, DialogInterface.OnClickListener positiveListener) {
        SimpleTextDialog dialog = new SimpleTextDialog(context);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.setPositiveButton(confirmBtnText, positiveListener);
        return dialog;
    }

    /**
     * 带标题的对话框
     *
     * @param context
     * @param title             标题
     * @param message           消息
     * @param confirmBtnText    确定按钮文字
     * @param gravity           文字对齐方式
     * @param positiveListener  确定事件
     */
    public static AppCompatDialog createTitledConfirmDialogWithResId(Context context, String title, String message, String confirmBtnText, int gravity, DialogInterface.OnClickListener positiveListener) {
        // Gravity is set before the title and message, so both are created with the given text
        // alignment.
        SimpleTextDialog dialog = new SimpleTextDialog(context);
        dialog.setContentGravity(gravity);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.setPositiveButton(confirmBtnText, positiveListener);
        return dialog;
    }

    /**
     * @param context
     * @param message           提示内容
     * @param positiveBtnText   确定按钮文字
     * @param negativeBtnText   取消按钮文字
     * @param positiveListener  确定事件（即点击确定按钮后要做什么）
     * @param negativeListener  取消事件（即点击取消按钮后要做什么）
     * @see #createTitledTwoButtonDialog(Context, String, String, String, String, DialogInterface.OnClickListener, DialogInterface.OnClickListener)
     */
    public static AppCompatDialog createTwoButtonDialog(Context context, String message, String positiveBtnText, String negativeBtnText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Two buttons and no title; each listener gets the click on its own button.
        SimpleTextDialog dialog = new SimpleTextDialog(context);
        dialog.setContentText(message);
        dialog.setButtons(positiveBtnText, negativeBtnText, positiveListener, negativeListener);
        return dialog;
    }

    /**
     * 双按钮的对话框（包含一个标题）
     *
     * @param context
     * @param title             标题
     * @param message           提示内容
     * @param positiveBtnText   确定按钮文字
     * @param negativeBtnText   取消按钮文字
     * @param positiveListener  确定事件（即点击确定按钮后要做什么）
     * @param negativeListener  取消事件（即点击取消按钮后要做什么）
     * @see #createTwoButtonDialog(Context, String, String, String, DialogInterface.OnClickListener, DialogInterface.OnClickListener)
     */
    public static AppCompatDialog createTitledTwoButtonDialog(Context context, String title, String message, String positiveBtnText, String negativeBtnText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        SimpleTextDialog dialog = new SimpleTextDialog(context);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.setButtons(positiveBtnText, negativeBtnText, positiveListener, negativeListener);
        return dialog;
    }

    /**
     * 双按钮的对话框（包含一个标题）
     *
     * @param context
     * @param title             标题
     * @param message           提示内容
     * @param positiveBtnText   确定按钮文字
     * @param negativeBtnText   取消按钮文字
     * @param headerImgResId    标题图标
     * @param positiveListener  确定事件（即点击确定按钮后要做什么）
     * @param negativeListener  取消事件（即点击取消按钮后要做什么）
     */
    public static AppCompatDialog createTitledTwoButtonDialogWithResId(Context context, String title, String message, String positiveBtnText, String negativeBtnText, int headerImgResId, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        SimpleTextDialog dialog = new SimpleTextDialog(context);
        // The header image is set before the title and message, the same order as the other
        // builders.
        dialog.setHeaderImage(headerImgResId);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.setButtons(positiveBtnText, negativeBtnText, positiveListener, negativeListener);
        return dialog;
    }

    /**
     * @param mContext
     * @param msg       消息
     */
    public static void showMessageDialog(Activity mContext, String msg) {
        // Unlike the factories, this shows the dialog straight away and returns nothing.
        SimpleTextDialog dialog = new SimpleTextDialog(mContext);
        dialog.setContentText(msg);
        // Null texts go to both buttons, and both listeners do nothing.
        dialog.setButtons(null, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Shows only while the activity is alive; a dialog shown on a finishing or destroyed
        // activity cannot attach its window.
        if (!mContext.isFinishing() && !mContext.isDestroyed()) {
            dialog.show();
        }
    }

}
