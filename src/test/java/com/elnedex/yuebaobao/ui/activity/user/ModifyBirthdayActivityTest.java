/*
 * Opens ModifyBirthdayActivity as the profile page would for an age of 20, then drives its three
 * WheelViews directly with setCurrentItem. It reads back getCurrentItem and the age and
 * constellation labels. On the year wheel, item 0 is thisYear - 70 and item 70 is this year, so a
 * year y sits at index y - (thisYear - 70). Changing the year or month pulls the day back within
 * that month's length, and saving accepts only a date no later than today.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elnedex.calendar.wheelview.WheelView;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.UserInfoField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The birthday picker's range: the last 70 years up to this one, 12 months, as many days as the month has, nothing after today. */
@RunWith(RobolectricTestRunner.class)
public class ModifyBirthdayActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void wheelsOfferTheYearsMonthsAndDaysThatExist() throws Exception {
        AppRunner.loginNewUser();
        // as ActivityRouter.openModifyBirthday does from the profile page
        Activity screen = AppRunner.start(ModifyBirthdayActivity.class, new Intent()
                .putExtra("type", UserInfoField.AGE).putExtra("userAge", "20").putExtra("userConstellation", ""));
        WheelView year = screen.findViewById(R.id.wv_year);
        WheelView month = screen.findViewById(R.id.wv_month);
        WheelView day = screen.findViewById(R.id.wv_day);
        TextView age = screen.findViewById(R.id.tv_age);
        // The opening index follows from this: age 20, counting the year of birth as 1, means
        // birth in thisYear - 19. That year sits at (thisYear - 19) - (thisYear - 70) = 51.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);

        // opens on the 1st of January of the year the age gives (CommonUtils.getAge counts the year of birth as 1)
        assertEquals(51, year.getCurrentItem());
        assertEquals(0, month.getCurrentItem());
        assertEquals(0, day.getCurrentItem());
        assertEquals("20", age.getText().toString());
        // 1 January falls under this sign, so the label follows the opening date even though the
        // intent passed an empty constellation.
        assertEquals("摩羯座", ((TextView) screen.findViewById(R.id.tv_constellation)).getText().toString());

        // years: 70 before this one up to this one, nothing past either end
        year.setCurrentItem(71);
        // Indexes 71 and -1 lie outside 0..70 and are ignored rather than clamped, so the wheel
        // stays on 51.
        assertEquals(51, year.getCurrentItem());
        year.setCurrentItem(-1);
        assertEquals(51, year.getCurrentItem());
        year.setCurrentItem(70);
        assertEquals(70, year.getCurrentItem());

        // days follow the month: the 31st of January becomes the last of February
        year.setCurrentItem(2000 - (thisYear - 70));
        // Day index 30 is the 31st, which January has.
        day.setCurrentItem(30);
        assertEquals(30, day.getCurrentItem());
        // Moving to February while on the 31st pulls the day back to February's last day.
        month.setCurrentItem(1);
        assertEquals(28, day.getCurrentItem()); // 29 February 2000
        year.setCurrentItem(2001 - (thisYear - 70));
        assertEquals(27, day.getCurrentItem()); // 28 February 2001
        month.setCurrentItem(12); // months wrap round: past December is January
        assertEquals(0, month.getCurrentItem());
        day.setCurrentItem(30);
        // January again has 31 days, so index 30 is accepted.
        assertEquals(30, day.getCurrentItem());

        // a day after today has no age and is not saved
        year.setCurrentItem(70);
        // Index 11 with day 30 is 31 December of this year.
        month.setCurrentItem(11);
        day.setCurrentItem(30);
        // On 31 December itself that day is today, not in the future, so the check is skipped.
        if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR)) {
            assertEquals("", age.getText().toString());
            AppRunner.click(screen, R.id.tv_extra);
            assertEquals("请选择正确的出生日期", ShadowToast.getTextOfLatestToast());
        }

        // a real day is saved as the user's birthday
        year.setCurrentItem(2000 - (thisYear - 70));
        month.setCurrentItem(1);
        // Index 28 in February 2000 is the 29th, a day that exists only because 2000 is a leap
        // year.
        day.setCurrentItem(28);
        AppRunner.click(screen, R.id.tv_extra);
        AppRunner.follow(screen, 2);
        // The session holds the saved date as yyyy-MM-dd, and the screen closes after saving.
        assertEquals("2000-02-29", AppSession.getLogin().birthday);
        assertTrue(screen.isFinishing());
    }
}
