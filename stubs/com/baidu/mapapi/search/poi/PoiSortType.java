// Stand-in for the closed Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSortType.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
