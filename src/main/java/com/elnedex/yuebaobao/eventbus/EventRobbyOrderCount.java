/*
 * Holds one int count, which reads zero when left unset.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventRobbyOrderCount {
    public int count;
}
