/*
 * Serves wheel items from a private array that setItems fills from the given list, so later edits
 * to that list are not seen until setItems runs again. Any index outside 0 to length-1 yields
 * null, which WheelView skips when drawing.
 */
package com.elnedex.calendar.wheelview;

import java.util.List;

/**
 * Wheel items held in an array, copied from the list given to setItems.
 */
public class ArrayWheelAdapter implements WheelAdapter {
    /**
     * Starts as an empty array, so before setItems the count is 0 and the widest item is 0
     * characters.
     */
    private String[] items = new String[0];

    public void setItems(List<String> items) {
        this.items = items.toArray(new String[0]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public Object getItem(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    @Override
    public int getMaxLength() {
        int max = 0;
        for (String item : items) {
            // Null entries count as zero characters instead of failing the scan.
            max = Math.max(max, item == null ? 0 : item.length());
        }
        return max;
    }
}
