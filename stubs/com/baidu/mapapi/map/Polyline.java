// Stand-in for the closed Baidu Map SDK's com.baidu.mapapi.map.Polyline (only its type is used).
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
    private Polyline() {
    }
}
