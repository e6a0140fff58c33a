/*
 * Holds one IWXAPI created from the application context and registered once by init. Web page and
 * image shares build a WXMediaMessage, attach a 120 px thumbnail and send it as a SendMessageToWX
 * request to a chat or to Moments. Every share and isSupportPay does nothing, or returns false,
 * until init has run.
 */
package com.elnedex.pay.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * WeChat sharing (to a chat or to Moments) and the pay check. init() registers the app with
 * WeChat and returns the api, which the pay code uses to send a PayReq. WeChat answers in the
 * app's wxapi entry activity, not here.
 */
public class ShareToWechat {
    private static final String APP_ID = "YOUR_WX_APP_ID";
    /** WeChat refuses thumbnails over 32 KB; 120 px JPEGs stay under that. */
    private static final int THUMB_SIZE = 120;
    private static ShareToWechat instance;

    private IWXAPI api;
    /**
     * The application context is used only to decode the fallback icon.
     */
    private Context context;

    /**
     * Lazily created; synchronized so only one instance is built.
     */
    public static synchronized ShareToWechat getInstance() {
        if (instance == null) {
            instance = new ShareToWechat();
        }
        return instance;
    }

    /**
     * Later calls return the same api. They update only the stored context.
     */
    public IWXAPI init(Context context) {
        this.context = context.getApplicationContext();
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this.context, APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }

    public boolean isSupportPay() {
        // Compares the installed WeChat's supported API level with the SDK's pay minimum. It is
        // false before init.
        return api != null && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public void shareToSceneSession(String title, String description, String url, String thumbPath, int defaultIconRes) {
        shareWebPage(title, description, url, thumbPath, defaultIconRes, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToTimeline(String title, String description, String url, String thumbPath, int defaultIconRes) {
        shareWebPage(title, description, url, thumbPath, defaultIconRes, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareToSceneSessionImage(File image) {
        shareImage(image, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToTimeLineImage(File image) {
        shareImage(image, SendMessageToWX.Req.WXSceneTimeline);
    }

    /** The thumbnail is the given file when it is one on the device, else the app's icon resource. */
    private void shareWebPage(String title, String description, String url, String thumbPath, int defaultIconRes, int scene) {
        if (api == null) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        // BitmapFactory returns null for a file it cannot decode, and then the icon resource is
        // used instead.
        Bitmap thumb = thumbPath != null && new File(thumbPath).isFile() ? BitmapFactory.decodeFile(thumbPath) : null;
        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(context.getResources(), defaultIconRes);
        }
        send(message, thumb, "webpage", scene);
    }

    private void shareImage(File image, int scene) {
        // A missing or non-file image sends nothing.
        if (api == null || image == null || !image.isFile()) {
            return;
        }
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = image.getAbsolutePath();
        // The thumbnail is decoded from the same file that is being shared.
        send(new WXMediaMessage(imageObject), BitmapFactory.decodeFile(imageObject.imagePath), "img", scene);
    }

    private void send(WXMediaMessage message, Bitmap thumb, String type, int scene) {
        if (thumb != null) {
            // Scaled to exactly 120 by 120, so a non-square image is stretched.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix and the send time make each transaction string distinct per kind and
        // millisecond.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
