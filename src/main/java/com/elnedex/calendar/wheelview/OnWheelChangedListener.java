/*
 * Receives a wheel's old and new current-item indexes; it is called only when they differ.
 */
package com.elnedex.calendar.wheelview;

/**
 * Told whenever a wheel's current item changes, by scrolling or by setCurrentItem.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
