/*
 * Helpers for Robolectric tests that drive the app from the outside: start the backend server and
 * publish its address as a system property, grant runtime permissions, launch activities, advance
 * the main looper while launching every activity the app asks for, and read back the visible text.
 * follow is the core loop, and the other helpers lean on it to let network answers and timers
 * land. registerUser and loginNewUser call the API client directly instead of going through
 * screens.
 */
package com.elnedex.yuebaobao.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app the way a user does, on Robolectric: starts the backend stand-in and points the app
 * at it (before the Application is created), starts an activity, and follows the screens the app
 * opens, letting its timers run and its network answers arrive.
 */
public final class AppRunner {
    private AppRunner() {
    }

    /** Starts the backend stand-in once per JVM and sets the app's base-URL setting to it. */
    public static void startBackend() throws IOException {
        // The property doubles as the once-per-JVM flag, so a later test class reuses the running
        // server; backend.port chooses the port and is 0 when unset.
        if (System.getProperty("yuebaobao.backend") == null) {
            int port = BackendServer.start(Integer.getInteger("backend.port", 0));
            System.setProperty("yuebaobao.backend", "http://127.0.0.1:" + port);
        }
    }

    /** The permissions the app asks for at start, granted as a user does at the prompt. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() takes the activity through create, start, resume and visible, as a user launch
        // would.
        return controller.setup().get();
    }

    /**
     * Lets the app run for up to {@code seconds} of its clock, following each activity it starts;
     * returns the activity on top when nothing new was started for a while.
     */
    public static Activity follow(Activity current, int seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Ten 100 ms steps per second: follow(a, 4) makes 40 steps, about 4 s of wall time and 4 s
        // of looper time.
        for (int i = 0; i < seconds * 10; i++) {
            // The real sleep gives background threads, such as network calls, time to post their
            // answers before the looper runs them.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // One recorded start is taken per step; the new activity becomes current and is
            // returned unless a later start replaces it, and the previous one is left running.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = start(type, next);
            }
        }
        return current;
    }

    /** Registers a new user on the backend as RegisterFragment does (code from the phone's SMS inbox); returns the phone. */
    public static String registerUser(String password) {
        // Always 11 digits: nanoTime/1000 = 123456789012 gives 456789012, so the phone is
        // 13456789012.
        String phone = "13" + String.format("%09d", (System.nanoTime() / 1000) % 1000000000L);
        // The code is requested first so that the backend holds one for smsCode to read back.
        com.elnedex.yuebaobao.net.api.ApiClient.sendRegisterCode(phone).toBlocking().first();
        com.elnedex.yuebaobao.net.api.ApiClient.register(phone, BackendServer.smsCode(phone),
                com.elnedex.yuebaobao.util.ImageUrlUtils.encryptPassword(password)).toBlocking().first();
        return phone;
    }

    /** A new user, logged in the way LoginPresenter does it (AppSession.saveLogin); returns the login. */
    public static com.elnedex.yuebaobao.net.bean.resp.RespLogin loginNewUser() {
        String phone = registerUser("secret1");
        com.elnedex.yuebaobao.net.bean.resp.RespLogin login = com.elnedex.yuebaobao.net.api.ApiClient
                .login(phone, com.elnedex.yuebaobao.util.ImageUrlUtils.encryptPassword("secret1")).toBlocking().first();
        // Saving the login makes screens started afterwards open as this user.
        AppSession.saveLogin(login);
        return login;
    }

    /** Clicks a view of the activity by id, as a user taps it. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity);
        }
        view.performClick();
        // Idling runs the work the click posted before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's name and the text a user sees on it, one view a line. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view skips its whole subtree, but only the view's own visibility flag is
        // checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only text is skipped, and newlines are flattened to keep one view per
            // line.
            if (text != null && text.toString().trim().length() > 0) {
                out.append("  ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
