/*
 * Attachment with type code 11 and no payload. Parsing ignores the JSON, and serialization returns
 * null instead of an empty object.
 */
package com.elnedex.yuebaobao.nim.chatroom.message;

import com.alibaba.fastjson.JSONObject;
import com.elnedex.yuebaobao.nim.session.attachment.BaseAttachment;

public class EmptyMessage extends BaseAttachment {

    public EmptyMessage() {
        super(11);
    }

    @Override
    protected void fromJsonObject(JSONObject object) {

    }

    @Override
    protected JSONObject toJsonObject() {
        return null;
    }
}
