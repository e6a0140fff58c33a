/*
 * Turns custom-message JSON of the form {"type":n,"data":{...}} into attachment objects, and
 * builds the same envelope when attachments are serialized. parse reads the integer type, picks a
 * BaseAttachment subclass by it, and hands the nested data object to loadData.
 * BaseAttachment.toJson calls buildMessageJson with the subclass's type and data. Each subclass's
 * fromJsonObject and toJsonObject must therefore use matching keys for a message to survive a
 * round trip.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.elnedex.yuebaobao.nim.chatroom.message.EmptyMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.ChatStatisticsMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.FriendChoiceMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.GiftMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.SeatStateMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.SeatUserInfo;
import com.elnedex.yuebaobao.nim.chatroom.message.UserSeatMessage;

/**
 * 消息附件解析类。
 * <p/>
 */
public class AttachmentParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        // Stays null if parsing fails before a subclass is chosen, e.g. malformed JSON or a
        // missing "type", where unboxing a null Integer throws; the empty catch then returns null.
        // If loadData throws instead, the chosen attachment is returned with whatever fields it
        // had already set.
        BaseAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger("type");
            JSONObject data = object.getJSONObject("data");
            switch (type) {
                case 8:
                    attachment = new MoneyAttachment();
                    break;
                case 20:
                    attachment = new CardAttachment();
                    break;
                case 21:
                    attachment = new ScoreAttachment();
                    break;
                case 33:
                    attachment = new FriendChoiceMessage();
                    break;

                case 32:
                    attachment = new ChatRoomListAttachment();
                    break;

                case 10:
                    attachment = new GiftMessage();
                    break;
                case 11:
                    attachment = new EmptyMessage();
                    break;
                case 12:
                    attachment = new SeatUserInfo();
                    break;
                case 13:
                    attachment = new UserSeatMessage();
                    break;
                case 14:
                    attachment = new SeatStateMessage();
                    break;
                case 15:
                    attachment = new ChatStatisticsMessage();
                    break;
                // Any unlisted type, e.g. 99, becomes a RawAttachment, which reports type 0 when
                // written back out.
                default:
                    attachment = new RawAttachment();
                    break;
            }

            if (attachment != null) {
                attachment.loadData(data);
            }
        } catch (Exception e) {

        }

        return attachment;
    }

    /**
     * Omits the "data" key when data is null; parse then gets a null data object and loadData
     * leaves the attachment at its defaults.
     */
    public static String buildMessageJson(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("type", type);
        if (data != null) {
            object.put("data", data);
        }

        return object.toString();
    }
}
