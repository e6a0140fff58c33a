/*
 * Keeps one IWeiboShareAPI, registered once, and a weak reference to the activity given to init.
 * Text, bitmap, file and resource shares all pass through send, which builds a WeiboMultiMessage
 * and sends it through that activity. When the activity has been collected, or init never ran,
 * send quietly does nothing.
 */
package com.elnedex.pay.weibo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * Weibo sharing from the screen bound by init(activity): a text with an optional image, or a web
 * page card. Weibo answers to that activity (see IWeiboShareAPI.handleWeiboResponse).
 */
public class ShareToWeibo {
    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final int THUMB_SIZE = 120;
    private static ShareToWeibo instance;

    private IWeiboShareAPI api;
    /**
     * Weak, so the bound screen can still be collected; it starts empty, so shares before init do
     * nothing.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static synchronized ShareToWeibo getInstance() {
        if (instance == null) {
            instance = new ShareToWeibo();
        }
        return instance;
    }

    /**
     * The api is created and registered only on the first call; later calls just rebind the
     * activity.
     */
    public IWeiboShareAPI init(Activity activity) {
        this.activity = new WeakReference<>(activity);
        if (api == null) {
            api = WeiboShareSDK.createWeiboAPI(activity.getApplicationContext(), APP_KEY);
            api.registerApp();
        }
        return api;
    }

    public void share(String text, Bitmap image) {
        // A null bitmap sends the text alone.
        ImageObject imageObject = null;
        if (image != null) {
            imageObject = new ImageObject();
            imageObject.setImageObject(image);
        }
        send(text, imageObject, null);
    }

    public void share(String text, File image) {
        ImageObject imageObject = null;
        // The file must exist as a regular file, or the text is sent alone.
        if (image != null && image.isFile()) {
            imageObject = new ImageObject();
            imageObject.imagePath = image.getAbsolutePath();
        }
        send(text, imageObject, null);
    }

    public void share(String text, int imageRes) {
        Activity host = activity.get();
        // The resource is decoded through the bound activity. When that is gone, the text goes
        // alone, and send then returns anyway.
        share(text, host == null ? null : BitmapFactory.decodeResource(host.getResources(), imageRes));
    }

    public void shareWebPage(String url, String description, String title, Bitmap thumb) {
        WebpageObject page = new WebpageObject();
        // A random id for each card.
        page.identify = UUID.randomUUID().toString();
        page.actionUrl = url;
        page.title = title;
        page.description = description;
        if (thumb != null) {
            page.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        // The title is also sent as the message text.
        send(title, null, page);
    }

    private void send(String text, ImageObject image, WebpageObject page) {
        Activity host = activity.get();
        if (api == null || host == null) {
            return;
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        // A null text leaves the message without a text part.
        if (text != null) {
            message.textObject = new TextObject();
            message.textObject.text = text;
        }
        message.imageObject = image;
        message.mediaObject = page;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The send time in milliseconds serves as the transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        api.sendRequest(host, request);
    }
}
