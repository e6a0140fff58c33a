/*
 * Wraps one Baidu map PoiInfo result in its own type.
 */
package com.elnedex.yuebaobao.model;

import com.baidu.mapapi.search.core.PoiInfo;

public class PoiSearchEntity {
    public PoiInfo poiInfo;
}
