// Stand-in for DanmakuFlameMaster: master.flame.danmaku.danmaku.model.BaseDanmaku (the fields the app fills in).
package master.flame.danmaku.danmaku.model;

/**
 * Built directly from a type that no getter exposes; the library's class is abstract.
 */
public class BaseDanmaku {
    private final int type;
    private long time;
    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public int underlineColor;
    public float textSize;
    public int borderColor;
    public int padding;
    public byte priority;
    public boolean isLive;
    public int userId;
    public String userHash;
    public Object tag;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
