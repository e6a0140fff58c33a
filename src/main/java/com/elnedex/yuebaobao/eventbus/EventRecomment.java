/*
 * Carries a single type value, held as a string rather than an int.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventRecomment {
    public String type;
}
