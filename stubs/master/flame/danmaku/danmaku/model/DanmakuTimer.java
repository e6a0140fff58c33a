// Stand-in for DanmakuFlameMaster: master.flame.danmaku.danmaku.model.DanmakuTimer.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
