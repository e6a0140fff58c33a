// Stand-in for the closed Baidu Map SDK's com.baidu.mapapi.map.MapView: holds one BaiduMap, draws no tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean resumed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        // Only sets a flag; Baidu's view resumes its rendering here.
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** The map drops its overlays and listeners with the view. */
    public void onDestroy() {
        resumed = false;
        map.clear();
        map.setOnMapStatusChangeListener(null);
        map.setOnMarkerClickListener(null);
    }
}
