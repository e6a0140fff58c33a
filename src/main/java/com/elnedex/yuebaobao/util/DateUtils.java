/*
 * Turns timestamps into display text (relative ages, formatted dates, weekday names, call
 * durations) and converts weekday repetition between three forms: a list of day names, a summary
 * word such as 工作日, and a 7-bit flag mask. WEEK_NAMES and WEEK_FLAGS are parallel lists, so an
 * index found in one is read from the other; describeRepetition and expandRepetition instead
 * compare against string arrays from app resources. Each formatter is created per call and uses
 * the device's default time zone.
 */
package com.elnedex.yuebaobao.util;

import android.content.Context;
import android.text.TextUtils;

import com.elnedex.yuebaobao.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/*
 *
 * 日期时间帮助
 *
 */
public class DateUtils {

    /**
     * Constant millisecond lengths; a day is always taken as 24 hours, even across clock changes.
     */
    private static final long MINUTE_IN_MILLIS = 60000L;
    private static final long HOUR_IN_MILLIS = 3600000L;
    private static final long DAY_IN_MILLIS = 86400000L;

    /**
     * 友好的相对时间描述
     *
     * @param millis 相对于1970年1月1日的毫秒数
     * @return 相对时间日期字符串
     */
    public static String getRelativeTime(long millis) {
        long curMillis = Calendar.getInstance().getTimeInMillis();
        String desc = "刚刚";
        long interval = curMillis - millis;
        // A future timestamp leaves the default "刚刚"; anything up to one hour old reads "在线", and
        // everything from three days on shares the single text "3天前".
        if (interval >= 0) {
            if (interval <= DateUtils.MINUTE_IN_MILLIS * 60) {
                desc = "在线";
            } else if (interval < DateUtils.HOUR_IN_MILLIS * 2) {
                int minutes = (int) ((interval - DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
                desc = minutes + "分钟前";
            } else if (interval < DateUtils.DAY_IN_MILLIS) {
                int hours = (int) ((interval - DateUtils.HOUR_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS);
                desc = hours + "小时前";
            } else if (interval < DateUtils.DAY_IN_MILLIS * 3) {
                desc = "1天前";
            } else {
                desc = "3天前";
            }
        }
        return desc;
    }

    public static String getRelativeTimeShort(long timestamp) {
        long curMillis = Calendar.getInstance().getTimeInMillis();
        String desc = "刚刚";
        long interval = curMillis - timestamp;
        if (interval >= 0) {
            // Each bucket truncates: 90 seconds gives "1分钟前" and 5.9 hours gives "5小时前"; a future
            // timestamp keeps "刚刚".
            if (interval <= DateUtils.MINUTE_IN_MILLIS * 1) {
                desc = "刚刚";
            } else if (interval < DateUtils.HOUR_IN_MILLIS) {
                int minutes = (int) ((interval) / DateUtils.MINUTE_IN_MILLIS);
                desc = minutes + "分钟前";
            } else if (interval < DateUtils.DAY_IN_MILLIS) {
                int hours = (int) ((interval) / DateUtils.HOUR_IN_MILLIS);
                desc = hours + "小时前";
            } else if (interval < DateUtils.DAY_IN_MILLIS * 3) {
                desc = "1天前";
            } else {
                // From three days on, the absolute month, day and time replace a count.
                desc = formatTime(timestamp, "MM-dd HH:mm");
            }
        }
        return desc;
    }

    // 返回时间字符串,格式根据pattern指定
    public static String formatTime(long timestamp, String pattern) {
        // An invalid pattern throws inside the try and yields an empty string; a new
        // SimpleDateFormat per call means no instance is shared between threads.
        String time = "";
        try {
            Date date = new Date(timestamp);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            time = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    // 将毫秒数字符串转为Date
    public static Date parseTimestamp(String timestamp) {
        Date date = null;
        try {
            // Null or non-numeric text makes Long.valueOf throw NumberFormatException, so the
            // result is null.
            date = new Date(Long.valueOf(timestamp).longValue());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return date;
    }

    // 按指定格式解析日期字符串，返回毫秒数
    public static long parseDate(String date, String format) {
        // Empty input and unparseable text both give 0, the same value as the epoch itself.
        long timestamp = 0;
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            try {
                timestamp = dateFormat.parse(date).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timestamp;
    }

    /**
     * 独立的日期差函数。不考虑时间的日期差
     *
     * @param smdate 较早的时间
     * @param bdate  较晚的时间
     * @return 相差天数
     */
    public static int daysBetween(Date smdate, Date bdate) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(smdate);
        Calendar cal2 = new GregorianCalendar();
        cal2.setTime(bdate);
        // Starts from the day-of-year difference and adds the length of each year from smdate's
        // year up to bdate's; from day 365 of a 365-day year to day 1 of the next: 1 - 365 + 365 =
        // 1.
        int days = cal2.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR);
        int year = cal2.get(Calendar.YEAR);
        // smdate's year must not be later than bdate's, because the loop only moves cal forward
        // until the years match.
        if (cal.get(Calendar.YEAR) != year) {
            do {
                days += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
                cal.add(Calendar.YEAR, 1);
            } while (cal.get(Calendar.YEAR) != year);
        }
        return days;
    }

    /**
     * 获得今天的星期名
     */
    public static String getWeekdayName() {
        // The weekday name follows the default locale, so it is Chinese only on a Chinese-locale
        // device.
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        Date date = new Date();
        return format.format(date);
    }

    /**
     * Indexes 0-6 are Sunday through Saturday on bits 0-6; indexes 7-9 hold the combined masks for
     * weekend, workdays and every day.
     */
    private static final List<String> WEEK_NAMES = new ArrayList<String>();
    private static final List<Integer> WEEK_FLAGS = new ArrayList<Integer>();

    static {
        WEEK_NAMES.add("周日");
        WEEK_NAMES.add("周一");
        WEEK_NAMES.add("周二");
        WEEK_NAMES.add("周三");
        WEEK_NAMES.add("周四");
        WEEK_NAMES.add("周五");
        WEEK_NAMES.add("周六");
        WEEK_NAMES.add("周末");
        WEEK_NAMES.add("工作日");
        WEEK_NAMES.add("每天");

        WEEK_FLAGS.add(1);
        WEEK_FLAGS.add(1 << 1);
        WEEK_FLAGS.add(1 << 2);
        WEEK_FLAGS.add(1 << 3);
        WEEK_FLAGS.add(1 << 4);
        WEEK_FLAGS.add(1 << 5);
        WEEK_FLAGS.add(1 << 6);

        // Weekend is Saturday's bit 6 plus Sunday's bit 0 (0x41); 0x3e is bits 1-5, Monday to
        // Friday; 0x7f is all seven bits.
        WEEK_FLAGS.add(1 << 6 | 0x01);
        WEEK_FLAGS.add(0x3e);
        WEEK_FLAGS.add(0x7f);
    }

    // 返回重复的描述
    public static String describeRepetition(Context context, List<String> values) {
        String repetition = "";
        if (!CollectionUtils.isEmpty(values)) {
            // Sorts the caller's list in place, so the caller sees its order changed.
            Collections.sort(values, Collections.<String>reverseOrder());

            String[] week = context.getResources().getStringArray(R.array.repetition_week);
            String[] weekend = context.getResources().getStringArray(R.array.repetition_weekend);
            String[] weekwork = context.getResources().getStringArray(R.array.repetition_weekwork);

            // Checks run from the widest set down; a full week wins even though it also contains
            // the workday and weekend sets.
            if (values.containsAll(Arrays.asList(week))) {
                repetition = "每天";
            } else if (values.containsAll(Arrays.asList(weekwork))) {
                // All workdays are present; any weekend day also present turns the result into
                // "其它".
                for (String aWeekend : weekend) {
                    if (!values.contains(aWeekend)) {
                        repetition = "工作日";
                    } else {
                        repetition = "其它";
                        break;
                    }
                }
            } else if (values.containsAll(Arrays.asList(weekend))) {
                // Mirror case: all weekend days, and any workday also present gives "其它".
                for (String aWeekwork : weekwork) {
                    if (!values.contains(aWeekwork)) {
                        repetition = "周末";
                    } else {
                        repetition = "其它";
                        break;
                    }
                }
            } else {
                repetition = "其它";
            }
        }
        return repetition;
    }

    public static String expandRepetition(Context context, String repetition) {
        String values = "";
        // Only the three summary words are expanded into resource names joined by "、"; anything
        // else, such as an already expanded list, is returned unchanged, and empty input gives "".
        if (!TextUtils.isEmpty(repetition)) {
            String[] array;

            String[] week = context.getResources().getStringArray(R.array.repetition_week);
            String[] weekwork = context.getResources().getStringArray(R.array.repetition_weekwork);
            String[] weekend = context.getResources().getStringArray(R.array.repetition_weekend);

            switch (repetition) {
                case "每天":
                    array = week;
                    for (String anArray : array) {
                        values = values + anArray + "、";
                    }
                    // Removes the single trailing "、" added by the loop.
                    if (!TextUtils.isEmpty(values))
                        values = values.substring(0, values.length() - 1);
                    break;
                case "工作日":
                    array = weekwork;
                    for (String anArray : array) {
                        values = values + anArray + "、";
                    }
                    if (!TextUtils.isEmpty(values))
                        values = values.substring(0, values.length() - 1);
                    break;
                case "周末":
                    array = weekend;
                    for (String anArray : array) {
                        values = values + anArray + "、";
                    }
                    if (!TextUtils.isEmpty(values))
                        values = values.substring(0, values.length() - 1);
                    break;
                default:
                    values = repetition;
                    break;
            }
        }
        return values;
    }

    // 重复描述转为星期位标志
    public static int repetitionToFlags(String repetition) {
        int flags = 0;
        // A whole-string match wins first, so "周末" gives 0x41 directly.
        int idx = WEEK_NAMES.indexOf(repetition);
        if (idx >= 0) {
            flags = WEEK_FLAGS.get(idx);
        } else {
            // Otherwise each "、"-separated name adds its bit and unknown names are skipped:
            // "周一、周三" gives 2 + 8 = 10. Duplicates are added twice, so "周一、周一" gives 4.
            String[] names = repetition.split("、");
            for (String name : names) {
                idx = WEEK_NAMES.indexOf(name);
                if (idx >= 0) {
                    flags += WEEK_FLAGS.get(idx);
                }
            }
        }
        return flags;
    }

    // 星期位标志转为重复描述
    public static String flagsToRepetition(int flags) {
        // 周日 周一 周二 周三 周四 周五 周六
        String repetition = "";
        // Exact masks map to their single word first, so 0x3e gives "工作日" and 0x7f "每天"; 0 matches
        // nothing and yields an empty string.
        int idx = WEEK_FLAGS.indexOf(flags);
        if (idx >= 0) {
            repetition = WEEK_NAMES.get(idx);
        } else {
            // Otherwise set bits are listed Sunday first: 0x0a (bits 1 and 3) gives "周一、周三". Bits
            // above 6 are ignored.
            if ((0x01 & flags) > 0) {
                repetition += WEEK_NAMES.get(0) + "、";
            }
            if ((0x01 << 1 & flags) > 0) {
                repetition += WEEK_NAMES.get(1) + "、";
            }
            if ((0x01 << 2 & flags) > 0) {
                repetition += WEEK_NAMES.get(2) + "、";
            }
            if ((0x01 << 3 & flags) > 0) {
                repetition += WEEK_NAMES.get(3) + "、";
            }
            if ((0x01 << 4 & flags) > 0) {
                repetition += WEEK_NAMES.get(4) + "、";
            }
            if ((0x01 << 5 & flags) > 0) {
                repetition += WEEK_NAMES.get(5) + "、";
            }
            if ((0x01 << 6 & flags) > 0) {
                repetition += WEEK_NAMES.get(6) + "、";
            }

            if (!TextUtils.isEmpty(repetition)) {
                repetition = repetition.substring(0, repetition.length() - 1);
            }
        }
        return repetition;
    }

    /**
     * 通话时长：秒数转为 "mm:ss"，满一小时为 "H:mm:ss"。例如 75 为 "01:15"，3725 为 "1:02:05"。
     */
    public static String formatDuration(int seconds) {
        // Hours are neither capped nor padded, so 36000 seconds gives "10:00:00".
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        return hours > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * 消息时间：今天 "HH:mm"，昨天 "昨天"，七天内星期名（如 "周三"），今年 "M月d日"，更早 "yyyy年M月d日"；
     * 不是今天时，abbreviate 为 false 再加上 " HH:mm"。
     */
    public static String getTimeShowString(long millis, boolean abbreviate) {
        Calendar today = Calendar.getInstance();
        int thisYear = today.get(Calendar.YEAR);
        // Clearing the time fields after reading the year turns today into local midnight, the
        // boundary for every branch below.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        String hourMinute = formatTime(millis, "HH:mm");
        // Timestamps at or after midnight, future ones included, show just the time.
        if (millis >= todayStart) {
            return hourMinute;
        }
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String day;
        // The yesterday window is the 24 hours before today's midnight.
        if (millis >= todayStart - DAY_IN_MILLIS) {
            day = "昨天";
        } else if (millis >= todayStart - 6 * DAY_IN_MILLIS) {
            // Calendar.DAY_OF_WEEK is 1 for Sunday, so subtracting one indexes WEEK_NAMES from
            // "周日"; this branch covers two to six days before today.
            day = WEEK_NAMES.get(time.get(Calendar.DAY_OF_WEEK) - 1);
        } else if (time.get(Calendar.YEAR) == thisYear) {
            day = formatTime(millis, "M月d日");
        } else {
            day = formatTime(millis, "yyyy年M月d日");
        }
        return abbreviate ? day : day + " " + hourMinute;
    }

    public static String getTodayDate() {
        // Compact eight-digit year-month-day string in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Date curDate = new Date();
        String today = formatter.format(curDate);
        return today;
    }
}
