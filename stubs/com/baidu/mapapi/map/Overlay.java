// Stand-in for the closed Baidu Map SDK's com.baidu.mapapi.map.Overlay.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
