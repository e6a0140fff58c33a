// Stand-in for the closed Sina Weibo SDK 3.x's com.sina.weibo.sdk.api.WeiboMultiMessage.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;

    /** The SDK's limits: something to share, text up to 1024 chars, an image up to 2 MB. */
    public boolean checkArgs() {
        if (textObject == null && imageObject == null && mediaObject == null) {
            return false;
        }
        if (textObject != null && (textObject.text == null || textObject.text.length() > 1024)) {
            return false;
        }
        return imageObject == null || imageObject.imagePath != null
                || (imageObject.imageData != null && imageObject.imageData.length <= 2 * 1024 * 1024);
    }
}
