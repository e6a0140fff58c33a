/*
 * Retries room leaves that failed earlier. Each start command queues one pair. Once connected,
 * leavePendingRooms drains the queue, exits each chat room and leaves each audio channel through
 * the SDK. The unanswered count tracks every channel leave until its callback returns.
 * stopWhenDone ends the service only when the queue is empty and that count has reached zero.
 */
package com.elnedex.yuebaobao.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.elnedex.yuebaobao.net.security.NetworkUtils;
import com.elnedex.yuebaobao.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Started when the user leaves a chat room while the network is down (extras "roomId" and
 * "meetingName", the room's audio channel). The leave could not reach the servers then, so this
 * service waits for the network, leaves the audio channel and the chat room again, and stops once
 * every leave it was given has been answered.
 */
public class NetStateService extends Service {

    private static final String TAG = NetStateService.class.getSimpleName();

    /**
     * {roomId, meetingName} of each leave still to be done.
     */
    private final List<String[]> pendingLeaves = new ArrayList<>();
    /**
     * Channel leaves sent but not yet answered. It goes up once per leaveRoom2 call and down once
     * per callback, whether that call succeeded, failed or threw.
     */
    private int unanswered = 0;
    /**
     * Non-null only while the service waits for connectivity, so a second start command does not
     * register a second receiver.
     */
    private BroadcastReceiver networkReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent adds nothing, but the network check below still runs for the leaves
        // already queued.
        if (intent != null) {
            pendingLeaves.add(new String[]{intent.getStringExtra("roomId"), intent.getStringExtra("meetingName")});
        }
        if (NetworkUtils.isNetworkConnected(this)) {
            leavePendingRooms();
        } else if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The connectivity broadcast also arrives on disconnection, so the state is
                    // checked again before draining.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        leavePendingRooms();
                    }
                }
            };
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // If the process is killed, the system does not restart the service, and any leaves still
        // queued are lost.
        return START_NOT_STICKY;
    }

    private void leavePendingRooms() {
        // Unregistering first keeps further connectivity broadcasts from starting a second drain.
        unregisterNetworkReceiver();
        // Copying and then clearing leaves pendingLeaves empty by the time stopWhenDone checks it.
        // A pair added while connected is drained at once by its own start command.
        List<String[]> leaves = new ArrayList<>(pendingLeaves);
        pendingLeaves.clear();
        for (String[] leave : leaves) {
            String roomId = leave[0];
            String meetingName = leave[1];
            // Either id may be missing. A pair with only a roomId exits the chat room but adds
            // nothing to the count, so it never holds the service open.
            if (!TextUtils.isEmpty(roomId)) {
                NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
            }
            if (!TextUtils.isEmpty(meetingName)) {
                unanswered++;
                AVChatManager.getInstance().leaveRoom2(meetingName, leaveCallback);
            }
        }
        // With no channel leaves sent, for example two pairs that carry only room ids, unanswered
        // stays 0 and the service stops here; otherwise the last callback stops it.
        stopWhenDone();
    }

    private final AVChatCallback<Void> leaveCallback = new AVChatCallback<Void>() {
        @Override
        public void onSuccess(Void v) {
            answered("left channel");
        }

        @Override
        public void onFailed(int code) {
            answered("leave channel failed, code:" + code);
        }

        @Override
        public void onException(Throwable exception) {
            answered("leave channel failed: " + exception);
        }
    };

    private void answered(String log) {
        LogUtils.info(TAG, log);
        unanswered--;
        stopWhenDone();
    }

    private void stopWhenDone() {
        // Example: two channel leaves sent give 2. The first answer brings the count to 1 and
        // nothing happens; the second brings it to 0 and stopSelf runs.
        if (unanswered <= 0 && pendingLeaves.isEmpty()) {
            stopSelf();
        }
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Covers a stop while the receiver is still registered, so no receiver outlives the
        // service.
        unregisterNetworkReceiver();
        super.onDestroy();
    }
}
