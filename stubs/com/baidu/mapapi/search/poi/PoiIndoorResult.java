// Stand-in for the closed Baidu Map SDK's com.baidu.mapapi.search.poi.PoiIndoorResult (only its type is used).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
    private PoiIndoorResult() {
    }
}
