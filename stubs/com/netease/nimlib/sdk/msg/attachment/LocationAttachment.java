// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** No builder here makes location messages; the app only reads them. */
public class LocationAttachment implements MsgAttachment {
    private String address;
    private double longitude;
    private double latitude;

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("title", address).put("lng", longitude).put("lat", latitude).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
