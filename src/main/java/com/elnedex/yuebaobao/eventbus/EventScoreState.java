package com.elnedex.yuebaobao.eventbus;

/**
 * 积分状态或积分值改变事件
 */
public class EventScoreState {
}
