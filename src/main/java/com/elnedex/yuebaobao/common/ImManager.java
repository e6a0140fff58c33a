/*
 * Counts the seconds since an order started, up to a 480-second limit, and reports each tick and
 * the final expiry to OrderTimerListener objects. start turns the start timestamp into seconds
 * already elapsed. It then either finishes at once or launches an RxJava interval that delivers
 * once per second on the main thread. On expiry, clearRobOrder resets the session's order fields.
 * The listener list, elapsed count and subscription are static and outlive individual runs until
 * reset clears them.
 */
package com.elnedex.yuebaobao.common;

import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;

import rx.Observable;
import rx.Subscription;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 抢单倒计时，最长 480 秒
 */
public class ImManager {
    private static ImManager instance;

    private static final List<OrderTimerListener> listeners = new ArrayList<>();

    private static int elapsedSeconds = 0;
    private boolean running;
    private boolean finished = false;
    private static Subscription countdownSubscription;

    private ImManager() {

    }

    public static ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }

        return instance;
    }

    /**
     * 启动
     *
     * @param startTime 开始时间
     */
    public void start(long startTime) {
        running = true;
        finished = false;


        Calendar c = Calendar.getInstance(Locale.CHINA);

        // Wall-clock now minus startTime in ms, truncated to whole seconds; for example, a start
        // 30,500 ms ago gives 30.
        int currentSeconds = (int) ((c.getTimeInMillis() - startTime) / 1000);

        //最多规定时间是8分钟（480秒）
        if (currentSeconds >= 480) {
            //所有订单结束
            //停止订单
            clearRobOrder();

            // The order has already expired, so listeners get onFinished without any onTick and no
            // timer is started.
            finished = true;
            for (OrderTimerListener listener : listeners) {
                listener.onFinished();
            }

        } else {
            startCountdown(currentSeconds);
        }
    }

    private void startCountdown(int currentSeconds) {
        // For example, currentSeconds 470 gives countdown 10, so take(10) lets through ticks 0 to
        // 9, which map to 470 to 479.
        final int countdown = 480 - currentSeconds;//距离 480 秒的剩余秒数

        elapsedSeconds = currentSeconds;

        // Any earlier countdown is cancelled, so only one interval drives the listeners.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }

        // interval emits 0, 1, 2 and so on, starting immediately. Because observeOn comes before
        // map and subscribe, those steps and every listener call run on the Android main thread.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .take(countdown)
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object aLong) {
                        // Adds the offset already elapsed, so listeners get seconds since the
                        // start time rather than since this countdown began.
                        int seconds = (int) ((Long) aLong + currentSeconds);

                        elapsedSeconds = seconds;

                        return seconds;
                    }
                })
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        Integer currentSeconds = (Integer) o;
                        /**
                         * 这里判断本地的秒数，如果大于等于479，则结束当前所有订单
                         */

                        //通知所有监听
                        for (OrderTimerListener listener : listeners) {
                            if (listener != null) {
                                listener.onTick(currentSeconds);
                            }
                        }

                        // 479 is the last value take can emit, since there are 480 minus
                        // currentSeconds items starting at currentSeconds. The finish branch
                        // therefore fires on the final tick, right after the listeners get
                        // onTick(479).
                        if (currentSeconds >= (480 - 1)) {
                            //所有订单结束
                            //停止订单
                            running = false;
                            finished = true;
                            clearRobOrder();

                            for (OrderTimerListener listener : listeners) {
                                if (listener != null) {
                                    listener.onFinished();
                                }
                            }

                            if (countdownSubscription != null) {
                                countdownSubscription.unsubscribe();
                            }
                        }
                    }
                });
    }

    /**
     * 添加监听事件
     *
     * @param listener 监听对象
     */
    public void addListener(OrderTimerListener listener) {
        // Null and duplicates are ignored. The list is static, so listeners stay registered until
        // they are removed or reset runs.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OrderTimerListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Cancels the timer, drops every listener and zeroes the elapsed count and both flags.
     */
    public void reset() {
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }

        listeners.clear();
        elapsedSeconds = 0;

        running = false;
        finished = false;
    }

    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isFinished() {
        return finished;
    }

    public interface OrderTimerListener {
        void onTick(int elapsedSeconds);

        void onFinished();
    }

    /**
     * 撤销抢订单的订单
     */
    private void clearRobOrder() {
        // With a logged-in session, robOrderId is set to an empty string and the stored write
        // order is cleared. With no session, only the countdown is cancelled.
        if (AppSession.getLogin() != null) {
            AppSession.getLogin().robOrderId = "";
            AppSession.setWriteOrder((RespWriteOrder) null);
        } else {
            //解除计时
            try {
                if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
                    countdownSubscription.unsubscribe();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
