/*
 * Shows POI search results as numbered markers through the OverlayManager add and clear cycle.
 * setPoiResult stores the search result, and createOptions turns up to ten located POIs into
 * marker options, each tagged with its list position. onMarkerClick reads that tag back and passes
 * it to onPoiClick, which subclasses override to react to a chosen POI.
 */
package com.elnedex.yuebaobao.map.overlay;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示poi搜索结果的覆盖物
 */
public class PoiOverlayManager extends OverlayManager {

    /**
     * poi结果，获取poi列表
     */
    private PoiResult poiResult = null;

    public PoiOverlayManager(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setPoiResult(PoiResult result) {
        this.poiResult = result;
    }

    @Override
    public final List<OverlayOptions> createOptions() {
        // Returns null when there is no result yet, which makes addToMap show no markers.
        if (poiResult == null || poiResult.getAllPoi() == null) {
            return null;
        }
        List<OverlayOptions> markerList = new ArrayList<>();
        int markerCount = 0;// 放置maker的数量（结果数很多，只标注前十个结果。）

        // Stops after ten markers or at the end of the list, whichever comes first. POIs without a
        // location are skipped and do not use up a marker number.
        for (int i = 0; i < poiResult.getAllPoi().size() && markerCount < 10; i++) {
            // 遍历所有地点
            if (poiResult.getAllPoi().get(i).location == null) {
                continue;
            }
            markerCount++;

            Bundle bundle = new Bundle();
            // Stores the POI's position in the full result list, not the marker number. Example:
            // if POIs 0 and 1 have no location, POI 2 gets icon Icon_mark1.png and index 2.
            bundle.putInt("index", i);
            markerList.add(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark" + markerCount + ".png"))
                            .extraInfo(bundle).position(poiResult.getAllPoi().get(i).location));
        }
        return markerList;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    /**
     * 点击 POI 的回调
     *
     * @param i poi item 索引
     * @return 是否已处理该点击
     */
    public boolean onPoiClick(int i) {
        // The default does not handle the click and returns false, so the event is left
        // unconsumed.
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers that belong to other overlay groups are ignored, so several managers can share
        // one map.
        if (!mOverlays.contains(marker)) {
            return false;
        } else if (marker.getExtraInfo() != null) {
            // getPoiResult().getAllPoi().get(index) on the same result gives the clicked POI, as
            // long as setPoiResult has not been called again since the markers were added.
            return onPoiClick(marker.getExtraInfo().getInt("index"));
        }
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // This manager creates no polylines, so polyline clicks are never consumed.
        return false;
    }
}
