/*
 * Full-screen viewer for one image message. start passes the whole message as an extra, and
 * initView makes a tap on the picture close the screen. initData loads the attachment's local file
 * through the base class's imageLoader.
 */
package com.elnedex.yuebaobao.nim.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;

/**
 * The picture of an image message, full screen; a tap closes it.
 */
public class WatchMessagePictureActivity extends BaseActivity {

    private ImageView pictureView;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, WatchMessagePictureActivity.class);
        // initData reads this back with getSerializableExtra under the same key.
        intent.putExtra("message", message);
        ActivityRouter.startIntent(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_message_picture);
    }

    @Override
    protected void initView() {
        pictureView = (ImageView) findViewById(R.id.iv_watch_picture);
        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        IMMessage message = (IMMessage) getIntent().getSerializableExtra("message");
        // The message must carry an ImageAttachment; any other kind fails this cast.
        ImageAttachment attachment = (ImageAttachment) message.getAttachment();
        imageLoader.displayImage("file://" + attachment.getPath(), pictureView, ImageOptions.getDefaultOptions());
    }
}
