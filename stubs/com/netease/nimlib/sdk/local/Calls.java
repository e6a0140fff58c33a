// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One-to-one calls between accounts, without media. What one side does reaches the other side's
 * observers: at once when the other side is the logged-in account, otherwise when it next logs
 * in, as messages do. The call rings the callee; the callee's answer or refusal reaches the
 * caller; a hang-up or a switch command reaches the other side. A call ends when a side hangs up.
 */
public final class Calls {
    private static final class Call {
        final long id;
        final String caller;
        final String callee;
        final AVChatType type;
        final String extra;
        boolean answered;

        Call(long id, String caller, String callee, AVChatType type, String extra) {
            this.id = id;
            this.caller = caller;
            this.callee = callee;
            this.type = type;
            this.extra = extra;
        }

        String other(String account) {
            return caller.equals(account) ? callee : callee.equals(account) ? caller : null;
        }
    }

    private final Map<Long, Call> calls = new HashMap<>();
    private final Map<String, List<Runnable>> waiting = new HashMap<>();
    private final Listeners<AVChatData> incoming = new Listeners<>();
    private final Listeners<AVChatCalleeAckEvent> acks = new Listeners<>();
    private final Listeners<AVChatCommonEvent> hangUps = new Listeners<>();
    private final Listeners<AVChatControlEvent> controls = new Listeners<>();
    private long lastId;

    private void send(String to, Runnable event) {
        if (to.equals(Nim.account())) {
            event.run();
            return;
        }
        List<Runnable> list = waiting.get(to);
        if (list == null) {
            list = new ArrayList<>();
            waiting.put(to, list);
        }
        list.add(event);
    }

    /** Hands the logged-in account what the other sides of its calls did while it was away. */
    void deliverWaiting(String account) {
        List<Runnable> list = waiting.remove(account);
        if (list != null) {
            for (Runnable event : list) {
                event.run();
            }
        }
    }

    /** The call placed by the logged-in account; null when nobody is logged in or the callee is nobody else. */
    public AVChatData call(String callee, AVChatType type, String extra) {
        String me = Nim.account();
        if (me == null || callee == null || callee.isEmpty() || callee.equals(me)) {
            return null;
        }
        final Call call = new Call(++lastId, me, callee, type, extra);
        calls.put(call.id, call);
        send(callee, new Runnable() {
            @Override
            public void run() {
                incoming.fire(new AVChatData(call.id, call.caller, call.type, call.extra));
            }
        });
        return new AVChatData(call.id, callee, type, extra);
    }

    /** 200 when the logged-in account is the callee of that ringing call, else 404. */
    public int accept(long chatId) {
        final Call call = calls.get(chatId);
        if (call == null || call.answered || !call.callee.equals(Nim.account())) {
            return Done.NOT_FOUND;
        }
        call.answered = true;
        send(call.caller, new Runnable() {
            @Override
            public void run() {
                acks.fire(new AVChatCalleeAckEvent(call.id, call.callee, AVChatEventType.CALLEE_ACK_AGREE));
            }
        });
        return 200;
    }

    /** Ends a call of the logged-in account (a callee refuses a ringing one); 404 for any other. */
    public int hangUp(long chatId) {
        final Call call = calls.get(chatId);
        final String me = Nim.account();
        final String other = call == null ? null : call.other(me);
        if (other == null) {
            return Done.NOT_FOUND;
        }
        calls.remove(chatId);
        if (!call.answered && call.callee.equals(me)) {
            send(other, new Runnable() {
                @Override
                public void run() {
                    acks.fire(new AVChatCalleeAckEvent(call.id, me, AVChatEventType.CALLEE_ACK_REJECT));
                }
            });
        } else {
            send(other, new Runnable() {
                @Override
                public void run() {
                    hangUps.fire(new AVChatCommonEvent(call.id, me, AVChatEventType.PEER_HANG_UP));
                }
            });
        }
        return 200;
    }

    /** Sends a command in an answered call of the logged-in account; 404 for any other call. */
    public int control(final long chatId, final byte command) {
        Call call = calls.get(chatId);
        final String me = Nim.account();
        String other = call == null || !call.answered ? null : call.other(me);
        if (other == null) {
            return Done.NOT_FOUND;
        }
        send(other, new Runnable() {
            @Override
            public void run() {
                controls.fire(new AVChatControlEvent(chatId, me, command));
            }
        });
        return 200;
    }

    public void observeIncoming(Observer<AVChatData> observer, boolean register) {
        incoming.set(observer, register);
    }

    public void observeCalleeAck(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        acks.set(observer, register);
    }

    public void observeHangUp(Observer<AVChatCommonEvent> observer, boolean register) {
        hangUps.set(observer, register);
    }

    public void observeControl(Observer<AVChatControlEvent> observer, boolean register) {
        controls.set(observer, register);
    }
}
