// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

/** A message as the builders make it: from the logged-in account, outgoing, stamped now. */
public class Msg implements IMMessage, Cloneable {
    /**
     * Keeps every message field in memory, and the public fields let the stub's own services
     * change a message directly. received turns a sent message into the receiver's copy; since
     * clone copies the final uuid field, both copies keep the same uuid.
     */
    public final String uuid = UUID.randomUUID().toString();
    public String sessionId;
    public final SessionTypeEnum sessionType;
    public final MsgTypeEnum msgType;
    public String fromAccount = Nim.account();
    public String fromNick;
    public String content;
    public long time = System.currentTimeMillis();
    public MsgAttachment attachment;
    public AttachStatusEnum attachStatus = AttachStatusEnum.def;
    public MsgStatusEnum status = MsgStatusEnum.sending;
    public MsgDirectionEnum direct = MsgDirectionEnum.Out;
    public boolean remoteRead;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;
    private CustomMessageConfig config;
    private String pushContent;
    private Map<String, Object> pushPayload;

    public Msg(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
               MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
    }

    /**
     * The copy the receiving side gets: incoming and unread, in the session named after the sender,
     * a file still to download, a custom attachment rebuilt by the registered parser from the JSON
     * it was sent as.
     */
    Msg received(MsgAttachmentParser parser) {
        Msg copy;
        try {
            // The clone is shallow, so unlike a message that crossed the network, the receiver's
            // copy shares the attachment object and the extension and push maps with the sender's,
            // except for a custom attachment, which is rebuilt below.
            copy = (Msg) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.sessionId = fromAccount;
        copy.direct = MsgDirectionEnum.In;
        copy.status = MsgStatusEnum.unread;
        copy.remoteRead = false;
        copy.attachStatus = attachment instanceof FileAttachment ? AttachStatusEnum.def : attachStatus;
        if (msgType == MsgTypeEnum.custom && attachment != null && parser != null) {
            copy.attachment = parser.parse(attachment.toJson(true));
        }
        return copy;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        // No setter for it exists here, so this stays null for every message, where the SDK lets a
        // message's local extension be set.
        return localExtension;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    /**
     * Only stored: nothing here sends a push, and no getter reads it back.
     */
    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    @Override
    public boolean isRemoteRead() {
        return remoteRead;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }

    /** A chat room message: its session is the room. */
    public static class Room extends Msg implements ChatRoomMessage {
        public Room(String roomId, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
            super(roomId, SessionTypeEnum.ChatRoom, msgType, content, attachment);
        }

        @Override
        public String getFromNick() {
            return fromNick;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }
    }
}
