// Stand-in for DanmakuFlameMaster: master.flame.danmaku.danmaku.parser.DanmakuFactory.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuFactory {

    /**
     * Any type gives a plain item here, while the library builds a subclass for the type.
     */
    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        return new BaseDanmaku(type);
    }
}
