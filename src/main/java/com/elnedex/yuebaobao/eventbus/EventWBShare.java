/*
 * Holds an int share status; the unset value 0 differs from the success code 1.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventWBShare {
    /**
     * 1:分享成功
     */
    public int status;
}
