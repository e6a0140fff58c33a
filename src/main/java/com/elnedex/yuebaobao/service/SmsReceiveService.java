/*
 * Watches the SMS content provider while the service is alive and, on each change, reads the
 * newest message from the last ten minutes and posts the verification code it contains through
 * EventBus. onCreate registers the observer and onDestroy unregisters it. The observer's callbacks
 * run through the handler created with the service.
 */
package com.elnedex.yuebaobao.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.elnedex.yuebaobao.eventbus.EventSmsReceive;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SmsReceiveService extends Service {
    /**
     * Created when the service is constructed, so onChange callbacks are delivered on that
     * thread's looper.
     */
    Handler handler = new Handler();

    protected SmsObserver smsObserver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        smsObserver = new SmsObserver(this, handler);
        registerSmsObserver(smsObserver);
    }

    private void registerSmsObserver(SmsObserver smsObserver) {

        Uri uri = Uri.parse("content://sms");
        // Passing true also reports changes to URIs below this one, such as single messages.
        getContentResolver().registerContentObserver(uri, true, smsObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    // 数据库变化后调用。
    class SmsObserver extends ContentObserver {
        private Uri smsUri = Uri.parse("content://sms/");//短信内容地址

        /**
         * Creates a content observer.
         *
         * @param handler the handler to run {@link #onChange} on
         */
        public SmsObserver(Context context, Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Any exception from the query, such as a missing read permission or a null body, is
            // caught and dropped.
            try {
                queryRecentSms();
            } catch (Exception e) {
            }
        }

        public void queryRecentSms() {
            ContentResolver resolver = getContentResolver();

            String body = "body";
            String[] projection = new String[]{body};
            // Only messages dated within ten minutes (600000 ms) before the query are considered.
            String constraint = "date >  " + (System.currentTimeMillis() - 1000 * 60 * 10);

            Cursor cursor = resolver.query(smsUri, projection, constraint, null, "date desc"); // 按时间倒序排列
            if (cursor != null) {
                // Only the first row, the newest by date, is read; older messages are ignored.
                if (cursor.moveToNext()) {
                    int index = cursor.getColumnIndex(body);
                    String mobile = cursor.getString(index);
                    String verificationCode = extractVerificationCode(mobile);
                    EventSmsReceive eventSmsReceive = new EventSmsReceive(verificationCode);

                    // An empty code means the body had no match, and then nothing is posted.
                    if (!TextUtils.isEmpty(verificationCode)) {
                        EventBus.getDefault().post(eventSmsReceive);
                    }
                }
                cursor.close();
            }

        }

        /**
         * Returns the first run of four digits when the body contains both markers. For example, a
         * matching body containing 123456 gives 1234. Otherwise it returns an empty string.
         */
        private String extractVerificationCode(String body) {
            if (body.contains("IN社交") && body.contains("验证码")) {
                Pattern p = Pattern.compile("[0-9]{4}"); // 匹配的模式
                Matcher m = p.matcher(body);
                if (m.find()) {
                    return m.group();
                }
            }

            return "";
        }
    }
}
