// Stand-in for the closed Agora RTC SDK's io.agora.rtc.RtcEngine: keeps the channel state, sends no media.
package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import io.agora.rtc.video.VideoCanvas;

/**
 * One engine per process, as in the SDK. Joining, leaving and role changes are reported to the
 * event handler at once, on the calling thread; nobody else is ever in the channel. Methods
 * return 0 (success) or a negative error code as the SDK does.
 */
public class RtcEngine {
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private long joinedAt;
    private int channelProfile;
    private int clientRole = 2;
    private boolean audioEnabled = true;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean dualStream;
    private boolean localAudioMuted;
    private boolean speakerphone;
    private VideoCanvas localCanvas;
    private String logFile;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new Exception("invalid context or app id");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null && instance.channel != null) {
            instance.leaveChannel();
        }
        instance = null;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return -2;
        }
        if (channel != null) {
            return -17;
        }
        channel = channelName;
        // uid 0 asks the engine to pick one.
        uid = optionalUid != 0 ? optionalUid : (channelName.hashCode() & 0x7fffffff) | 1;
        joinedAt = SystemClock.elapsedRealtime();
        handler.onJoinChannelSuccess(channel, uid, 0);
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        stats.users = 1;
        channel = null;
        handler.onLeaveChannel(stats);
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role, String permissionKey) {
        int oldRole = clientRole;
        clientRole = role;
        if (channel != null && oldRole != role) {
            handler.onClientRoleChanged(oldRole, role);
        }
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        dualStream = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }
}
