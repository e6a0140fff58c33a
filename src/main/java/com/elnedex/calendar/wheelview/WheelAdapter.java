/*
 * Lets a WheelView ask for its row count, the item at each row and how wide the widest item is.
 */
package com.elnedex.calendar.wheelview;

/**
 * Supplies the items a WheelView shows.
 */
public interface WheelAdapter {
    /**
     * Zero makes the wheel ignore touches and draw no rows.
     */
    int getItemCount();

    /** The item at index; the wheel shows its toString(). */
    Object getItem(int index);

    /** The longest item text, in characters; the wheel sizes its width from it. */
    int getMaxLength();
}
