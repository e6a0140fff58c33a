/*
 * Carries only the id of one video, as a string.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventDeleteVideo {
    public String videoId;
}
