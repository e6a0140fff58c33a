// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
