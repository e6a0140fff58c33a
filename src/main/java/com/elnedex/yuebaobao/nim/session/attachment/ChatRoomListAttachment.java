/*
 * Carries type-32 chat-room data. Each flat public value field has a paired public key field that
 * names its JSON key. Both fromJsonObject and toJsonObject look keys up through those key fields,
 * so reassigning a key field on an instance changes the key that instance reads and writes. Parsed
 * entries become RespChatRoomList.ChatRoomListEntity objects, exposed through getChatRoomList.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;

import java.util.ArrayList;
import java.util.List;

/**
 * Attachment type 32. Reading fills only chatRoomList from a "chatRoomList" array; writing emits
 * the flat single-room public fields and, when chatRoomList is set, a "chatRoomList" array.
 */
public class ChatRoomListAttachment extends BaseAttachment {

    /**
     * Null until fromJsonObject runs; while it is null, toJsonObject writes no "chatRoomList"
     * array.
     */
    private List<RespChatRoomList.ChatRoomListEntity> chatRoomList;
    public String roomHlsPullUrl; // 播放地址
    public String keyRoomHlsPullUrl = "roomHlsPullUrl";
    /**
     * Written under keyOnLineUser, i.e. "onLineUser", the same key that each array entry uses for
     * its onLineUser.
     */
    public int onlineUserCount;
    public String keyOnLineUser = "onLineUser";
    public String roomName;
    public String keyRoomName = "roomName";
    public String channelId;
    public String keyChannelId = "channelId";
    public String roomAnnouncement;
    public String keyRoomAnnouncement = "roomAnnouncement";
    public String roomId;
    public String keyRoomId = "roomId";
    public String managerUserId;
    public String keyManagerUserId = "managerUserId";
    public String managerNickName;
    public String keyManagerNickName = "managerNickName";
    public String managerHeadImg;
    public String keyManagerHeadImg = "managerHeadImg";
    public String roomRtmpPullUrl;
    public String keyRoomRtmpPullUrl = "roomRtmpPullUrl";
    public String roomHttpPullUrl;
    public String keyRoomHttpPullUrl = "roomHttpPullUrl";
    public String roomExt;
    public String keyRoomExt = "roomExt";
    public String costList;
    public String keyCostList = "costList";
    public String roomType;
    public String keyRoomType = "roomType";
    public String typeColor;
    public String keyTypeColor = "typeColor";
    public String typeName;
    public String keyTypeName = "typeName";

    public ChatRoomListAttachment() {
        super(32);
    }

    /**
     * Returns the live list, not a copy; null on an instance that was never parsed.
     */
    public List<RespChatRoomList.ChatRoomListEntity> getChatRoomList() {
        return chatRoomList;
    }

    @Override
    protected void fromJsonObject(JSONObject data) {
        // A new list replaces any earlier one, so parsing twice does not accumulate entries.
        chatRoomList = new ArrayList<>();
        // If the data object has no "chatRoomList" key, getJSONArray returns null and size()
        // throws NullPointerException. Under AttachmentParser.parse that exception is caught, so
        // the attachment comes back with an empty list. A message built locally with chatRoomList
        // unset writes no array and takes this path when it is parsed back.
        JSONArray jsonArray = data.getJSONArray("chatRoomList");
        for (int i = 0; i < jsonArray.size(); i++) {
            // This local shadows the field, which is why the add below has to go through
            // this.chatRoomList.
            RespChatRoomList.ChatRoomListEntity chatRoomList = new RespChatRoomList.ChatRoomListEntity();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            chatRoomList.roomType = jsonObject.getString(keyRoomType);
            chatRoomList.roomHlsPullUrl = jsonObject.getString(keyRoomHlsPullUrl);
            // getInteger yields an Integer, which is null when the key is absent.
            chatRoomList.onLineUser = jsonObject.getInteger(keyOnLineUser);
            chatRoomList.roomName = jsonObject.getString(keyRoomName);
            chatRoomList.channelId = jsonObject.getString(keyChannelId);
            chatRoomList.roomAnnouncement = jsonObject.getString(keyRoomAnnouncement);
            chatRoomList.roomId = jsonObject.getString(keyRoomId);
            chatRoomList.managerUserId = jsonObject.getString(keyManagerUserId);
            chatRoomList.managerNickName = jsonObject.getString(keyManagerNickName);
            chatRoomList.managerHeadImg = jsonObject.getString(keyManagerHeadImg);
            chatRoomList.roomRtmpPullUrl = jsonObject.getString(keyRoomRtmpPullUrl);
            chatRoomList.roomHttpPullUrl = jsonObject.getString(keyRoomHttpPullUrl);
            chatRoomList.roomExt = jsonObject.getString(keyRoomExt);
            chatRoomList.costList = jsonObject.getString(keyCostList);
            chatRoomList.roomType = jsonObject.getString(keyRoomType);
            chatRoomList.typeColor = jsonObject.getString(keyTypeColor);
            chatRoomList.typeName = jsonObject.getString(keyTypeName);
            this.chatRoomList.add(chatRoomList);
        }
    }

    /**
     * Writes the single-room fields and, when chatRoomList is set, the "chatRoomList" array that
     * fromJsonObject reads.
     */
    @Override
    protected JSONObject toJsonObject() {
        // The flat fields are put on every write. On a parsed instance they still hold their
        // defaults, null strings and 0 for onlineUserCount, because fromJsonObject never sets
        // them.
        JSONObject data = new JSONObject();
        data.put(keyRoomHlsPullUrl, roomHlsPullUrl);
        data.put(keyOnLineUser, onlineUserCount);
        data.put(keyRoomName, roomName);
        data.put(keyChannelId, channelId);
        data.put(keyRoomAnnouncement, roomAnnouncement);
        data.put(keyRoomId, roomId);
        data.put(keyManagerUserId, managerUserId);
        data.put(keyManagerNickName, managerNickName);
        data.put(keyManagerHeadImg, managerHeadImg);
        data.put(keyRoomRtmpPullUrl, roomRtmpPullUrl);
        data.put(keyRoomHttpPullUrl, roomHttpPullUrl);
        data.put(keyRoomExt, roomExt);
        data.put(keyCostList, costList);
        data.put(keyRoomType, roomType);
        data.put(keyTypeColor, typeColor);
        data.put(keyTypeName, typeName);
        // An empty list still writes an empty array, which parses back to an empty list; a null
        // list writes nothing.
        if (chatRoomList != null) {
            JSONArray jsonArray = new JSONArray();
            // Each entry is written under the same key fields that fromJsonObject reads, so
            // entries round-trip field by field.
            for (RespChatRoomList.ChatRoomListEntity entity : chatRoomList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(keyRoomHlsPullUrl, entity.roomHlsPullUrl);
                jsonObject.put(keyOnLineUser, entity.onLineUser);
                jsonObject.put(keyRoomName, entity.roomName);
                jsonObject.put(keyChannelId, entity.channelId);
                jsonObject.put(keyRoomAnnouncement, entity.roomAnnouncement);
                jsonObject.put(keyRoomId, entity.roomId);
                jsonObject.put(keyManagerUserId, entity.managerUserId);
                jsonObject.put(keyManagerNickName, entity.managerNickName);
                jsonObject.put(keyManagerHeadImg, entity.managerHeadImg);
                jsonObject.put(keyRoomRtmpPullUrl, entity.roomRtmpPullUrl);
                jsonObject.put(keyRoomHttpPullUrl, entity.roomHttpPullUrl);
                jsonObject.put(keyRoomExt, entity.roomExt);
                jsonObject.put(keyCostList, entity.costList);
                jsonObject.put(keyRoomType, entity.roomType);
                jsonObject.put(keyTypeColor, entity.typeColor);
                jsonObject.put(keyTypeName, entity.typeName);
                jsonArray.add(jsonObject);
            }
            // The array key is the literal "chatRoomList", not one of the instance key fields.
            data.put("chatRoomList", jsonArray);
        }
        return data;
    }
}
