/*
 * Carries only the id of one dynamic entry, as a string.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventDeleteDynamicDetail {
    public String dynamicId;
}
