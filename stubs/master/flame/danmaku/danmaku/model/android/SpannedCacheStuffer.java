// Stand-in for DanmakuFlameMaster: master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer (the app draws every part itself).
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Abstract here; the library's class is concrete and lays out spanned text itself.
 */
public abstract class SpannedCacheStuffer extends BaseCacheStuffer {

    public abstract void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint);

    public abstract void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                                  TextPaint paint, boolean fromWorkerThread);
}
