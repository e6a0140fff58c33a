/*
 * Carries a service id and a service icon string as public fields, with no behaviour.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventApplyState {
    public String serviceId;
    public String serviceIcon;
}
