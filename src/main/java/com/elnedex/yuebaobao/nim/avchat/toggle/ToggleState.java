/*
 * The values a ToggleButton moves between; DISABLE leaves its view disabled.
 */
package com.elnedex.yuebaobao.nim.avchat.toggle;

/**
 * The three states of a call control: off, on, or not usable at the moment.
 */
public enum ToggleState {
    OFF,
    ON,
    DISABLE
}
