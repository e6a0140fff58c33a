/*
 * Static helpers used by the app's screens: input checks that report problems through ToastUtils,
 * yuan/fen conversion and money text, compact count labels, age and zodiac lookups, ZXing QR
 * bitmaps, and small TextView labels. Every formatMoney overload ends in formatAmount, which
 * divides by 100, so they all take fen and share one rounding path. Both QR helpers share the
 * QR_HINTS map filled in a static block.
 */
package com.elnedex.yuebaobao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

public class CommonUtils {

    /** 验证手机号码 */
    public static boolean validatePhone(String mobile) {
        // Empty or null input gets its own prompt and stops here, so isPhoneNumber never sees
        // null.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入手机号");
            return false;
        } else {
            if (!isPhoneNumber(mobile)) {
                ToastUtils.show("请输入正确的手机号");
                return false;
            } else {
                return true;
            }
        }
    }

    /** 验证手机号码 */
    public static boolean isPhoneNumber(String mobile) {
        // Accepts exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more;
        // calling it with null throws NullPointerException.
        String regex = "^1[3456789]\\d{9}$";
        return mobile.matches(regex);
    }

    /** 验证密码输入格式 */
    public static boolean validatePassword(String psw) {
        // Length is checked before the pattern so wrong-length input gets the shorter message:
        // "abc" shows "请输入正确的密码", while "" shows the longer hint. A null argument throws at
        // length().
        if (psw.length() >= 6 && psw.length() <= 12) {
            String regex = "^[a-zA-Z0-9]{6,12}$";
            if (!psw.matches(regex)) {
                ToastUtils.show("请输入正确的密码 (6-12位数字、字母)");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(psw)) {
                ToastUtils.show("请输入正确的密码 (6-12位数字、字母)");
                return false;
            }
            ToastUtils.show("请输入正确的密码"); // 位数不符
            return false;
        }
        return true;
    }

    /**
     * Each entry is the first day of month i+1 that belongs to the next sign; CONSTELLATION_NAMES
     * has 13 entries so late December wraps to the repeated 摩羯座 at index 12.
     */
    private static final int[] CONSTELLATION_LAST_DAYS = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] CONSTELLATION_NAMES = new String[]{"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /***
     * 获得星座名
     **/
    public static String getConstellation(int month, int day) {
        // month is 1-based; for month 3, day 21: 21 is not below CONSTELLATION_LAST_DAYS[2]=21, so
        // the result is CONSTELLATION_NAMES[3], 白羊座. Months outside 1..12 throw
        // ArrayIndexOutOfBoundsException.
        return day < CONSTELLATION_LAST_DAYS[month - 1] ? CONSTELLATION_NAMES[month - 1] : CONSTELLATION_NAMES[month];
    }

    /**
     * 元->分
     **/
    public static int yuanToFen(double money) {
        // String.valueOf gives the short decimal text of the double, so 0.29 becomes exactly 29
        // rather than a binary value just under it; intValue then drops any fraction of a fen, so
        // 1.239 gives 123.
        return new BigDecimal(String.valueOf(money)).multiply(new BigDecimal(100)).intValue();
    }

    /**
     * 元字符串->分
     **/
    public static int stringToFen(String money) {
        return new BigDecimal(money).multiply(new BigDecimal(100)).intValue();
    }

    /**
     * 格式化钱
     **/
    public static String formatMoney(double m) {
        // Despite the double parameter, the value is read as fen: 12345.0 displays as 123.45.
        return formatMoney(m, false);
    }

    /***
     * 格式化钱 传入分为单位
     **/
    public static String formatMoney(String m) {
        return formatAmount(m, false);
    }

    /**
     * 格式化钱
     **/
    public static String formatMoney(double balance, boolean isInt) {
        // With isInt true only whole yuan remain, so 12399.0 gives "123".
        return formatAmount(String.valueOf(balance), isInt);
    }

    /**
     * 格式化数字为xxK
     **/
    public static String formatCount(int num) {
        // One decimal with HALF_UP: 1234 becomes "1.2k" and 125000 becomes "12.5w"; values under
        // 1000, negatives included, are shown unchanged.
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String b = "";
        if (num < 1000) {
            b = String.valueOf(num);
        } else if (1000 <= num && num < 10000) {
            b = decimalFormat.format(num * 1.0f / 1000) + "k";
        } else if (num >= 10000) {
            b = decimalFormat.format(num * 1.0f / 10000) + "w";
        }
        return b;
    }

    /**
     * 格式化数据为1k，12k，1w。四舍五入类型
     **/
    public static String formatCountCompact(int num) {
        String b;
        if (num < 1000) {
            b = String.valueOf(num);
        } else if (1000 <= num && num < 10000) {
            float k = num * 1.0f / 1000;
            // Adds 0.01 before rounding to one decimal: 2960 gives 2.96 + 0.01 = 2.97, rounded to
            // 3.0 and printed as "3.0k"; 1000 prints "1.0k" because the float keeps its ".0".
            b = new BigDecimal(k + 0.01f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "k";
        } else {
            float k = num * 1.0f / 10000;
            b = new BigDecimal(k + 0.01f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "w";
        }
        return b;
    }

    public static String formatAmount(String balance, boolean isInt) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setGroupingUsed(false);
        nf.setRoundingMode(RoundingMode.FLOOR);
        // Division keeps two decimals with HALF_UP, so "12345" gives 123.45 and "1000" gives
        // 10.00, printed as "10" because trailing zeros are not forced; non-numeric text throws
        // NumberFormatException.
        BigDecimal amount = new BigDecimal(balance).divide(new BigDecimal(String.valueOf(100)), 2, BigDecimal.ROUND_HALF_UP);
        if (isInt) {
            return nf.format(amount.intValue());
        } else {
            return nf.format(amount.doubleValue());
        }
    }

    // 返回当前年
    public static int getCurrentYear() {
        return Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
    }

    /**
     * 根据出生日期获得年龄
     **/
    public static int getAge(Date birthDay) {
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the difference in calendar years and subtracts one while this year's month
        // and day are still before the birth month and day.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        System.out.println("age:" + age);
        // The value returned is one more than the completed-years count held in age, which is what
        // the println shows.
        return age + 1;
    }

    // 收起键盘
    public static void hideKeyboard(Context context, EditText et) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Shared by every QR call: UTF-8 text, the highest (H) error-correction level, and zero
     * quiet-zone margin so the code fills the square. Being public and mutable, any change here
     * alters every later QR bitmap.
     */
    public static final Map<EncodeHintType, Object> QR_HINTS = new EnumMap<>(EncodeHintType.class);
    static {
        QR_HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        QR_HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        QR_HINTS.put(EncodeHintType.MARGIN, 0);
    }

    public static Bitmap createQrCode(String s, int rgb) {
        // The second argument is used as the pixel width and height of the square bitmap, drawn
        // black on white.
        return createQrCodeColored(s, rgb, Color.BLACK, Color.WHITE);
    }

    public static Bitmap createQrCodeColored(String contents, int size, @ColorInt int foreground, @ColorInt int background) {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix bm = writer.encode(contents, BarcodeFormat.QR_CODE, size, size, QR_HINTS);
            int pix[] = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (bm.get(x, y)) {
                        pix[y * size + x] = foreground;
                    } else {
                        pix[y * size + x] = background;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
            bitmap.setPixels(pix, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            // Any failure, from encoding or from bitmap creation such as a size of zero, yields
            // null, so callers must check the result.
            return null;
        }
    }

    /**
     * 若用户为自己，则隐藏该按钮
     **/
    public static void hideIfCurrentUser(String accId, ImageView iv) {
        // Only ever hides the view and never sets it visible again, so a recycled view stays GONE
        // unless the caller resets it.
        if (TextUtils.equals(accId, AppSession.getUserId())) {
            iv.setVisibility(View.GONE);
        }
    }

    @NonNull
    public static TextView createSkillLabel(Context context, boolean isSelected, String skillName) {
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin of 10 is raw pixels, while the horizontal padding below is converted
        // from 4dp.
        params.setMargins(0, 0, 10, 0);
        tv.setLayoutParams(params);

        if (isSelected) {
            tv.setBackgroundResource(R.drawable.shape_skilllabel_focus);
            tv.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        } else {
            tv.setBackgroundResource(R.drawable.shape_skilllabel_normal);
            tv.setTextColor(context.getResources().getColor(R.color.item_content_text_color));
        }
        tv.setText(skillName);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        int horizontalPadding = ViewUtils.dipToPx(context, 4);
        tv.setPadding(horizontalPadding, 1, horizontalPadding, 1);
        return tv;
    }

    // 添加占位文字“选择标签”
    public static void addPlaceholderLabel(Context context, LinearLayout llContainer, int textSize) {
        // Clears the container first so the hint is its only child; real labels must be added
        // after this call, not before.
        llContainer.removeAllViews();
        final int marginSpace = ViewUtils.dipToPx(context, 15);
        TextView tv = new TextView(context);
        tv.setHint("选择标签");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, marginSpace, 0);
        tv.setLayoutParams(params);
        tv.setTextSize(textSize);
        // 占位文字颜色与选中的标签颜色一致
        tv.setHintTextColor(context.getResources().getColor(R.color.item_content_text_color));
        llContainer.addView(tv);
    }

    public static String chatTypeName(String type) {
        // Exact matches for "0", "1", "2", "3" and "12"; any other value, including null, falls
        // through to "聊天室".
        return TextUtils.equals(type, "0") ? "普通" : TextUtils.equals(type, "1") ? "聊天" : TextUtils.equals(type, "2") ? "语音" : TextUtils.equals(type, "3") ? "视频" : TextUtils.equals(type, "12") ? "闪聊" : "聊天室";
    }
}
