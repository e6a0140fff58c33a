/*
 * Lets the user pick a birth date on year, month and day wheels, shows the age and constellation
 * that date gives, and sends all three to the profile update. initView binds the views, creates
 * the presenter and fills the year and month wheels. initData positions the wheels before it
 * registers the change listeners, so the starting positions do not reach onChanged. Every later
 * wheel change goes through onChanged, which rebuilds the day list when the year or month moved
 * and then recomputes age and constellation into the fields that onExtraClick sends. A successful
 * answer arrives in showProfileUpdate, which updates the session, posts an EventModifyProfile and
 * closes the page.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.calendar.wheelview.ListWheelAdapter;
import com.elnedex.calendar.wheelview.OnWheelChangedListener;
import com.elnedex.calendar.wheelview.WheelView;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.UserInfoField;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.presenter.UpdateProfilePresenter;
import com.elnedex.yuebaobao.presenter.order.ProfileUpdateView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks my birthday on three wheels; age and constellation follow the date and are saved with it.
 */
public class ModifyBirthdayActivity extends BaseActivity implements ProfileUpdateView, TitleView.OnActionClickListener,
        OnWheelChangedListener {

    /**
     * The year wheel covers this many years up to the current one.
     */
    private static final int YEAR_SPAN = 70;

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.tv_constellation)
    TextView mTvConstellation;
    @Bind(R.id.wv_year)
    WheelView mWvYear;
    @Bind(R.id.wv_month)
    WheelView mWvMonth;
    @Bind(R.id.wv_day)
    WheelView mWvDay;

    private UpdateProfilePresenter presenter;
    /**
     * Read from the intent and passed back unchanged in the posted event.
     */
    private UserInfoField type;
    /**
     * The year shown at wheel index 0; index i stands for firstYear + i.
     */
    private int firstYear;
    /**
     * Backing list of dayAdapter. updateDays refills it in place and sets the adapter again so the
     * wheel reads the new list.
     */
    private final List<String> days = new ArrayList<>();
    private final ListWheelAdapter dayAdapter = new ListWheelAdapter();
    /**
     * Set to -1 when the picked date lies after now; onExtraClick refuses to save while it is
     * negative.
     */
    private int age;
    private String constellation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_modify_birthday);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter = new UpdateProfilePresenter();
        presenter.setView(this);
        mLayoutTitle.setTitleText("出生日期");
        mLayoutTitle.setExtraText("保存", null);
        mLayoutTitle.setOnActionClickListener(this);

        int currentYear = CommonUtils.getCurrentYear();
        // With YEAR_SPAN at 70, the wheel holds 71 entries, from 70 years back up to and including
        // the current year.
        firstYear = currentYear - YEAR_SPAN;
        mWvYear.setAdapter(wheelAdapter(firstYear, currentYear));
        mWvMonth.setAdapter(wheelAdapter(1, 12));
        dayAdapter.setData(days);
        mWvDay.setAdapter(dayAdapter);
        mWvYear.setLabel("年");
        mWvMonth.setLabel("月");
        mWvDay.setLabel("日");
        // Month and day wheels wrap around; the year wheel does not.
        mWvMonth.setCyclic(true);
        mWvDay.setCyclic(true);
    }

    @Override
    protected void initData() {
        type = (UserInfoField) getIntent().getSerializableExtra("type");
        // The age arrives as a String extra. The wheels start on the saved birthday, or on the
        // first of January of the year that age gives (CommonUtils.getAge counts the year of birth
        // as 1).
        String userAge = getIntent().getStringExtra("userAge");
        // An age extra of 30 gives currentYear - 29, and a missing or empty extra gives the
        // current year.
        int year = CommonUtils.getCurrentYear() - (TextUtils.isEmpty(userAge) ? 0 : Integer.parseInt(userAge) - 1);
        int month = 1;
        int day = 1;
        String birthday = AppSession.getLogin().birthday;
        // The saved value is used only when it splits into exactly three dash-separated parts in
        // year-month-day order.
        if (!TextUtils.isEmpty(birthday) && birthday.split("-").length == 3) {
            String[] parts = birthday.split("-");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
        }
        // Wheel indices are zero-based: year firstYear and month 1 are both index 0.
        mWvYear.setCurrentItem(year - firstYear);
        mWvMonth.setCurrentItem(month - 1);
        // The day list is rebuilt for the restored year and month before the day index is set on
        // it.
        updateDays();
        mWvDay.setCurrentItem(day - 1);
        mWvYear.addChangingListener(this);
        mWvMonth.addChangingListener(this);
        mWvDay.addChangingListener(this);
        // Computes age and constellation once for the starting date, because no listener was
        // attached while the wheels were positioned.
        updateResult();
    }

    private static ListWheelAdapter wheelAdapter(int from, int to) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(String.valueOf(i));
        }
        ListWheelAdapter adapter = new ListWheelAdapter();
        adapter.setData(items);
        return adapter;
    }

    /**
     * Fills the day wheel with the days of the picked month, for example 29 for February 2000.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are zero-based, so the month wheel's index can be used directly.
        calendar.set(firstYear + mWvYear.getCurrentItem(), mWvMonth.getCurrentItem(), 1);
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        days.clear();
        for (int i = 1; i <= count; i++) {
            days.add(String.valueOf(i));
        }
        mWvDay.setAdapter(dayAdapter);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel != mWvDay) {
            // A day change cannot alter the month's length, so only year and month changes rebuild
            // the day list.
            updateDays();
        }
        updateResult();
    }

    private Calendar pickedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // java.util.Calendar is lenient by default, so a day index past the month's end rolls over
        // into the next month instead of throwing.
        calendar.set(firstYear + mWvYear.getCurrentItem(), mWvMonth.getCurrentItem(), mWvDay.getCurrentItem() + 1);
        return calendar;
    }

    /**
     * A date after today has no age; the shown age is then cleared and saving refuses it.
     */
    private void updateResult() {
        Calendar date = pickedDate();
        // getConstellation is given a 1-based month, so one is added to the zero-based Calendar
        // month.
        constellation = CommonUtils.getConstellation(date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        mTvConstellation.setText(constellation);
        // The picked date is at midnight, so today's date is never after now and always gets an
        // age.
        if (date.after(Calendar.getInstance())) {
            age = -1;
            mTvAge.setText("");
        } else {
            age = CommonUtils.getAge(date.getTime());
            mTvAge.setText(String.valueOf(age));
        }
    }

    @Override
    public void onExtraClick(View v) {
        if (age < 0) {
            ToastUtils.show("请选择正确的出生日期");
            return;
        }
        Calendar date = pickedDate();
        // Positions of updateProfile's fields: 3 age, 4 constellation, 8 birthday.
        String[] fields = new String[9];
        fields[3] = String.valueOf(age);
        fields[4] = constellation;
        // Zero-pads month and day: for example, month index 4 and day 7 become -05-07 after the
        // year.
        fields[8] = String.format(Locale.CHINA, "%d-%02d-%02d", date.get(Calendar.YEAR),
                date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        // showProfileUpdate reads positions 3, 4 and 8 of the array it receives, so all three are
        // filled here.
        presenter.updateProfile(fields);
    }

    @Override
    public void onBackClick(View v) {
        finishPage();
    }

    @Override
    public void showProfileUpdate(Object fields, RespUpdateProfile data) {
        String[] sent = (String[]) fields;
        // Only the birthday and the constellation are stored in the session; the age reaches other
        // screens only through the event.
        AppSession.getLogin().birthday = sent[8];
        AppSession.getLogin().constellation = sent[4];
        EventModifyProfile event = new EventModifyProfile();
        event.type = type;
        // sent[3] was written from a non-negative int, so parsing it back succeeds.
        event.age = Integer.parseInt(sent[3]);
        event.constellation = sent[4];
        event.state = data;
        EventBus.getDefault().post(event);
        finishPage();
    }

    /**
     * UpdateProfilePresenter answers through showProfileUpdate only.
     */
    @Override
    public void showData(Object data) {
    }

    // UpdateProfilePresenter calls hideLoading when the request starts and showLoading when it
    // ends.
    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }
}
