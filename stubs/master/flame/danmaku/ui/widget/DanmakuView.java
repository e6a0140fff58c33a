// Stand-in for DanmakuFlameMaster: master.flame.danmaku.ui.widget.DanmakuView, keeping the player state and drawing nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * The timeline (getCurrentTime) runs from start()/seekTo() while not paused; prepare() parses the
 * items and reports prepared() to the callback on the main thread, as the view does once its
 * draw thread is ready.
 */
public class DanmakuView extends View {
    private DrawHandler.Callback callback;
    private DanmakuContext danmakuContext;
    private IDanmakus danmakus;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean showFps;
    private boolean drawingCache;
    private long timeBase;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        danmakuContext = config;
        danmakus = parser.getDanmakus();
        prepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    /**
     * Only stored: no frame rate is drawn, unlike the library's view, which draws one when this is
     * on.
     */
    public void showFPS(boolean show) {
        showFps = show;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (danmakus != null) {
            danmakus.addItem(item);
        }
    }

    public void start() {
        seekTo(0L);
        started = true;
        paused = false;
    }

    public void seekTo(Long ms) {
        timeBase = SystemClock.uptimeMillis() - ms;
        pausedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - timeBase;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (started && paused) {
            timeBase += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void release() {
        prepared = false;
        started = false;
        if (danmakus != null) {
            danmakus.clear();
        }
        danmakus = null;
    }
}
