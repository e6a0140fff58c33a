// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A recorded voice file and its length in milliseconds. */
public class AudioAttachment extends FileAttachment {
    private long duration;

    public AudioAttachment(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    protected JSONObject fill(JSONObject json) throws JSONException {
        return json.put("dur", duration);
    }
}
