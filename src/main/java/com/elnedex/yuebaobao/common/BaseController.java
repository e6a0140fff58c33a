/*
 * Fans RTC engine callbacks out to the registered RtcEventListener objects. AppConfigHelper passes
 * engineEventHandler to the engine when it creates it. addListener and removeListener edit a
 * ConcurrentHashMap used as a set, so registering or removing a listener while a callback is
 * iterating does not throw. Some engine events are only logged or ignored here.
 */
package com.elnedex.yuebaobao.common;

import android.content.Context;

import com.elnedex.yuebaobao.util.LogUtils;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseController {
    private final Context context;
    private final ChannelState channelState;
    /**
     * The keys form the listener set and the value is always 0. Adding the same listener twice
     * keeps one entry.
     */
    private final ConcurrentHashMap<RtcEventListener, Integer> listeners = new ConcurrentHashMap<>();

    public BaseController(Context context, ChannelState channelState) {

        this.context = context;
        this.channelState = channelState;
    }

    public void addListener(RtcEventListener listener) {
        listeners.put(listener, 0);
    }

    public void removeListener(RtcEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Callbacks are not switched to any thread here. Each forwarded event reaches every registered
     * listener, in the map's iteration order.
     */
    final IRtcEngineEventHandler engineEventHandler = new IRtcEngineEventHandler() {

        private final Logger logger = LoggerFactory.getLogger(this.getClass());

        // Connection loss and rejoin are only logged, not forwarded, since RtcEventListener has no
        // methods for them.
        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            LogUtils.logInfo("onConnectionLost");
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            LogUtils.logInfo("onUserJoined" + uid);
            for (RtcEventListener listener : listeners.keySet()) {
                listener.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            for (RtcEventListener listener : listeners.keySet()) {
                listener.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            for (RtcEventListener listener : listeners.keySet()) {
                listener.onClientRoleChanged(oldRole,newRole);
            }
        }

        // Mute-video, stats, last-mile quality, warning and error events reach no listener.
        @Override
        public void onUserMuteVideo(int uid, boolean muted) {

        }

        @Override
        public void onRtcStats(RtcStats stats) {

        }

        @Override
        public void onLeaveChannel(final RtcStats stats) {
            for (RtcEventListener listener : listeners.keySet()) {
                listener.onLeaveChannel(stats);
            }
        }

        @Override
        public void onLastmileQuality(int quality) {

        }

        @Override
        public void onError(int err) {
            super.onError(err);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtils.logInfo("onJoinChannelSuccess" + uid);
            for (RtcEventListener listener : listeners.keySet()) {
                listener.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }


        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtils.logInfo("onRejoinChannelSuccess" + uid);
        }

        @Override
        public void onWarning(int warn) {

        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            for (RtcEventListener listener : listeners.keySet()) {
                listener.onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            super.onStreamMessage(uid, streamId, data);
            for (RtcEventListener listener : listeners.keySet()) {
                listener.onStreamMessage(uid,streamId,data);
            }
        }
    };
}
