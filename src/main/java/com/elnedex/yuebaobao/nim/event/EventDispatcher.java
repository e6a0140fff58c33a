/*
 * Keeps a list of listeners that add and remove guard with this instance's lock, and a Handler
 * bound to the main looper of the given context.
 */
package com.elnedex.yuebaobao.nim.event;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件分发
 */
public class EventDispatcher {

    public interface Listener {
    }

    private List<Listener> listeners = new ArrayList<>();

    private Handler handler;

    public EventDispatcher(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    public synchronized void addListener(Listener listener) {
        // A null listener is ignored, and an ArrayList keeps duplicates, so adding the same
        // listener twice stores it twice.
        if (listener != null)
            listeners.add(listener);
    }

    public synchronized void removeListener(Listener listener) {
        if (listener != null)
            listeners.remove(listener);
    }

}
