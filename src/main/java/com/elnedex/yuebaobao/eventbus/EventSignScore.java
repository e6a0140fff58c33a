/*
 * Carries one message count, which starts at zero until set.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventSignScore {

	public int msgCount = 0;
}
