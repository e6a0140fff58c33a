/*
 * Lets the user pick a service start time on three wheels (day, hour, minute) inside a sliding
 * pop-up and hands the choice back in milliseconds. Building the view fills the wheels through
 * setTime, either from a given service timestamp or from a default of now plus thirty minutes with
 * only the day wheel visible. On the sure button the chosen time is checked against now plus
 * twenty minutes. If it passes, the milliseconds go into the clicked view's tag, the pop-up
 * closes, and a message posted 300 ms later hands that view to OnTimeSelectListener through the
 * handler.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnedex.calendar.wheelview.ArrayWheelAdapter;
import com.elnedex.calendar.wheelview.OnWheelChangedListener;
import com.elnedex.calendar.wheelview.WheelView;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 预约订单时间选择
 */
public class TimeSelectPopWindow extends BaseSlidePopWindow implements View.OnClickListener {
    /**
     * Message codes read by handler; for MSG_CONFIRM, obj carries the clicked button.
     */
    protected final int MSG_DISMISS = 1212;
    protected final int MSG_CONFIRM = 1213;

    private Context context;
    private OnTimeSelectListener listener;

    private TextView titleView;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private Button confirmButton;
    private Button cancelButton;
    private View contentView;
    /**
     * Starting value for the wheels; empty or "0" means no preset time.
     */
    private final String serviceTime;

    public TimeSelectPopWindow(Context context, OnTimeSelectListener listener, String serviceTime) {
        super(context);

        this.context = context;
        this.listener = listener;
        this.serviceTime = serviceTime;

        init(context);
    }

    @Override
    protected View createMenuView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_order_time_select, null);

        titleView = (TextView) contentView
                .findViewById(R.id.tv_title);
        dayWheel = (WheelView) contentView.findViewById(R.id.day);
        hourWheel = (WheelView) contentView.findViewById(R.id.hour);
        minuteWheel = (WheelView) contentView.findViewById(R.id.mins);

        // 初始化时间选择器
        dayWheel.setCyclic(false);
        dayWheel.setShowShadow(false);
        dayWheel.setVisibleItems(5);
        dayWheel.setShowCenterLine(false);

        hourWheel.setCyclic(false);
        hourWheel.setShowShadow(false);
        hourWheel.setVisibleItems(5);
        hourWheel.setShowCenterLine(false);

        minuteWheel.setCyclic(false);
        minuteWheel.setShowShadow(false);
        minuteWheel.setVisibleItems(5);
        minuteWheel.setShowCenterLine(false);

        // One size read from resources and assigned directly to each wheel's textSize field.
        int textSize = (int) context.getResources().getDimension(R.dimen.time_dialog_text_size);
        minuteWheel.textSize = textSize;
        hourWheel.textSize = textSize;
        dayWheel.textSize = textSize;
        // Runs after the three wheels are found, since setTime sets their adapters and visibility.
        setTime(serviceTime);
        // The field named confirmButton holds btn_datetime_cancel and cancelButton holds
        // btn_datetime_sure; both route to onClick, which branches on the view id, not on the
        // field.
        confirmButton = (Button) contentView
                .findViewById(R.id.btn_datetime_cancel);
        cancelButton = (Button) contentView
                .findViewById(R.id.btn_datetime_sure);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Obtained on every click but sent only on the sure branch; obj is the button so its tag
        // can carry the result.
        Message msg = handler.obtainMessage(MSG_CONFIRM);
        msg.obj = v;
        switch (v.getId()) {
            case R.id.btn_datetime_cancel:
                dismissWithAnimation();
                break;
            case R.id.btn_datetime_sure:
                // 选择时间,回传结果
                long earliestTime = getEarliestTime();
                long currentSelectedTime = getSelectedTime();
                // 判断用户选择的时间是否太近了
                if (currentSelectedTime < earliestTime) {
                    ToastUtils.show("服务时间太近了, 给宝宝点准备时间吧~");
                    return;
                }
                // The listener reads the chosen time as a Long from the button's tag.
                v.setTag(currentSelectedTime);
                // Delivered 300 ms later, while dismissWithAnimation starts at once.
                handler.sendMessageDelayed(msg, 300);
                dismissWithAnimation();
                break;
        }
    }

    /**
     * Earliest allowed start: the current moment plus 20 minutes, seconds and milliseconds
     * included.
     */
    private long getEarliestTime() {
        Calendar earliestDate = Calendar.getInstance(Locale.CHINA);
        earliestDate.add(Calendar.MINUTE, 20);
        return earliestDate.getTimeInMillis();
    }

    /** 服务时间为空或为0时, 显示默认的最早时间 */
    public void setTime(String serviceTime) {
        Calendar serviceCalender = null;
        // If DateUtils.parseTimestamp returns null, serviceCalender stays null and the default
        // branch below is used.
        if (!TextUtils.isEmpty(serviceTime) && !TextUtils.equals(serviceTime, "0")) {
            Date date = DateUtils.parseTimestamp(serviceTime);
            if (date != null) {
                // Only the year, month, day of month, hour and minute are copied in. The seconds
                // and milliseconds stay those of the current moment.
                serviceCalender = Calendar.getInstance();
                serviceCalender.set(Calendar.YEAR, date.getYear() + 1900);
                serviceCalender.set(Calendar.MONTH, date.getMonth());
                serviceCalender.set(Calendar.DAY_OF_MONTH, date.getDate());
                serviceCalender.set(Calendar.HOUR_OF_DAY, date.getHours());
                serviceCalender.set(Calendar.MINUTE, date.getMinutes());
            }
        }

        int curDay = 0;
        int curHour;
        int curMinute;
        if (serviceCalender != null) {
            // The +1 skips index 0 (现在), so a day difference d selects item d+1: 0 gives 今天, 1
            // gives 明天, 2 gives 后天. A d outside -1..2 gives an index outside the four day items.
            curDay = DateUtils.daysBetween(new Date(), serviceCalender.getTime()) + 1;
            // Hour and minute values double as wheel indices because fillItems lists 00–23 and
            // 00–59 in order.
            curHour = serviceCalender.get(Calendar.HOUR_OF_DAY);
            curMinute = serviceCalender.get(Calendar.MINUTE);
            hourWheel.setVisibility(View.VISIBLE);
            minuteWheel.setVisibility(View.VISIBLE);
        } else {
            // Default: the day index stays 0 (现在) with hour and minute hidden, but they are preset
            // to now plus 30 minutes. For example, 23:45 becomes 00:15, and that clock time is
            // what switching to 今天 shows.
            Calendar earliestDate = Calendar.getInstance(Locale.CHINA);
            earliestDate.add(Calendar.MINUTE, 30);
            curHour = earliestDate.get(Calendar.HOUR_OF_DAY);
            curMinute = earliestDate.get(Calendar.MINUTE);
            hourWheel.setVisibility(View.INVISIBLE);
            minuteWheel.setVisibility(View.INVISIBLE);
        }
        setupWheels(curDay, curHour, curMinute);
    }

    /**
     * Rebuilds all three adapters and selects the given indices; the day wheel listener also
     * captures these indices as the positions to restore.
     */
    private void setupWheels(int dayIndex, int hourIndex, int minuteIndex) {
        ArrayList<String> dayItems = new ArrayList<String>();
        ArrayList<String> hourItems = new ArrayList<String>();
        ArrayList<String> minuteItems = new ArrayList<String>();
        fillItems(dayItems, hourItems, minuteItems);

        ArrayWheelAdapter dayAdapter = new ArrayWheelAdapter();
        dayAdapter.setItems(dayItems);
        ArrayWheelAdapter hourAdapter = new ArrayWheelAdapter();
        hourAdapter.setItems(hourItems);
        ArrayWheelAdapter minuteAdapter = new ArrayWheelAdapter();
        minuteAdapter.setItems(minuteItems);

        dayWheel.setAdapter(dayAdapter);
        dayWheel.setCurrentItem(dayIndex);
        hourWheel.setAdapter(hourAdapter);
        hourWheel.setCurrentItem(hourIndex);
        minuteWheel.setAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(minuteIndex);

        // On a day change, 现在 hides the hour and minute wheels. The starting day, or 今天 when the
        // start was 现在, restores the starting hour and minute, and any other day resets them to
        // 00:00. Example: starting at 明天 09:30, moving to 后天 shows 00:00 and moving back shows
        // 09:30.
        OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (newValue == 0) {
                    hourWheel.setVisibility(View.INVISIBLE);
                    minuteWheel.setVisibility(View.INVISIBLE);
                } else {
                    hourWheel.setVisibility(View.VISIBLE);
                    minuteWheel.setVisibility(View.VISIBLE);
                    if (dayIndex == 0 && newValue == 1) {
                        hourWheel.setCurrentItem(hourIndex);
                        minuteWheel.setCurrentItem(minuteIndex);
                    } else if (newValue == dayIndex) {
                        hourWheel.setCurrentItem(hourIndex);
                        minuteWheel.setCurrentItem(minuteIndex);
                    } else {
                        hourWheel.setCurrentItem(0);
                        minuteWheel.setCurrentItem(0);
                    }
                }
            }
        };
        // Only the day wheel gets a listener; hour and minute are read directly when sure is
        // pressed.
        dayWheel.addChangingListener(onWheelChangedListener);
    }

    /**
     * Day order must match the index rules in setTime, the listener and getSelectedTime: 0 现在, 1
     * 今天, 2 明天, 3 后天. Zero-padded labels keep each hour and minute index equal to its value.
     */
    private void fillItems(ArrayList<String> dayItems, ArrayList<String> hourItems, ArrayList<String> minuteItems) {
        dayItems.add("现在");
        dayItems.add("今天");
        dayItems.add("明天");
        dayItems.add("后天");

        for (int i = 0; i < 24; i++) {
            hourItems.add(String.format(Locale.CHINA, "%02d", i));
        }

        for (int i = 0; i < 60; i++) {
            minuteItems.add(String.format(Locale.CHINA, "%02d", i));
        }
    }

    /** 获取用户选择的服务时间 */
    private long getSelectedTime() {
        int nowDay = dayWheel.getCurrentItem();
        long selectTime;
        if (nowDay == 0) {
            // 现在 ignores the hidden hour and minute wheels.
            selectTime = getEarliestTime();
        } else {
            Calendar selectDate = Calendar.getInstance(Locale.CHINA);
            // Item 1 is today, so only later items add days: 后天 (3) adds two. Example: 明天 with 09
            // and 30 gives tomorrow 09:30 plus the current seconds and milliseconds.
            if (nowDay > 1) {
                selectDate.add(Calendar.DAY_OF_MONTH, nowDay - 1);
            }
            selectDate.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
            selectDate.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
            selectTime = selectDate.getTimeInMillis();
        }
        return selectTime;
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the pop-up.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS:
                    dismiss();
                    break;

                case MSG_CONFIRM:
                    View v = (View) msg.obj;
                    listener.onClick(v);
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Receives the clicked button; on confirmation, its tag holds the chosen start time as a Long
     * in milliseconds.
     */
    public interface OnTimeSelectListener {
        void onClick(View button);
    }


}
