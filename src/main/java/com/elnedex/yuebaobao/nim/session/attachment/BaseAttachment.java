/*
 * Base for custom attachments: holds the numeric type written into the envelope and leaves the
 * contents of the data object to the subclass's fromJsonObject and toJsonObject.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 附件基类
 * <p/>
 */
public abstract class BaseAttachment implements MsgAttachment {
    protected int type;

    public BaseAttachment(int type) {
        this.type = type;
    }

    /**
     * A null data object, such as from an envelope without "data", skips fromJsonObject and keeps
     * the field defaults.
     */
    public void loadData(JSONObject data) {
        if (data == null) {
            return;
        }

        fromJsonObject(data);
    }

    @Override
    public String toJson(boolean send) {
        return AttachmentParser.buildMessageJson(type, toJsonObject());
    }

    public int getType() {
        return type;
    }

    protected abstract JSONObject toJsonObject();

    protected abstract void fromJsonObject(JSONObject jsonObject);
}
