/*
 * Carries one skill list type string and nothing else.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventSkillListType {
    public String skillListType;
}
