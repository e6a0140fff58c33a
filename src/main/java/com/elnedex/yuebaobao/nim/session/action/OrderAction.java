/*
 * Panel action that records a tracking event and posts an empty EventMsgMakeOrder on the default
 * EventBus, leaving the response to whatever subscribes to that event.
 */
package com.elnedex.yuebaobao.nim.session.action;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventMsgMakeOrder;
import com.elnedex.yuebaobao.util.EventTracker;

import org.greenrobot.eventbus.EventBus;

public class OrderAction extends BaseAction {

    public OrderAction() {
        super(R.drawable.message_plus_order_selector, R.string.write_order);
    }

    @Override
    public void onClick() {
        EventTracker.trackEvent(getActivity(), "Msg_UserMessage_More_Order");
        EventMsgMakeOrder eventMsgMakeOrder = new EventMsgMakeOrder();
        EventBus.getDefault().post(eventMsgMakeOrder);
    }
}
