/*
 * Holds one isShow flag, which reads false when left unset.
 */
package com.elnedex.yuebaobao.eventbus;

public class QuicklyChaeDefaultPageEvent {
    public boolean isShow;
}
