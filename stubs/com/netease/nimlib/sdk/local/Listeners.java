// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The observers of one event; an observer may unregister itself while it is being told. */
public final class Listeners<T> {
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public void set(Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    public void fire(T event) {
        for (Observer<T> observer : observers) {
            observer.onEvent(event);
        }
    }
}
