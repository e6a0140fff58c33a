// Stand-in for the closed Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor (names the icon, loads nothing).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final String assetName;

    BitmapDescriptor(String assetName) {
        this.assetName = assetName;
    }
}
