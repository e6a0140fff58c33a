// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A file kept on this device: its thumbnail is the file itself. */
public class FileAttachment implements MsgAttachment {
    protected String path;

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return path;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return fill(new JSONObject().put("path", path)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    protected JSONObject fill(JSONObject json) throws JSONException {
        return json;
    }
}
