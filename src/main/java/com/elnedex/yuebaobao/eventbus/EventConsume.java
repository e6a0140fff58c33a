/*
 * Holds a single int type code and no other data; it is zero when unset.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventConsume {
    public int type;
}
