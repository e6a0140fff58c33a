// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * The outcome of a call that has already been carried out: the callback hears it, on the calling
 * thread, as soon as it is set.
 */
public final class Done<T> implements AbortableFuture<T> {
    /** Nobody is logged in. */
    public static final int NOT_LOGGED_IN = 1000;
    /** The room, channel, member or message named does not exist (or this user is not in it). */
    public static final int NOT_FOUND = 404;

    private final int code;
    private final T result;

    private Done(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public static <T> Done<T> ok(T result) {
        return new Done<>(200, result);
    }

    public static <T> Done<T> failed(int code) {
        return new Done<>(code, null);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        // This stub never calls onException, though the SDK's RequestCallback also has that
        // method, for a request that threw.
        if (code == 200) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
