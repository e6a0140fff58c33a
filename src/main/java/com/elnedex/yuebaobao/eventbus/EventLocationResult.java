/*
 * Wraps one Baidu map PoiInfo point of interest in its own type.
 */
package com.elnedex.yuebaobao.eventbus;

import com.baidu.mapapi.search.core.PoiInfo;

public class EventLocationResult {
    public PoiInfo poiInfo;
}
