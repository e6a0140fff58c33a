// Stand-in for DanmakuFlameMaster: master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Declares only drawDanmaku; the library's class also asks subclasses to measure danmaku and clear
 * caches.
 */
public abstract class BaseCacheStuffer {

    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                                     boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig);

    public static abstract class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
