// Stand-in for the closed Agora RTC SDK's io.agora.rtc.RtcEngine: keeps the channel state, sends no media.
package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each create is one device's engine; the channels of the process are shared, as the RTC service
 * shares them between devices. Joining, leaving and role changes are reported to the engine's own
 * handler at once, on the calling thread, and a join or leave to the handlers of the engines
 * already in that channel (onUserJoined / onUserOffline), the joiner hearing of those present.
 * destroy() ends the first engine made, the app's. Methods return 0 (success) or a negative error
 * code as the SDK does.
 */
public class RtcEngine {
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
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
        RtcEngine engine = new RtcEngine(handler);
        if (instance == null) {
            instance = engine;
        }
        return engine;
    }

    public static synchronized void destroy() {
        if (instance != null && instance.channel != null) {
            instance.leaveChannel();
        }
        instance = null;
    }

    /**
     * token and optionalInfo are ignored, so a missing or expired token never fails the join,
     * whereas the Agora SDK passes the token to the service to check.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return -2;
        }
        if (channel != null) {
            return -17;
        }
        channel = channelName;
        // uid 0 asks the engine to pick one.
        uid = optionalUid != 0 ? optionalUid : (System.identityHashCode(this) & 0x7fffffff) | 1;
        joinedAt = SystemClock.elapsedRealtime();
        // This runs before joinChannel returns. The Agora SDK reports onJoinChannelSuccess later,
        // from its own callback thread.
        handler.onJoinChannelSuccess(channel, uid, 0);
        synchronized (channels) {
            if (!channels.containsKey(channel)) {
                channels.put(channel, new ArrayList<RtcEngine>());
            }
            for (RtcEngine other : channels.get(channel)) {
                handler.onUserJoined(other.uid, 0);
                other.handler.onUserJoined(uid, 0);
            }
            channels.get(channel).add(this);
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        synchronized (channels) {
            List<RtcEngine> members = channels.get(channel);
            members.remove(this);
            stats.users = members.size() + 1;
            for (RtcEngine other : members) {
                other.handler.onUserOffline(uid, 0); // USER_OFFLINE_QUIT
            }
        }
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

    /**
     * Only the canvas is kept. No camera frames are drawn into its view, whereas the Agora SDK
     * renders the local preview there.
     */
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
