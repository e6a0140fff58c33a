package com.elnedex.calendar.wheelview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The two wheel adapters' ranges: count, the items at both ends, nothing outside. */
@RunWith(RobolectricTestRunner.class)
public class WheelAdapterTest {

    @Test
    public void itemsAtTheEndsAndNothingOutside() {
        List<String> hours = new ArrayList<>(Arrays.asList("00", "01", "23"));
        ArrayWheelAdapter array = new ArrayWheelAdapter();
        assertEquals(0, array.getItemCount());
        assertNull(array.getItem(0));
        array.setItems(hours);
        hours.add("99"); // a copy: later changes to the list stay out
        assertEquals(3, array.getItemCount());
        assertEquals("00", array.getItem(0));
        assertEquals("23", array.getItem(2));
        assertNull(array.getItem(3));
        assertNull(array.getItem(-1));
        assertEquals(2, array.getMaxLength());

        List<String> days = new ArrayList<>(Arrays.asList("1", "2", "28"));
        ListWheelAdapter list = new ListWheelAdapter();
        list.setData(days);
        assertEquals(3, list.getItemCount());
        assertEquals("1", list.getItem(0));
        assertEquals("28", list.getItem(2));
        assertNull(list.getItem(3));
        assertNull(list.getItem(-1));
        days.add("29"); // the list itself: a longer month shows at once
        assertEquals(4, list.getItemCount());
        assertEquals("29", list.getItem(3));
    }
}
