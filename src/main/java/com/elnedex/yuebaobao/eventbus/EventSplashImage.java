/*
 * Wraps one Android Bitmap reference in its own type.
 */
package com.elnedex.yuebaobao.eventbus;

import android.graphics.Bitmap;

public class EventSplashImage {
    public Bitmap bitmap;
}
