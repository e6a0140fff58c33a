/*
 * Lets the user choose an hour range on two wheels, each listing 25 labels from 00:00 to 24:00, so
 * a wheel index equals the hour. The constructor stores the listener and the starting times before
 * calling init, because createMenuView, which runs inside init, reads them to build and preset
 * both wheels. Confirm rejects a range whose end is not after its start with a toast and keeps the
 * popup open. Otherwise it tags the tapped button with the "start,end" indexes, calls the listener
 * and closes the popup.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.elnedex.calendar.wheelview.ListWheelAdapter;
import com.elnedex.calendar.wheelview.OnWheelChangedListener;
import com.elnedex.calendar.wheelview.WheelView;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 接单设置 - 选择时间段 - PopWindow
 */
public class TimeRangePopWindow extends BaseSlidePopWindow implements View.OnClickListener {

    WheelView startWheel;
    WheelView endWheel;
    private Button cancelButton;
    private Button sureButton;


    private Context hostContext;
    private String startTime;
    private String endTime;

    private OnTimeSelectedListener listener;

    public TimeRangePopWindow(Context context, OnTimeSelectedListener listener, String startTime, String endTime) {
        super(context);
        hostContext = context;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;

        init(context);
    }

    @Override
    protected View createMenuView() {
        // A local inflater from the host context, shadowing the base class field.
        LayoutInflater inflater = (LayoutInflater) hostContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_receiving_set_time, null);
        ButterKnife.bind(contentView);

        startWheel = (WheelView) contentView.findViewById(R.id.start_time);
        endWheel = (WheelView) contentView.findViewById(R.id.end_time);
        cancelButton = (Button) contentView.findViewById(R.id.btn_datetime_cancel);
        sureButton = (Button) contentView.findViewById(R.id.btn_datetime_sure);

        startWheel.setCyclic(false);  // 是否循环滚动
        startWheel.setGregorian(true);
        startWheel.setShowCenterLine(false);  // 不显示上下两条线
        startWheel.setVisibleItems(5);

        endWheel.setCyclic(false);  // 是否循环滚动
        endWheel.setGregorian(true);
        endWheel.setShowCenterLine(false);  // 不显示上下两条线
        endWheel.setVisibleItems(5);

        // 滚轮的文字大小
        int values = (int) hostContext.getResources().getDimension(R.dimen.time_dialog_text_size);
        startWheel.textSize = values;
        endWheel.textSize = values;

        // 初始化
        setTimeRange(startTime, endTime);

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        return contentView;
    }

    /**
     * Turns each time string into a wheel index: "08:00" loses ":00" and parses to 8. An empty or
     * null start gives index 0, and an empty or null end gives 24, the last entry. A string that
     * is not a whole number after removing ":00", such as "08:30", makes parseInt throw
     * NumberFormatException.
     */
    public void setTimeRange(String start, String end) {
        int startIndex = 0;
        int endIndex = 24;

        if (!TextUtils.isEmpty(start)) {
            start = start.contains(":00") ? start.replace(":00", "") : start;
            startIndex = Integer.parseInt(start);
        }

        if (!TextUtils.isEmpty(end)) {
            end = end.contains(":00") ? end.replace(":00", "") : end;
            endIndex = Integer.parseInt(end);
        }
        setupWheels(startIndex, endIndex);
    }

    private void setupWheels(int startIndex, int endIndex) {
        final ArrayList<String> startHourLabels = new ArrayList<>();
        final ArrayList<String> endHourLabels = new ArrayList<>();
        fillHourItems(startHourLabels, endHourLabels);

        // 起始时间 Adapter
        ListWheelAdapter startAdapter = new ListWheelAdapter();
        startAdapter.setData(startHourLabels);

        // 结束时间 Adapter
        ListWheelAdapter endAdapter = new ListWheelAdapter();
        endAdapter.setData(endHourLabels);

        startWheel.setAdapter(startAdapter);
        startWheel.setCurrentItem(startIndex);
        endWheel.setAdapter(endAdapter);
        endWheel.setCurrentItem(endIndex);

        // Both listeners are empty, so moving one wheel never moves or limits the other; the order
        // of start and end is checked only on confirm.
        OnWheelChangedListener startListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wve, int oldValue, int newValue) {
            }
        };

        OnWheelChangedListener endListner = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wve, int oldValue, int newValue) {
            }
        };

        startWheel.addChangingListener(startListener);
        endWheel.addChangingListener(endListner);
    }

    private void fillHourItems(ArrayList<String> startList, ArrayList<String> endList) {
        // Runs through 24 inclusive, giving 25 labels per list. The fixed locale makes the format
        // independent of the device locale.
        for (int i = 0; i <= 24; i++) {
            startList.add(String.format(Locale.CHINA, "%02d:00", i));
            endList.add(String.format(Locale.CHINA, "%02d:00", i));
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_datetime_cancel:
                // 响应动画的关闭
                dismissWithAnimation();
                break;
            case R.id.btn_datetime_sure:
                int startSelected = startWheel.getCurrentItem();
                int endSelected = endWheel.getCurrentItem();

                // Equal hours are rejected too: start 9 and end 9 show the toast and leave the
                // popup open.
                if (startSelected >= endSelected) {
                    ToastUtils.show("结束时间必须大于开始时间");
                    return;
                }

                // For example, 09:00 to 18:00 gives the tag "9,18". The listener gets the value
                // before the close animation starts.
                v.setTag(startSelected + "," + endSelected);
                listener.onClick(v);
                dismissWithAnimation();
                break;
        }
    }


    public interface OnTimeSelectedListener {
        void onClick(View view);
    }
}
