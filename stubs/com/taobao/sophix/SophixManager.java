// Stand-in for the closed Alibaba Sophix hot-patch SDK's com.taobao.sophix.SophixManager: there is no patch server.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Without a patch server no patch is ever loaded: a query answers code 6 ("no newer patch on the
 * server", the SDK's code for that case) with patch version 0.
 */
public class SophixManager {
    private static final int CODE_REQ_NOUPDATE = 6;
    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private String aesKey;
    private boolean debug;
    private boolean fullLog;
    private PatchLoadStatusListener listener;
    private boolean initialized;
    private int patchVersion;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        this.aesKey = aesKey;
        return this;
    }

    public SophixManager setEnableDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        this.fullLog = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        if (context == null || appVersion == null) {
            throw new IllegalStateException("setContext and setAppVersion must come before initialize");
        }
        initialized = true;
    }

    public void queryAndLoadNewPatch() {
        // Before initialize() the SDK has nothing to query with.
        if (initialized && listener != null) {
            // This stub calls the listener at once, on the calling thread; Sophix queries its
            // patch server and reports later.
            listener.onLoad(0, CODE_REQ_NOUPDATE, "no newer patch for " + appVersion, patchVersion);
        }
    }

    public void cleanPatches() {
        // This stub only resets the version number; Sophix also deletes the patches it has stored.
        patchVersion = 0;
    }
}
