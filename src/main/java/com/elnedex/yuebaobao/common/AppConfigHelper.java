/*
 * Runs a single RTC engine on its own looper thread. getInstance creates the helper, starts the
 * thread and blocks until run has prepared the looper, built the message handler and created the
 * engine. Each engine operation checks whether it is running on that thread; if it is not, it
 * packs its arguments into a Message and posts it, and MessageHandler unpacks them and calls the
 * same method again on the looper thread. Role, profile and channel name live in a ChannelState
 * shared with BaseController, whose event handler is given to the engine at creation.
 */
package com.elnedex.yuebaobao.common;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.elnedex.yuebaobao.R;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.io.File;

/**
 * 单例，在自身的 Looper 线程上操作 agora 引擎
 */
public class AppConfigHelper extends Thread {

    private static AppConfigHelper instance;
    private Context context;
    /**
     * 频道状态：role、channelProfile、channelName
     */
    private ChannelState channelState;
    /**
     * 线程同步措施：消息处理的 Looper 就绪后置为 true
     */
    private boolean ready;

    private final BaseController controller;

    private MessageHandler handler;

    private RtcEngine rtcEngine;

    /**
     * Polls every 20 ms until run sets ready. getInstance calls this right after start, so handler
     * is non-null before any method posts to it. An interrupt is only printed, and the loop keeps
     * waiting.
     */
    public final void waitUntilReady() {
        // sync with message handler looper ready
        while (!ready) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        // The order matters. The looper must be prepared before MessageHandler is built so that
        // the handler binds to this thread. ready is set only after the engine exists, and loop
        // then blocks this thread for its lifetime.
        Looper.prepare();

        handler = new MessageHandler(this);

        initEngine();

        ready = true;

        Looper.loop();
    }

    public final void joinChannel(final String channelName, final int videoProfile) {
        // Calls from other threads are forwarded as message 8208, with the name in a one-element
        // array and the profile in arg1. The handler then calls back into this method on the
        // looper thread.
        if (Thread.currentThread() != this) {
            final Message envelop = new Message();
            envelop.what = 8208;
            envelop.obj = new String[]{channelName};
            envelop.arg1 = videoProfile;
            handler.sendMessage(envelop);
            return;
        }

        // Returns the cached engine when one exists, so this only guarantees rtcEngine is non-null
        // before use.
        initEngine();

        // The token is null and the info string is fixed. The return code is only logged, and the
        // name is stored in ChannelState whatever that code is.
        final int joinState = rtcEngine.joinChannel(null, channelName, "ybb", videoProfile);
        com.orhanobut.logger.Logger.d("joinchannel code = " + joinState);
        channelState.channelName = channelName;
    }

    public final void leaveChannel(final String channelName) {
        // Forwarded as message 8209 with the name as obj; the name is not used when leaving.
        if (Thread.currentThread() != this) {
            final Message envelop = new Message();
            envelop.what = 8209;
            envelop.obj = channelName;
            handler.sendMessage(envelop);
            return;
        }

        // Unlike the other operations this does not create the engine; with no engine it only
        // clears the stored channel name.
        if (this.rtcEngine != null) {
            this.rtcEngine.leaveChannel();
        }

        final int role = channelState.role;

        channelState.clearChannelName();
    }

    /**
     * 切换角色
     *
     * @param role           角色
     * @param channelProfile
     */
    public final void setClientRole(final int role, final int channelProfile) {
        // Forwarded as message 8210, with role and profile boxed into an Object array that the
        // handler unboxes as ints.
        if (Thread.currentThread() != this) {
            final Message envelop = new Message();
            envelop.what = 8210;
            envelop.obj = new Object[]{role, channelProfile};
            handler.sendMessage(envelop);
            return;
        }

        initEngine();

        // Both values are kept in the shared ChannelState, and the profile is applied to the
        // engine before the role.
        channelState.role = role;
        channelState.channelProfile = channelProfile;

        rtcEngine.setChannelProfile(channelState.channelProfile);
        rtcEngine.setClientRole(role, "");
    }

    /**
     * 本地视频处理
     *
     * @param uid
     */
    public final void setupLocalVideo(boolean enable, SurfaceView surfaceView, int uid) {
        // Forwarded as message 8212 with enable, the surface and uid boxed into an Object array.
        if (Thread.currentThread() != this) {
            final Message envelop = new Message();
            envelop.what = 8212;
            envelop.obj = new Object[]{enable, surfaceView, uid};
            handler.sendMessage(envelop);
            return;
        }

        initEngine();

        // Enabling binds the surface to uid in hidden render mode and starts preview. Disabling
        // only stops the preview and does not reset the canvas.
        if (enable) {
            rtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));

            rtcEngine.startPreview();
        } else {
            rtcEngine.stopPreview();

        }
    }

    /**
     * 初始化 agora 引擎，设置一些参数
     *
     * @return
     */
    private RtcEngine initEngine() {
        // Creates the engine once and returns the cached one afterwards. A missing app id string
        // or a failing create is turned into a RuntimeException carrying the stack trace.
        if (rtcEngine == null) {
            //语音视频系统引擎
            String appId = context.getString(R.string.private_agora_id);
            if (TextUtils.isEmpty(appId)) {
                throw new RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
            }

            try {
                rtcEngine = RtcEngine.create(context, appId, controller.engineEventHandler);
            } catch (Exception e) {
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }

            // A fresh engine starts with profile 1, audio on, video off, dual-stream mode on, and
            // a log file in the package folder on external storage. setClientRole later replaces
            // the profile.
            rtcEngine.setChannelProfile(1);
            //默认支持语音
            rtcEngine.enableAudio();
            rtcEngine.disableVideo();
            rtcEngine.setLogFile(Environment.getExternalStorageDirectory()
                    + File.separator + context.getPackageName() + "/log/agora-rtc.log");
            rtcEngine.enableDualStreamMode(true);
        }
        return rtcEngine;
    }

    public BaseController getController() {
        return controller;
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public final void destroy() {
        // From other threads this posts 4112 and returns at once, so teardown happens later on the
        // looper thread.
        if (Thread.currentThread() != this) {
            handler.sendEmptyMessage(4112);

            return;
        }

        // Clears ready, destroys the engine and quits this thread's looper. The handler is
        // detached so messages still queued are ignored, and instance is nulled so the next
        // getInstance builds a new helper and thread.
        ready = false;
        try {
            RtcEngine.destroy();
            Looper.myLooper().quit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.detach();
        this.context = null;
        instance = null;
    }

    /**
     * Each case unpacks the same shape that the matching method packed and calls that method
     * again. Because it now runs on the looper thread, the thread check passes.
     */
    private static final class MessageHandler extends Handler {

        private AppConfigHelper presenter;

        MessageHandler(AppConfigHelper presenter) {
            this.presenter = presenter;
        }

        public void detach() {
            this.presenter = null;
        }

        @Override
        public void handleMessage(Message message) {
            // Messages that arrive after destroy has detached the handler are dropped.
            if (this.presenter == null) {
                return;
            }

            switch (message.what) {
                case 4112: // quit this thread
                    presenter.destroy();
                    break;
                case 8208:
                    String channelName = ((String[]) message.obj)[0];
                    final int videoProfile = message.arg1;
                    presenter.joinChannel(channelName, videoProfile);
                    break;
                case 8209:
                    String channel = (String) message.obj;
                    presenter.leaveChannel(channel);
                    break;
                case 8210:
                    final Object[] data = (Object[]) message.obj;
                    presenter.setClientRole((int) data[0], (int) data[1]);
                    break;
                case 8212:
                    final Object[] data2 = (Object[]) message.obj;
                    presenter.setupLocalVideo((boolean) data2[0], (SurfaceView) data2[1], (int) data2[2]);
                    break;
            }
        }
    }

    public void addListener(RtcEventListener l) {
        getController().addListener(l);
    }

    public void removeListener(RtcEventListener l) {
        getController().removeListener(l);
    }

    /**
     * Runs directly on the caller's thread against the engine instead of being posted, and returns
     * the engine's result code.
     */
    public int muteLocalAudio(boolean mute) {
        return getRtcEngine().muteLocalAudioStream(mute);
    }

    public int setSpeakerphoneEnabled(boolean e){
        return getRtcEngine().setEnableSpeakerphone(e);
    }

    /**
     * The same ChannelState object goes to the controller, so both see one role and channel name.
     */
    private AppConfigHelper(Context context) {
        this.context = context;
        this.channelState = new ChannelState();
        this.controller = new BaseController(this.context, this.channelState);
    }

    /**
     * The first call creates the helper, starts its thread and blocks until it is ready, so the
     * returned instance can post messages at once. Later calls ignore the context.
     */
    public synchronized static AppConfigHelper getInstance(Context context) {
        synchronized (new Object()) {
            if (instance == null) {
                instance = new AppConfigHelper(context);
                instance.start();
                instance.waitUntilReady();
            }
        }
        return instance;
    }

    /**
     * Returns the current helper without creating one. It is null before the first getInstance or
     * after destroy.
     */
    public synchronized static AppConfigHelper peekInstance() {
        return instance;
    }
}
