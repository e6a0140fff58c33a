/*
 * Static helpers for views built in code. Size and unit conversions read the context's
 * DisplayMetrics, and keyboard and clipboard calls go through system services, doing nothing when
 * the service is null. The by-name lookups fill a number into a resource name, fall back from one
 * resource type to the other, and return null or 0 when nothing matches. The skill and game tables
 * map server codes to icons with range checks. The checkable background and colour list are built
 * to be used together on the same label.
 */
package com.elnedex.yuebaobao.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elnedex.yuebaobao.R;

import java.util.Locale;

/**
 * Screen sizes, keyboard, clipboard, resources looked up by name, and the icons for skill levels
 * and chat room game results.
 */
public class ViewUtils {

    /**
     * Created with the main looper when the class loads, so work posted through getMainHandler
     * runs on the UI thread whatever thread asks.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One-element state sets shared by every StateListDrawable and ColorStateList built here. They
     * are shared, so they must not be changed.
     */
    private static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};

    /** Skill levels "1" 初级, "2" 中级, "3" 高级; anything else shows as 初级. */
    private static final int[] SKILL_LEVEL_ICONS = {
            R.mipmap.ic_skill_level_1, R.mipmap.ic_skill_level_2, R.mipmap.ic_skill_level_3};

    /** Result icons of the four chat room games, index = result - 1 (see ChatRoomEmojiView). */
    private static final int[] GAME_2_1_ICONS = {
            R.mipmap.ic_game_result_2_1_1, R.mipmap.ic_game_result_2_1_2, R.mipmap.ic_game_result_2_1_3};
    private static final int[] GAME_2_2_ICONS = {
            R.mipmap.ic_game_result_2_2_1, R.mipmap.ic_game_result_2_2_2, R.mipmap.ic_game_result_2_2_3,
            R.mipmap.ic_game_result_2_2_4, R.mipmap.ic_game_result_2_2_5, R.mipmap.ic_game_result_2_2_6};
    private static final int[] GAME_1_11_ICONS = {
            R.mipmap.ic_game_result_1_11_1, R.mipmap.ic_game_result_1_11_2, R.mipmap.ic_game_result_1_11_3,
            R.mipmap.ic_game_result_1_11_4, R.mipmap.ic_game_result_1_11_5, R.mipmap.ic_game_result_1_11_6,
            R.mipmap.ic_game_result_1_11_7, R.mipmap.ic_game_result_1_11_8};
    private static final int[] GAME_1_12_ICONS = {
            R.mipmap.ic_game_result_1_12_1, R.mipmap.ic_game_result_1_12_2};

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Handler getHandler() { return getMainHandler(); }

    public static Rect getScreenRect(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Origin 0,0 with the current pixel width and height, which swap when the screen rotates.
        return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimen by name. getIdentifier returns 0 when it is
        // absent, so the method gives 0 instead of throwing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dipToPxFloat(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
        // 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, int dp) { return dipToPxFloat(context, dp); }

    public static int dp2px(Context context, int dp) { return dipToPxFloat(context, dp); }

    /** Hides the keyboard of the activity's focused view, if any. */
    public static void hideKeyboard(Activity activity) {
        // getCurrentFocus is null when no view has focus; the keyboard is then left as it is.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideKeyboard(activity, focus);
        }
    }

    public static void hideSoftInput(Activity activity) { hideKeyboard(activity); }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Only the view's window token is used, so any view in the window will do. Flags 0
            // hide the keyboard whether it was shown implicitly or explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        // Focus is requested first because the input method attaches to the focused view.
        // SHOW_IMPLICIT is a request that the system can decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip has a null label. The toast shows only inside this branch, so it appears
            // only when the copy was made.
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
            ToastUtils.show("已复制到剪贴板");
        }
    }

    /** Resource named by format with the number filled in, e.g. ("ic_web_%d_dot", 3); 0 when missing. */
    private static int getResIdByName(Context context, String format, int number, String type) {
        // Locale.US keeps %d in ASCII digits whatever the device locale, so the formatted name
        // matches resource names.
        String name = String.format(Locale.US, format, number);
        // Searches only the app's own package; getIdentifier returns 0 when nothing matches.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** A drawable (or, failing that, mipmap) by name; null when neither exists. */
    public static Drawable getDrawableByName(Context context, String format, int number) {
        int id = getResIdByName(context, format, number, "drawable");
        if (id == 0) {
            id = getResIdByName(context, format, number, "mipmap");
        }
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    /** A mipmap (or, failing that, drawable) by name; null when neither exists. */
    public static Drawable getMipmapByName(Context context, String format, int number) {
        int id = getResIdByName(context, format, number, "mipmap");
        if (id == 0) {
            id = getResIdByName(context, format, number, "drawable");
        }
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    /** A colour by name; transparent (0) when it does not exist. */
    public static int getColorByName(Context context, String format, int number) {
        int id = getResIdByName(context, format, number, "color");
        // A real fully transparent colour is also 0, so callers cannot tell a missing name from
        // such a colour.
        return id == 0 ? 0 : context.getResources().getColor(id);
    }

    /**
     * Rounded label background in one colour: an outline normally, filled while checked or
     * selected.
     */
    public static Drawable createCheckableBackground(Context context, int color, int radiusDp) {
        // One radius in px shared by both shapes, so the outline and the fill line up.
        float radius = dipToPx(context, radiusDp);
        GradientDrawable filled = new GradientDrawable();
        filled.setCornerRadius(radius);
        filled.setColor(color);
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(radius);
        outline.setColor(Color.TRANSPARENT);
        // A 1 dp stroke in the same colour; the transparent body lets whatever is behind the label
        // show through.
        outline.setStroke(dipToPx(context, 1), color);
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable takes the first state set that matches. Checked and selected therefore
        // come before the empty set, which matches every state and must stay last.
        drawable.addState(STATE_CHECKED, filled);
        drawable.addState(STATE_SELECTED, filled);
        drawable.addState(new int[0], outline);
        return drawable;
    }

    /**
     * Text colours to go with createCheckableBackground: white on the filled state, the colour
     * otherwise. A colour without alpha (as the server sends RGB) is taken as opaque.
     */
    public static ColorStateList createColorStateList(int color) {
        // An alpha byte of 0 is read as "no alpha given": 0x00FF8800 becomes 0xFFFF8800. A fully
        // transparent colour therefore cannot be passed through.
        if ((color >>> 24) == 0) {
            color |= 0xFF000000;
        }
        // Same order as the background, with the empty set last as the catch-all.
        return new ColorStateList(new int[][]{STATE_CHECKED, STATE_SELECTED, new int[0]},
                new int[]{Color.WHITE, Color.WHITE, color});
    }

    public static int getSkillLevelIcon(String serviceLevel) {
        // The literal goes first in equals, so a null level does not throw and falls through to
        // the level 1 icon.
        if ("2".equals(serviceLevel)) {
            return SKILL_LEVEL_ICONS[1];
        } else if ("3".equals(serviceLevel)) {
            return SKILL_LEVEL_ICONS[2];
        }
        return SKILL_LEVEL_ICONS[0];
    }

    /**
     * Icon of a game's outcome: "2_1" results 1-3, "2_2" 1-6, "1_11" 1-8, "1_12" 1-2. 0 (no image)
     * for another code or a result out of range.
     */
    public static int getGameResultIcon(String code, int result) {
        int[] icons;
        if ("2_1".equals(code)) {
            icons = GAME_2_1_ICONS;
        } else if ("2_2".equals(code)) {
            icons = GAME_2_2_ICONS;
        } else if ("1_11".equals(code)) {
            icons = GAME_1_11_ICONS;
        } else if ("1_12".equals(code)) {
            icons = GAME_1_12_ICONS;
        } else {
            return 0;
        }
        // result counts from 1, so the range 1..length maps to indexes 0..length-1. For example
        // ("2_2", 6) gives the sixth icon and ("2_2", 7) gives 0.
        return result >= 1 && result <= icons.length ? icons[result - 1] : 0;
    }

    /**
     * Same lookup as getGameResultIcon under another name, with the same codes and ranges.
     */
    public static int getEmojiResId(String code, int result) { return getGameResultIcon(code, result); }
}
