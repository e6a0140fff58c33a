// Stand-in for the closed Sina Weibo SDK 3.x's com.sina.weibo.sdk.api.WebpageObject.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Lacks the SDK's checkArgs, so thumbData size goes unchecked.
 */
public class WebpageObject {
    public String identify;
    public String actionUrl;
    public String title;
    public String description;
    public byte[] thumbData;

    public void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
