/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager of the given view's
 * context.
 */
package com.elnedex.yuebaobao.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入法相关工具类
 */
public class InputMethodUtils {

    // 开启或隐藏输入法
    public static void toggleInput(View v) {
        Context context = v.getContext();
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling flips the keyboard's current state, hiding it if shown and showing it if
        // hidden.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 显示输入法
    public static void showInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This also toggles, so calling it while the keyboard is already up hides it.
            imm.toggleSoftInput(0,
                    InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // 隐藏输入法
    public static void hideInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view must be attached, because its window token identifies which keyboard to
            // hide.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
