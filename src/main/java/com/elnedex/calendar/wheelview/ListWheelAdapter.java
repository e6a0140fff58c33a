/*
 * Serves wheel items straight from the list last passed to setData. Count, items and widest length
 * are read from that list on every call. The wheel still redraws only when it is invalidated, so a
 * changed list needs a setAdapter or invalidate call to show.
 */
package com.elnedex.calendar.wheelview;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel items backed by the caller's list itself, so later changes to the list show in the wheel.
 */
public class ListWheelAdapter implements WheelAdapter {
    private List<String> data = new ArrayList<>();

    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Object getItem(int index) {
        // Out-of-range indexes give null, which WheelView skips when drawing.
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    @Override
    public int getMaxLength() {
        int max = 0;
        for (String item : data) {
            // Null entries count as zero characters.
            max = Math.max(max, item == null ? 0 : item.length());
        }
        return max;
    }
}
