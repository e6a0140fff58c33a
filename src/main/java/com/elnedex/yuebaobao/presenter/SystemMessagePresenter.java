/*
 * Shows the system messages of one P2P IM session through the NIM SDK, turning each message's
 * remote extension into a SystemMessageEntity for SystemMessageListView. refresh queries up to 100
 * older messages, clears the unread count, merges the messages into messageCache and sends a read
 * receipt. Live messages arrive through incomingObserver, which attach registers and detach
 * removes. setSessionId must run before refresh, and before incoming messages can match, because
 * both the query anchor and the session filter read sessionId.
 */
package com.elnedex.yuebaobao.presenter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.elnedex.yuebaobao.model.SystemMessageEntity;
import com.elnedex.yuebaobao.net.http.GsonUtil;
import com.elnedex.yuebaobao.presenter.order.SystemMessageListView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 系统消息presenter
 */

public class SystemMessagePresenter implements BasePresenter<SystemMessageListView> {

    private SystemMessageListView view;
    /**
     * Holds every history message merged so far; live incoming messages are not added here.
     */
    private List<IMMessage> messageCache = new ArrayList<>();

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public void attach(SystemMessageListView view) {
        this.view = view;
        setObserveEnabled(true);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    public void detach() {
        setObserveEnabled(false);
    }

    public void refresh() {
        queryHistory();
    }

    private void queryHistory() {
        // The anchor carries only the session id and a zero time; the results go to
        // historyCallback.
        NIMClient.getService(MsgService.class).queryMessageListEx(createEmptyAnchor(), QueryDirectionEnum.QUERY_OLD, 100, true).setCallback(historyCallback);
    }

    private IMMessage createEmptyAnchor() {
        return MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, 0);
    }

    private void mergeMessages(List<IMMessage> incoming) {
        // A cached message that isTheSame as an incoming one is dropped, so the incoming copy
        // replaces it instead of appearing twice.
        if (messageCache.size() > 0) {
            for (final IMMessage msg : incoming) {
                for (final IMMessage messageFromCache : messageCache) {
                    if (messageFromCache.isTheSame(msg)) {
                        messageCache.remove(messageFromCache);
                        // break ends the inner loop right after the removal, so the changed cache
                        // list is not iterated any further.
                        break;
                    }
                }
            }
        }

        sortByTime(incoming);
        // Only the incoming batch is sorted, newest first, before it is appended after the
        // existing cache entries.
        messageCache.addAll(incoming);

        List<SystemMessageEntity> result = new ArrayList<>(messageCache.size());
        for (final IMMessage msg : messageCache) {
            appendSystemMessage(result, msg);
        }

        // The receipt is sent for the first cached message; an empty cache sends none.
        sendReadReceipt(messageCache.isEmpty() ? null : messageCache.get(0));
        // The view receives the whole cache converted, not just the new batch; messages without
        // usable extension data are skipped.
        view.showData(result);
    }

    public void onIncomingMessages(List<IMMessage> messages) {
        List<SystemMessageEntity> result = new ArrayList<>();
        for (final IMMessage msg : messages) {
            // Messages from other sessions or of non-P2P type are ignored; if none remain, the
            // view is not called.
            if (isFromCurrentSession(msg)) {
                appendSystemMessage(result, msg);
            }
        }

        if (!CollectionUtils.isEmpty(result)) {
            view.showData(result);
        }
    }

    public boolean isFromCurrentSession(IMMessage message) {
        return message.getSessionType() == SessionTypeEnum.P2P
                && message.getSessionId() != null
                && message.getSessionId().equals(sessionId);
    }

    @SuppressWarnings("unchecked")
    private void appendSystemMessage(List<SystemMessageEntity> sink, IMMessage message) {
        Map<String, Object> map = message.getRemoteExtension();
        if (map == null) {
            return;
        }

        // Only a "data" entry that is itself a map is converted. A missing extension or any other
        // value type adds nothing.
        Object messageJson = map.get("data");
        if (messageJson instanceof Map) {
            SystemMessageEntity systemMessage = GsonUtil.mapFromJson((Map) messageJson, SystemMessageEntity.class);
            // The time and id come from the IM message, not from the payload.
            systemMessage.timestamp = message.getTime();
            systemMessage.msgId = message.getUuid();
            sink.add(systemMessage);
        }
    }

    private void sortByTime(List<IMMessage> messages) {
        if (messages.size() == 0) {
            return;
        }

        Collections.sort(messages, messageTimeComparator);
    }

    private void sendReadReceipt(IMMessage msg) {
        if (msg == null) {
            return;
        }

        NIMClient.getService(MsgService.class).sendMessageReceipt(sessionId, msg);
    }

    private void setObserveEnabled(boolean enable) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, enable);
    }

    private RequestCallback<List<IMMessage>> historyCallback = new RequestCallbackWrapper<List<IMMessage>>() {

        @Override
        public void onResult(int code, List<IMMessage> messages, Throwable exception) {
            onHistoryResult(code, messages, exception);
        }

        public void onHistoryResult(int code, List<IMMessage> result, Throwable exception) {
            if (result != null) {
                // A null list is ignored entirely; otherwise the unread count is cleared before
                // the merge.
                NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, SessionTypeEnum.P2P);
                mergeMessages(result);
            }
        }
    };

    // Newest first
    private static Comparator<IMMessage> messageTimeComparator = new Comparator<IMMessage>() {
        @Override
        public int compare(IMMessage msg1, IMMessage msg2) {
            return compareByTime(msg1, msg2);
        }

        public int compareByTime(IMMessage msg1, IMMessage msg2) {
            long time1 = msg1.getTime();
            long time2 = msg2.getTime();
            long delta = time1 - time2;
            // The later time sorts first: times 200 and 100 give a delta of 100, so -1 puts the
            // 200 message ahead.
            return delta == 0 ? 0 : (delta > 0 ? -1 : 1);
        }
    };

    private Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Events are forwarded only while attach has the observer registered.
            onIncomingMessages(messages);
        }
    };

}
