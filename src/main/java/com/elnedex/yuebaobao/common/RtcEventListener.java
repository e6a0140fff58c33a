/*
 * The engine events BaseController forwards to each registered listener, using the engine's own
 * argument types. Connection-loss, error and stats events are not part of it.
 */
package com.elnedex.yuebaobao.common;

import io.agora.rtc.IRtcEngineEventHandler;

public interface RtcEventListener {
    void onUserJoined(int uid, int elapsed);
    void onStreamMessage(int uid, int streamId, byte[] data);
    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);
    void onJoinChannelSuccess(String channel, int uid, int elapsed);
    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);
    void onUserOffline(int uid, int reason);
    void onClientRoleChanged(int oldRole, int newRole);
}
