// Stand-in for DanmakuFlameMaster: master.flame.danmaku.danmaku.model.IDanmakus.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    void clear();
}
