// Stand-in for RxPermissions 0.9.x (RxJava 1), com.tbruyelle.rxpermissions.RxPermissions, which Maven Central does not serve.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import rx.Observable;

/**
 * Answers from the permissions the app holds (Context.checkSelfPermission); it shows no system
 * dialog, so a permission the app lacks is answered as refused.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
