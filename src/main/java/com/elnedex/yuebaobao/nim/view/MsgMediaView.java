/*
 * Offers two ways to send pictures. A horizontal strip of the phone's newest pictures can be
 * ticked and sent, or the library album picker can be opened. The strip is filled once, the first
 * time the view is made visible with a container set, after the storage permission is granted.
 * Both ways end in send, which posts one image message per picked file through the session proxy.
 * The host must pass its activity results to onActivityResult, or album picks are never sent.
 */
package com.elnedex.yuebaobao.nim.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.session.module.SessionContainer;
import com.elnedex.yuebaobao.nim.view.adapter.MsgImageAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.bean.Image;

/**
 * Picture panel of the input bar: the phone's latest photos to tick and send, and the album for
 * any other.
 */
public class MsgMediaView extends LinearLayout {

    /**
     * Below 256, so the input panel hands the album's result back to this view.
     */
    private static final int REQUEST_ALBUM = 1;
    /**
     * At most this many recent pictures are read into the strip.
     */
    private static final int RECENT_COUNT = 30;

    private final List<Image> images = new ArrayList<>();
    private final MsgImageAdapter adapter;
    private final TextView sendButton;
    private SessionContainer container;
    /**
     * Set only after the permission check passes, so a refused permission lets the next showing
     * ask again.
     */
    private boolean loaded;

    public MsgMediaView(Context context) {
        this(context, null);
    }

    public MsgMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_msg_media, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_msg_media);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MsgImageAdapter(context, images);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int realIndex, int itemViewType) {
                // The adapter enforces the limit from setMediaType. The send button is enabled
                // only while at least one picture is ticked.
                adapter.toggleSelection(images.get(realIndex));
                adapter.notifyItemChanged(realIndex);
                sendButton.setEnabled(!adapter.getSelectedImages().isEmpty());
            }
        });
        recyclerView.setAdapter(adapter);
        sendButton = (TextView) findViewById(R.id.tv_msg_media_send);
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // send walks the selection before it is cleared, so clearing afterwards does not
                // empty what is being sent.
                send(adapter.getSelectedImages());
                adapter.clearSelection();
                sendButton.setEnabled(false);
            }
        });
        findViewById(R.id.tv_msg_media_album).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album allows nine picks and offers the camera, whatever setMediaType chose
                // for the strip. Its result reaches onActivityResult with REQUEST_ALBUM.
                MultiImageSelector.create().showCamera(true).count(9).start(container.activity, REQUEST_ALBUM);
            }
        });
    }

    /**
     * 1: photos, up to nine at a time (the chat's only kind); other kinds one at a time.
     */
    public void setMediaType(int mediaType) {
        adapter.setMaxSelectCount(mediaType == 1 ? 9 : 1);
    }

    public void setContainer(SessionContainer container) {
        this.container = container;
    }

    /**
     * The photos are read the first time the panel shows.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // container is checked because loading needs its activity for the permission request. A
        // view shown before setContainer loads on a later showing.
        if (visibility == VISIBLE && !loaded && container != null) {
            loadRecentPhotos();
        }
    }

    private void loadRecentPhotos() {
        com.tbruyelle.rxpermissions.RxPermissions permissions = new com.tbruyelle.rxpermissions.RxPermissions(container.activity);
        if (!permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new rx.functions.Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    // The grant can arrive after the panel was hidden. Loading then waits for the
                    // next time it is shown.
                    if (granted && getVisibility() == VISIBLE) {
                        loadRecentPhotos();
                    }
                }
            });
            return;
        }
        loaded = true;
        // Newest first by DATE_ADDED, reading only the file path column. A null cursor leaves the
        // strip empty, and loaded stays true.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        // Rows whose file is gone from disk are skipped, so the strip may hold fewer than
        // RECENT_COUNT pictures even when more rows exist.
        while (cursor.moveToNext() && images.size() < RECENT_COUNT) {
            String path = cursor.getString(0);
            if (path != null && new File(path).isFile()) {
                images.add(new Image(path, false, 0));
            }
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    /**
     * The album's picks are sent at once.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null) {
            // "select_result" is the extra the album picker fills with its picks.
            List<Image> picked = data.getParcelableArrayListExtra("select_result");
            if (picked != null) {
                send(picked);
            }
        }
    }

    private void send(List<Image> picked) {
        for (Image image : picked) {
            // Each picture becomes its own message, and the file name is used as the display name.
            File file = new File(image.path);
            container.proxy.sendMessage(MessageBuilder.createImageMessage(container.account, container.sessionType,
                    file, file.getName()));
        }
    }
}
