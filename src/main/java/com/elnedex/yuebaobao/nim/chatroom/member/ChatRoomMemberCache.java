/*
 * Keeps per-room caches of chat room members, keyed by room id and then by account: one for online
 * members and one for normal members. Registered MemberChangeListener instances are told when
 * online members enter or leave. The caches are filled by the two fetch methods (at most 200
 * members each) and by the put methods. The shared instance from getInstance registers a receive
 * observer in its constructor, so incoming notification messages update online members that are
 * already cached.
 */
package com.elnedex.yuebaobao.nim.chatroom.member;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomMemberCache {

    // room members (online)
    private Map<String, Map<String, ChatRoomMember>> onlineMembers = new HashMap<>();

    // room members (normal)
    private Map<String, Map<String, ChatRoomMember>> normalMembers = new HashMap<>();

    // request callbacks
    private Map<String, List<MemberResultCallback<ChatRoomMember>>> memberCallbacks = new HashMap<>();

    // incoming/outcoming listener
    private List<MemberChangeListener> memberListeners = new ArrayList<>();

    /**
     * Instance field initializers run before the constructor body, so notificationObserver is
     * already set even though it is declared further down.
     */
    public ChatRoomMemberCache() {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(notificationObserver, true);
    }

    static class ChatRoomMemberCacheHolder {
        static final ChatRoomMemberCache instance = new ChatRoomMemberCache();
    }

    public static ChatRoomMemberCache getInstance() {
        return ChatRoomMemberCacheHolder.instance;
    }

    /**
     * 清空
     */
    public void clearAll() {
        // Listeners are cleared too, so they must register again after this call.
        onlineMembers.clear();
        normalMembers.clear();
        memberCallbacks.clear();
        memberListeners.clear();

    }

    /**
     * 缓存退出
     */
    public void removeRoom(String roomId) {
        // Only the two member caches are touched here; listeners and callbacks stay in place.
        if (onlineMembers.containsKey(roomId)) {
            onlineMembers.remove(roomId);
        }

        if (normalMembers.containsKey(roomId)) {
            normalMembers.remove(roomId);
        }
    }

    // get
    public ChatRoomMember getOnlineMember(String roomId, String account) {
        // Returns null when the room is not cached or the account is absent.
        return onlineMembers.containsKey(roomId) ? onlineMembers.get(roomId).get(account) : null;
    }

    public ChatRoomMember getNormalMember(String roomId, String account) {
        return normalMembers.containsKey(roomId) ? normalMembers.get(roomId).get(account) : null;
    }

    public List<ChatRoomMember> getOnlineMembers(String roomId) {
        // Returns a new list each time. Its order follows HashMap iteration and is not defined.
        List<ChatRoomMember> list = new ArrayList<>();
        if (onlineMembers.containsKey(roomId)) {
            for (Map.Entry<String, ChatRoomMember> item : onlineMembers.get(roomId).entrySet()) {
                list.add(item.getValue());
            }
        }
        return list;
    }

    // add
    public void addOnlineMember(ChatRoomMember member) {
        // Goes through putOnlineMember, so offline members are skipped and listeners are notified.
        putOnlineMember(member);
    }

    /**
     * 在线成员列表，带缓存
     */
    public void fetchOnlineMembers(final String roomId, final MemberResultCallback<List<ChatRoomMember>> callback) {
        // On an empty room id the callback is called without a null check, so it must be non-null
        // in that case.
        if (TextUtils.isEmpty(roomId)) {
            callback.onResult(false, null);
            return;
        }

        // Fetches guest members, at most 200 entries.
        NIMClient.getService(ChatRoomService.class)
                .fetchRoomMembers(roomId, MemberQueryType.GUEST, 0, 200)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {

                    @Override
                    public void onResult(int code, List<ChatRoomMember> members, Throwable exception) {
                        // Members are cached only when the code is 200, but the callback receives
                        // the list in either case.
                        boolean success = (code == 200);
                        if (success) {
                            addOnlineMembers(members);
                        }
                        if (callback != null) {
                            callback.onResult(success, members);
                        }
                    }
                });
    }

    /**
     * 普通成员列表，缓存到本地
     */
    public void fetchNormalMembers(final String roomId, final MemberResultCallback<List<ChatRoomMember>> callback) {
        if (TextUtils.isEmpty(roomId)) {
            callback.onResult(false, null);
            return;
        }

        NIMClient.getService(ChatRoomService.class)
                .fetchRoomMembers(roomId, MemberQueryType.NORMAL, 0, 200)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {

                    @Override
                    public void onResult(int code, List<ChatRoomMember> members, Throwable exception) {
                        boolean success = (code == 200);
                        // Unlike the online fetch, any non-empty list is cached whatever the
                        // result code.
                        if (members != null && !members.isEmpty()) {
                            for (ChatRoomMember member : members) {
                                putNormalMember(member);
                            }
                        }
                        if (callback != null) {
                            callback.onResult(success, members);
                        }
                    }
                });
    }

    // put local cache
    public void putNormalMember(ChatRoomMember member) {
        // Members without a room id or an account are ignored. An existing entry for the same
        // account is replaced.
        if (member == null || TextUtils.isEmpty(member.getRoomId()) || TextUtils.isEmpty(member.getAccount())) {
            return;
        }

        Map<String, ChatRoomMember> members = normalMembers.get(member.getRoomId());
        if (members == null) {
            members = new HashMap<>();
            normalMembers.put(member.getRoomId(), members);
        }

        members.put(member.getAccount(), member);
    }

    // put local cache
    public void putOnlineMember(ChatRoomMember member) {

        if (member == null || TextUtils.isEmpty(member.getRoomId()) || TextUtils.isEmpty(member.getAccount())) {
            return;
        }


        // Offline members are neither cached nor reported to listeners.
        if (!member.isOnline()) {
            return;
        }

        Map<String, ChatRoomMember> members = onlineMembers.get(member.getRoomId());
        if (members == null) {
            members = new HashMap<>();
            onlineMembers.put(member.getRoomId(), members);
        }

        members.put(member.getAccount(), member);

        // 通知
        for (MemberChangeListener listener : memberListeners) {
            listener.onMemberEnter(member);
        }
    }

    public void addOnlineMembers(List<ChatRoomMember> member) {
        if (member == null || member.isEmpty()) {
            return;
        }

        for (ChatRoomMember item : member) {
            putOnlineMember(item);
        }
    }

    /**
     * 在线成员退出聊天室
     */
    public void removeOnlineMember(String roomId, String account) {

        // If the account was not cached, member is null and listeners still get
        // onMemberExit(null).
        Map<String, ChatRoomMember> map = onlineMembers.get(roomId);
        if (map == null) {
            return;
        }

        ChatRoomMember member = map.remove(account);

        // 通知
        for (MemberChangeListener listener : memberListeners) {
            listener.onMemberExit(member);
        }
    }

    /**
     * Unlike removeOnlineMember, this notifies no listener.
     */
    public void removeNormalMember(String roomId, String account) {

        Map<String, ChatRoomMember> map = normalMembers.get(roomId);
        if (map == null) {
            return;
        }

        map.remove(account);
    }

    // 通知
    private Observer<List<ChatRoomMessage>> notificationObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }

            // Only notification messages are handled; all other message types are ignored.
            for (IMMessage message : messages) {
                if (message == null) {
                    continue;
                }

                MsgTypeEnum type = message.getMsgType();
                if (type == MsgTypeEnum.notification) {
                    handleNotification(message);
                }
            }
        }
    };

    private void handleNotification(IMMessage message) {
        if (message.getAttachment() == null) {
            return;
        }

        // The session id of a chat room message is used as the room id.
        String roomId = message.getSessionId();
        // The cast assumes every notification attachment here is a ChatRoomNotificationAttachment.
        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
        List<String> accounts = attachment.getTargets();

        if (accounts != null) {
            for (String account : accounts) {
                // Only targets already in the online cache are handled. For others, member is null
                // and applyNotification returns, so a member-in notice for an uncached account
                // adds nothing.
                ChatRoomMember member = getOnlineMember(roomId, account);
                applyNotification(attachment.getType(), member);
            }
        }
    }

    /**
     * Changes the cached member in place, then re-puts it. The re-put fires onMemberEnter for
     * every handled type except exit, which removes the member from the online cache instead.
     */
    private void applyNotification(NotificationType type, ChatRoomMember member) {
        if (member == null) {
            return;
        }

        switch (type) {
            // Listeners are notified here and again by the re-put below, so a cached member gets
            // onMemberEnter twice.
            case ChatRoomMemberIn:
                // 通知
                for (MemberChangeListener listener : memberListeners) {
                    listener.onMemberEnter(member);
                }
                break;
            case ChatRoomMemberExit:
                // 通知
                removeOnlineMember(member.getRoomId(), member.getAccount());
                return;
            case ChatRoomManagerAdd:
                member.setMemberType(MemberType.ADMIN);
                break;
            case ChatRoomManagerRemove:
                member.setMemberType(MemberType.NORMAL);
                break;
            case ChatRoomMemberBlackAdd:
                member.setInBlackList(true);
                break;
            case ChatRoomMemberBlackRemove:
                member.setInBlackList(false);
                break;
            case ChatRoomMemberMuteAdd:
                member.setMuted(true);
                break;
            case ChatRoomMemberMuteRemove:
                member.setMuted(false);
                // Removing a mute also sets the member type to GUEST.
                member.setMemberType(MemberType.GUEST);
                break;
            case ChatRoomCommonAdd:
                member.setMemberType(MemberType.NORMAL);
                break;
            case ChatRoomCommonRemove:
                member.setMemberType(MemberType.GUEST);
                break;
        }
        // Types not listed in the switch reach this line with the member unchanged.
        putOnlineMember(member);
    }


    // register
    public void registerMemberListener(MemberChangeListener listener, boolean register) {
        // A null listener is ignored, a duplicate is not added twice, and removing an unregistered
        // listener does nothing.
        if (listener != null) {
            if (register) {
                if (!memberListeners.contains(listener)) {
                    memberListeners.add(listener);
                }

            } else {
                memberListeners.remove(listener);
            }
        }
    }

    /**
     * onMemberExit can receive null when the exiting account was not cached.
     */
    public interface MemberChangeListener {
        void onMemberEnter(ChatRoomMember member);

        void onMemberExit(ChatRoomMember member);
    }
}
