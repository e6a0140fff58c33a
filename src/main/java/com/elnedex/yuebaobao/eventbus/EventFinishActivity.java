/*
 * Field-less marker type whose class alone is the whole signal.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventFinishActivity {
}
