// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat rooms, made on first entry: their members, extension and queue. A room's notifications
 * (a member came in or went, the queue or the room info changed) reach the observers while the
 * logged-in account is in that room, its own doings included. A message sent reaches the other
 * members only: the sender shows its own once the send succeeds, and no other member's observer
 * lives in this process.
 */
public final class Rooms implements ChatRoomService, ChatRoomServiceObserver {
    /** The member is muted in this room. */
    static final int MUTED = 13004;

    private static final class Room {
        final String id;
        final Map<String, ChatRoomMember> members = new LinkedHashMap<>();
        final Map<String, String> queue = new LinkedHashMap<>();
        Map<String, Object> extension;

        Room(String id) {
            this.id = id;
        }

        ChatRoomMember online(String account) {
            ChatRoomMember m = account == null ? null : members.get(account);
            return m != null && m.isOnline() ? m : null;
        }

        int onlineCount() {
            int n = 0;
            for (ChatRoomMember m : members.values()) {
                n += m.isOnline() ? 1 : 0;
            }
            return n;
        }

        ChatRoomInfo info() {
            return new ChatRoomInfo(id, extension == null ? null : new HashMap<>(extension), onlineCount());
        }
    }

    private final Map<String, Room> rooms = new HashMap<>();
    private final Listeners<List<ChatRoomMessage>> received = new Listeners<>();
    private final Listeners<ChatRoomStatusChangeData> status = new Listeners<>();
    private final Listeners<ChatRoomKickOutEvent> kickOuts = new Listeners<>();

    private void notice(Room room, ChatRoomNotificationAttachment attachment) {
        if (room.online(Nim.account()) == null) {
            return;
        }
        Msg.Room msg = new Msg.Room(room.id, MsgTypeEnum.notification, null, attachment);
        msg.fromAccount = attachment.getOperator();
        msg.fromNick = attachment.getOperatorNick();
        msg.direct = MsgDirectionEnum.In;
        msg.status = MsgStatusEnum.success;
        received.fire(Collections.<ChatRoomMessage>singletonList(msg));
    }

    private String nickOf(Room room, String account) {
        ChatRoomMember m = room.members.get(account);
        return m == null ? null : m.getNick();
    }

    /** A newcomer is a guest; one who comes back keeps the type the room gave it. */
    @Override
    public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        String me = Nim.account();
        if (me == null) {
            return Done.failed(Done.NOT_LOGGED_IN);
        }
        Room room = rooms.get(data.getRoomId());
        if (room == null) {
            room = new Room(data.getRoomId());
            rooms.put(room.id, room);
        }
        ChatRoomMember member = room.members.get(me);
        if (member == null) {
            member = new ChatRoomMember();
            member.setMemberType(MemberType.GUEST);
            room.members.put(me, member);
        }
        member.setRoomId(room.id);
        member.setAccount(me);
        member.setNick(data.getNick());
        member.setExtension(data.getExtension());
        member.setEnterTime(System.currentTimeMillis());
        member.setOnline(true);
        status.fire(new ChatRoomStatusChangeData(StatusCode.LOGINED));
        notice(room, new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberIn, me, data.getNick(),
                new ArrayList<>(Collections.singletonList(me)), data.getNotifyExtension()));
        return Done.ok(new EnterChatRoomResultData(room.info(), member));
    }

    /** Guests leave the member list; the others stay in it, offline. */
    @Override
    public void exitChatRoom(String roomId) {
        Room room = rooms.get(roomId);
        ChatRoomMember member = room == null ? null : room.online(Nim.account());
        if (member == null) {
            return;
        }
        member.setOnline(false);
        if (member.getMemberType() == MemberType.GUEST) {
            room.members.remove(member.getAccount());
        }
    }

    /** The IM server's count of a room's members online (entered and not left), which the app's backend asks of it. */
    public int onlineCount(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? 0 : room.onlineCount();
    }

    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        String me = Nim.account();
        if (me == null) {
            return Done.failed(Done.NOT_LOGGED_IN);
        }
        Room room = rooms.get(message.getSessionId());
        ChatRoomMember member = room == null ? null : room.online(me);
        if (member == null) {
            return Done.failed(Done.NOT_FOUND);
        }
        if (member.isMuted()) {
            return Done.failed(MUTED);
        }
        Msg.Room msg = (Msg.Room) message;
        msg.fromAccount = me;
        msg.fromNick = member.getNick();
        msg.status = MsgStatusEnum.success;
        return Done.ok(null);
    }

    @Override
    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? Done.<ChatRoomInfo>failed(Done.NOT_FOUND) : Done.ok(room.info());
    }

    /** Replaces the room's extension; with needNotify the room hears ChatRoomInfoUpdated. */
    @Override
    public InvocationFuture<Void> updateRoomInfo(String roomId, ChatRoomUpdateInfo info, boolean needNotify,
                                                 Map<String, Object> notifyExtension) {
        Room room = rooms.get(roomId);
        String me = Nim.account();
        if (room == null || room.online(me) == null) {
            return Done.failed(Done.NOT_FOUND);
        }
        if (info.getExtension() != null) {
            room.extension = new HashMap<>(info.getExtension());
        }
        if (needNotify) {
            notice(room, new ChatRoomNotificationAttachment(NotificationType.ChatRoomInfoUpdated, me,
                    nickOf(room, me), new ArrayList<String>(), notifyExtension));
        }
        return Done.ok(null);
    }

    /** Newest entrants first, those who entered before time (0: now), at most limit. */
    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time,
                                                                  int limit) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return Done.failed(Done.NOT_FOUND);
        }
        List<ChatRoomMember> found = new ArrayList<>();
        for (ChatRoomMember m : room.members.values()) {
            boolean guest = m.getMemberType() == MemberType.GUEST;
            boolean wanted = type == MemberQueryType.GUEST ? guest && m.isOnline()
                    : type == MemberQueryType.ONLINE_NORMAL ? !guest && m.isOnline() : !guest;
            if (wanted && (time == 0 || m.getEnterTime() < time)) {
                found.add(m);
            }
        }
        Collections.sort(found, new Comparator<ChatRoomMember>() {
            @Override
            public int compare(ChatRoomMember a, ChatRoomMember b) {
                return Long.compare(b.getEnterTime(), a.getEnterTime());
            }
        });
        return Done.ok(new ArrayList<>(found.subList(0, Math.min(limit, found.size()))));
    }

    /** The member kicked out hears it through the kick-out observers; the room sees it leave. */
    @Override
    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
        // No rank check is made here: any caller, logged in or not, may kick any online member,
        // whereas the NIM server lets only the room's creator and managers kick others.
        Room room = rooms.get(roomId);
        ChatRoomMember member = room == null ? null : room.online(account);
        if (member == null) {
            return Done.failed(Done.NOT_FOUND);
        }
        room.members.remove(account);
        if (account.equals(Nim.account())) {
            kickOuts.fire(new ChatRoomKickOutEvent(ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER));
        } else {
            notice(room, new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberExit, account,
                    member.getNick(), new ArrayList<>(Collections.singletonList(account)), notifyExtension));
        }
        return Done.ok(null);
    }

    @Override
    public InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return Done.failed(Done.NOT_FOUND);
        }
        List<Entry<String, String>> entries = new ArrayList<>();
        for (Map.Entry<String, String> e : room.queue.entrySet()) {
            entries.add(new Entry<>(e.getKey(), e.getValue()));
        }
        return Done.ok(entries);
    }

    /** Adds or replaces the entry; the room hears ChatRoomQueueChange with the key and content. */
    @Override
    public InvocationFuture<Void> updateQueue(String roomId, String key, String value) {
        Room room = rooms.get(roomId);
        String me = Nim.account();
        if (room == null || room.online(me) == null) {
            return Done.failed(Done.NOT_FOUND);
        }
        room.queue.put(key, value);
        notice(room, new ChatRoomQueueChangeAttachment(me, nickOf(room, me), key, value));
        return Done.ok(null);
    }

    @Override
    public InvocationFuture<Void> dropQueue(String roomId) {
        // This stub clears the queue without checking that the caller is in the room, and sends no
        // notice. The NIM server instead tells the room of a dropped queue with a
        // ChatRoomQueueChange notification of type DROP.
        Room room = rooms.get(roomId);
        if (room == null) {
            return Done.failed(Done.NOT_FOUND);
        }
        room.queue.clear();
        return Done.ok(null);
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        received.set(observer, register);
    }

    @Override
    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        status.set(observer, register);
    }

    @Override
    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        kickOuts.set(observer, register);
    }
}
