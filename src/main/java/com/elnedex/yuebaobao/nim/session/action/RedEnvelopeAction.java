/*
 * Panel action that posts an EventMsgPanelOpen with openType 4 on the default EventBus; that
 * event's subscriber, not this class, decides what opens.
 */
package com.elnedex.yuebaobao.nim.session.action;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventMsgPanelOpen;

import org.greenrobot.eventbus.EventBus;

public class RedEnvelopeAction extends BaseAction {

    public RedEnvelopeAction() {
        super(R.drawable.message_plus_envelope_selector, R.string.input_panel_red_envelope);
    }

    @Override
    public void onClick() {
        EventMsgPanelOpen eventMsgPanelOpen = new EventMsgPanelOpen();
        eventMsgPanelOpen.openType = 4;
        EventBus.getDefault().post(eventMsgPanelOpen);
    }
}
