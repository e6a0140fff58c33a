/*
 * Attachment with type code 33 that carries a list of ChatRoomHeartResult entries under the key
 * friend_chatroom_choice_result.
 */
package com.elnedex.yuebaobao.nim.chatroom.message;

import com.alibaba.fastjson.JSONObject;
import com.elnedex.yuebaobao.model.ChatRoomHeartResult;
import com.elnedex.yuebaobao.nim.session.attachment.BaseAttachment;

import java.io.Serializable;
import java.util.List;

public class FriendChoiceMessage extends BaseAttachment implements Serializable {

    private List<ChatRoomHeartResult> choiceResults;

    public FriendChoiceMessage() {
        super(33);
    }

    @Override
    protected void fromJsonObject(JSONObject object) {
        // Reads the value back as JSON text and parses it into a list. toJsonObject stores the
        // List object itself, which fastjson writes as a JSON array.
        this.choiceResults = JSONObject.parseArray(object.getString("friend_chatroom_choice_result"), ChatRoomHeartResult.class);
    }

    @Override
    protected JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        object.put("friend_chatroom_choice_result", choiceResults);
        return object;
    }

    public List<ChatRoomHeartResult> getChoiceResults() {
        return choiceResults;
    }

}
