/*
 * Holds an SMS string set through the only constructor, so the class has no no-argument form.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventSmsReceive {
    public String sms;

    public EventSmsReceive(String sms) {
        this.sms = sms;
    }
}
