/*
 * Holds one int postition value, which is zero when unset.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventSetTopHotView {
    public int postition;
}
