/*
 * A Handler on the main looper reposts tickTask each second while the timer runs. Each tick adds a
 * second to elapsed, works out the time left in total and in the round, reports both, and then
 * either stops with onFinish or schedules the next tick. start does nothing while already running,
 * stop removes any pending tick, and setDuration restarts the count from zero. The fields are
 * plain, so calls belong on the main thread, where the ticks run.
 */
package com.elnedex.yuebaobao.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts a chat's time on the main thread, one tick a second. The time runs in rounds: with
 * TYPE_MINUTE a round is one minute (the chat is paid by the minute), with TYPE_WHOLE the round is
 * the whole duration. Without a duration (0, the start state) the time has no end and only the
 * rounds run; setDuration gives it an end that far from now, and onFinish comes once on reaching
 * it.
 */
public class CountdownTimer {

    public static final int TYPE_WHOLE = 0;
    public static final int TYPE_MINUTE = 1;

    private static final long TICK_MILLIS = 1000;
    private static final long MINUTE_MILLIS = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    /**
     * type is read at every tick, so a change while running takes effect on the next tick.
     */
    private int type = TYPE_WHOLE;
    private long duration;
    /**
     * elapsed grows only when a tick runs, in whole seconds; time spent stopped does not count.
     */
    private long elapsed;
    private boolean running;
    private CountdownListener listener;

    public void setType(int type) {
        this.type = type;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /** The time ends this many milliseconds from now. */
    public void setDuration(long millis) {
        duration = millis;
        // If the timer is already running, start below does nothing and the pending tick keeps its
        // schedule, so the first tick after this may come in under a second.
        elapsed = 0;
        start();
    }

    public void start() {
        if (!running) {
            running = true;
            // The first tick comes one second after start, not immediately.
            handler.postDelayed(tickTask, TICK_MILLIS);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tickTask);
    }

    /** Stops and goes back to the start state: nothing elapsed, no end. */
    public void reset() {
        stop();
        elapsed = 0;
        duration = 0;
    }

    private void tick() {
        elapsed += TICK_MILLIS;
        // totalLeft is -1 when there is no end.
        long totalLeft = duration > 0 ? Math.max(duration - elapsed, 0) : -1;
        // TYPE_WHOLE with a 30000 ms duration, at elapsed 1000: round 30000, roundLeft 29000,
        // progress 0.967, totalLeft 29000. TYPE_MINUTE with a 90000 ms duration, at elapsed 61000:
        // roundLeft 59000, totalLeft 29000.
        long round = type == TYPE_MINUTE || duration <= 0 ? MINUTE_MILLIS : duration;
        // At a round boundary, elapsed % round is 0, so roundLeft is a full round (60000 at
        // elapsed 60000), unless the total has reached 0.
        long roundLeft = totalLeft == 0 ? 0 : round - elapsed % round;
        if (listener != null) {
            listener.onTick((int) roundLeft, roundLeft / (float) round, (int) totalLeft);
        }
        if (totalLeft == 0) {
            // Stopping comes before onFinish, so the listener can call setDuration or start there
            // to begin again.
            stop();
            if (listener != null) {
                listener.onFinish();
            }
        } else if (running) {
            handler.postDelayed(tickTask, TICK_MILLIS);
        }
    }

    public interface CountdownListener {
        void onFinish();

        /**
         * @param roundLeft milliseconds left in the current round
         * @param progress  part of the round left, 1 down to 0
         * @param totalLeft milliseconds left in all, -1 while the time has no end
         */
        void onTick(int roundLeft, float progress, int totalLeft);
    }
}
