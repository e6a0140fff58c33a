// Stand-in for DanmakuFlameMaster: master.flame.danmaku.danmaku.model.android.AndroidDisplayer (only DisplayerConfig's type is used).
package master.flame.danmaku.danmaku.model.android;

public class AndroidDisplayer {
    private AndroidDisplayer() {
    }

    public static class DisplayerConfig {
    }
}
