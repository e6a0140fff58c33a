/*
 * Keeps the data object of an unrecognised message as a JSON string and parses it back on write;
 * it reports type 0.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 未知消息
 * <p/>
 */
public class RawAttachment extends BaseAttachment {
    private String json;

    public RawAttachment() {
        super(0);
    }

    @Override
    protected void fromJsonObject(JSONObject data) {
        this.json = data.toString();
    }

    @Override
    protected JSONObject toJsonObject() {
        // If parsing fails, the null data makes buildMessageJson omit the "data" key.
        JSONObject data = null;
        try {
            data = JSONObject.parseObject(json);
        } catch (Exception e) {
        }
        return data;
    }

    public String getJson() {
        return json;
    }
}
