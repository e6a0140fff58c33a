/*
 * Carries a dynamic id, an open flag and an eventSource string in one object.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventPayImageState {
    public String dynamicId;
    public boolean isOpen;
    public String eventSource;
}
