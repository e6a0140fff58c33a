// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.local;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * P2P messages and custom notifications between accounts. Each account has its own history (its
 * sent messages and the copies it received). What is sent to the logged-in account reaches the
 * observers at once; what is sent to another account waits and reaches the observers when that
 * account logs in, as on a real device. A session's peer is its sessionId.
 */
public final class Messages implements MsgService, MsgServiceObserve {
    private final Map<String, List<Msg>> histories = new HashMap<>();
    private final Map<String, List<IMMessage>> waitingMessages = new HashMap<>();
    private final Map<String, List<CustomNotification>> waitingNotifications = new HashMap<>();
    private final Listeners<List<IMMessage>> received = new Listeners<>();
    private final Listeners<CustomNotification> notifications = new Listeners<>();
    private final Listeners<IMMessage> revoked = new Listeners<>();
    private final Listeners<List<RecentContact>> recents = new Listeners<>();
    private IMMessageFilter filter;
    private MsgAttachmentParser parser;

    private List<Msg> history(String account) {
        List<Msg> list = histories.get(account);
        if (list == null) {
            list = new ArrayList<>();
            histories.put(account, list);
        }
        return list;
    }

    private static boolean inSession(IMMessage m, String sessionId, SessionTypeEnum type) {
        return m.getSessionType() == type && sessionId != null && sessionId.equals(m.getSessionId());
    }

    /** The account's sessions, newest first, each with its last message and its unread incoming ones. */
    private List<RecentContact> recentContacts(String account) {
        Map<String, Msg> last = new HashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (Msg m : history(account)) {
            String key = m.sessionType + "/" + m.sessionId;
            if (!last.containsKey(key) || m.time >= last.get(key).time) {
                last.put(key, m);
            }
            boolean isUnread = m.direct == MsgDirectionEnum.In && m.status == MsgStatusEnum.unread;
            unread.put(key, (unread.containsKey(key) ? unread.get(key) : 0) + (isUnread ? 1 : 0));
        }
        List<RecentContact> contacts = new ArrayList<>();
        for (Map.Entry<String, Msg> e : last.entrySet()) {
            Msg m = e.getValue();
            contacts.add(new RecentContact(m.sessionId, m.sessionType, m.content, m.time, unread.get(e.getKey())));
        }
        Collections.sort(contacts, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return contacts;
    }

    /** Tells the recent-contact observers about the logged-in account's sessions these messages are in. */
    private void recentsChanged(List<? extends IMMessage> messages) {
        List<RecentContact> changed = new ArrayList<>();
        for (RecentContact c : recentContacts(Nim.account())) {
            for (IMMessage m : messages) {
                if (inSession(m, c.getContactId(), c.getSessionType())) {
                    changed.add(c);
                    break;
                }
            }
        }
        if (!changed.isEmpty()) {
            recents.fire(changed);
        }
    }

    /** Hands the logged-in account what was sent to it while it was away. */
    void deliverWaiting(String account) {
        List<IMMessage> messages = waitingMessages.remove(account);
        if (messages != null) {
            received.fire(messages);
            recentsChanged(messages);
        }
        List<CustomNotification> list = waitingNotifications.remove(account);
        if (list != null) {
            for (CustomNotification n : list) {
                notifications.fire(n);
            }
        }
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Msg msg = (Msg) message;
        String me = Nim.account();
        if (me == null) {
            msg.status = MsgStatusEnum.fail;
            return Done.failed(Done.NOT_LOGGED_IN);
        }
        List<Msg> mine = history(me);
        if (mine.contains(msg)) {
            return Done.ok(null); // a resend of what already went out
        }
        msg.fromAccount = me;
        msg.status = MsgStatusEnum.success;
        if (msg.attachment instanceof FileAttachment) {
            msg.attachStatus = AttachStatusEnum.transferred;
        }
        mine.add(msg);
        recentsChanged(Collections.singletonList(msg));
        // Teams: none exists here, so a team message only stays in the sender's history.
        if (msg.sessionType == SessionTypeEnum.P2P) {
            deliver(msg, me);
        }
        return Done.ok(null);
    }

    private void deliver(Msg msg, String me) {
        Msg copy = msg.received(parser);
        if (filter != null && filter.shouldIgnore(copy)) {
            return;
        }
        String to = msg.sessionId;
        if (to.equals(me)) {
            if (!to.equals(msg.fromAccount)) {
                history(to).add(copy);
                recentsChanged(Collections.singletonList(copy));
            }
            received.fire(Collections.<IMMessage>singletonList(copy));
        } else {
            history(to).add(copy);
            List<IMMessage> waiting = waitingMessages.get(to);
            if (waiting == null) {
                waiting = new ArrayList<>();
                waitingMessages.put(to, waiting);
            }
            waiting.add(copy);
        }
    }

    /**
     * The IM server's own sending, which the app's backend asks of it (the service's server API): a P2P
     * message whose remote extension is the data, or a custom notification, from one of the backend's
     * accounts. It reaches this process on the main thread, as the SDK's observers are called, a moment
     * after the request that caused it was answered; a process with no main looper has no device to reach.
     */
    public void sendFromServer(final String from, final String to, final String text, final Map<String, Object> extension) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Msg msg = new Msg(to, SessionTypeEnum.P2P, MsgTypeEnum.text, text, null);
                msg.fromAccount = from;
                msg.status = MsgStatusEnum.success;
                msg.setRemoteExtension(extension);
                history(from).add(msg);
                deliver(msg, Nim.account());
            }
        });
    }

    public void notifyFromServer(final String from, final String to, final String content) {
        onMain(new Runnable() {
            @Override
            public void run() {
                CustomNotification n = new CustomNotification();
                n.setSessionId(to);
                n.setSessionType(SessionTypeEnum.P2P);
                n.setFromAccount(from);
                n.setContent(content);
                n.setSendToOnlineUserOnly(false);
                deliverNotification(n, Nim.account());
            }
        });
    }

    private static void onMain(Runnable send) {
        if (Looper.getMainLooper() != null) {
            new Handler(Looper.getMainLooper()).postDelayed(send, 1000);
        }
    }

    /**
     * A recipient signed in on its phone gets it when it is next the account here; one signed out gets it
     * on login only when it was not meant for online users only.
     */
    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        String me = Nim.account();
        if (me == null) {
            return Done.failed(Done.NOT_LOGGED_IN);
        }
        notification.setFromAccount(me);
        deliverNotification(notification, me);
        return Done.ok(null);
    }

    private void deliverNotification(CustomNotification notification, String me) {
        String to = notification.getSessionId();
        if (to.equals(me)) {
            notifications.fire(notification);
        } else if (!notification.isSendToOnlineUserOnly() || Nim.signedIn.contains(to)) {
            List<CustomNotification> waiting = waitingNotifications.get(to);
            if (waiting == null) {
                waiting = new ArrayList<>();
                waitingNotifications.put(to, waiting);
            }
            waiting.add(notification);
        }
    }

    /**
     * Up to limit messages of the anchor's session older than the anchor (an anchor at time 0
     * stands for now), the newest ones, in time order when asc.
     */
    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        String me = Nim.account();
        if (me == null) {
            return Done.failed(Done.NOT_LOGGED_IN);
        }
        List<IMMessage> found = new ArrayList<>();
        // The direction argument is ignored, so this always finds messages older than the anchor,
        // as QUERY_OLD does; in the SDK, QUERY_NEW would return the messages newer than the anchor
        // instead.
        for (Msg m : history(me)) {
            if (inSession(m, anchor.getSessionId(), anchor.getSessionType()) && !m.isTheSame(anchor)
                    && (anchor.getTime() == 0 || m.time < anchor.getTime())) {
                found.add(m);
            }
        }
        found = new ArrayList<>(found.subList(Math.max(0, found.size() - limit), found.size()));
        if (!asc) {
            Collections.reverse(found);
        }
        return Done.ok(found);
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        for (Msg m : history(Nim.account())) {
            if (m.isTheSame(message)) {
                m.status = message.getStatus();
            }
        }
    }

    /** The session's unread incoming messages become read. */
    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        List<Msg> read = new ArrayList<>();
        for (Msg m : history(Nim.account())) {
            if (inSession(m, account, sessionType) && m.direct == MsgDirectionEnum.In
                    && m.status == MsgStatusEnum.unread) {
                m.status = MsgStatusEnum.read;
                read.add(m);
            }
        }
        recentsChanged(read);
    }

    /** The peer's messages to this account up to this one show as read on the peer's side. */
    @Override
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        String me = Nim.account();
        if (me == null) {
            return Done.failed(Done.NOT_LOGGED_IN);
        }
        for (Msg m : history(sessionId)) {
            if (inSession(m, me, SessionTypeEnum.P2P) && m.direct == MsgDirectionEnum.Out
                    && m.time <= message.getTime()) {
                m.remoteRead = true;
            }
        }
        return Done.ok(null);
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        for (Iterator<Msg> it = history(Nim.account()).iterator(); it.hasNext(); ) {
            if (inSession(it.next(), account, sessionType)) {
                it.remove();
            }
        }
    }

    /** Goes into the logged-in account's history in time order; nothing is sent. */
    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        String me = Nim.account();
        if (me == null) {
            return Done.failed(Done.NOT_LOGGED_IN);
        }
        Msg msg = (Msg) message;
        msg.time = time;
        List<Msg> mine = history(me);
        int at = mine.size();
        while (at > 0 && mine.get(at - 1).time > time) {
            at--;
        }
        mine.add(at, msg);
        if (notify) {
            received.fire(Collections.<IMMessage>singletonList(msg));
        }
        recentsChanged(Collections.singletonList(msg));
        return Done.ok(null);
    }

    /** Incoming messages it ignores are neither kept nor reported. */
    @Override
    public void registerIMMessageFilter(IMMessageFilter filter) {
        this.filter = filter;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /** Files are on this device already: the download succeeds when the file is there. */
    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        Msg msg = (Msg) message;
        boolean there = msg.attachment instanceof FileAttachment
                && new File(((FileAttachment) msg.attachment).getPath()).isFile();
        msg.attachStatus = there ? AttachStatusEnum.transferred : AttachStatusEnum.fail;
        return there ? Done.<Void>ok(null) : Done.<Void>failed(Done.NOT_FOUND);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        received.set(observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        notifications.set(observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<IMMessage> observer, boolean register) {
        revoked.set(observer, register);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String me = Nim.account();
        return me == null ? Done.<List<RecentContact>>failed(Done.NOT_LOGGED_IN) : Done.ok(recentContacts(me));
    }

    @Override
    public int getTotalUnreadCount() {
        int total = 0;
        if (Nim.account() != null) {
            for (RecentContact c : recentContacts(Nim.account())) {
                total += c.getUnreadCount();
            }
        }
        return total;
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recents.set(observer, register);
    }
}
