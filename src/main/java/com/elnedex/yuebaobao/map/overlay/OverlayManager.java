/*
 * Base class that keeps a group of Baidu map overlays in sync with the options a subclass
 * produces. addToMap clears whatever this manager placed before, asks createOptions for fresh
 * options, adds each one to the map and records the returned Overlay. clearOverlays removes the
 * recorded overlays. zoomToFit frames the map on the recorded markers. The class also implements
 * the marker and polyline click listeners, so a subclass can answer clicks on its own overlays
 * once it is registered with the map.
 */
package com.elnedex.yuebaobao.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理覆盖物与地图交互接口
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    ////////////////////////////////////////////属性/////////////////////////////////

    /**
     * 百度地图对象
     */
    BaiduMap mBaiduMap = null;

    /**
     * 通用 覆盖物拆
     */
    private List<OverlayOptions> mOverlayOptions = null;

    /**
     * 存放 覆盖物 Overlay
     */
    List<Overlay> mOverlays = null;

    ////////////////////////////////////////////方法/////////////////////////////////

    public OverlayManager(BaiduMap baiduMap) {
        // A null map is accepted. Every public method then returns early without touching the map.
        mBaiduMap = baiduMap;
        if(mOverlayOptions == null){
            mOverlayOptions = new ArrayList<>();
        }
        if(mOverlays == null){
            mOverlays = new ArrayList<>();
        }
    }

    /**
     * 生成覆盖物拆
     */
    public abstract List<OverlayOptions> createOptions();


    /**
     * 将覆盖物添加到地图上
     *
     */
    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        // Clearing first means repeated addToMap calls replace the overlays instead of adding
        // duplicates.
        clearOverlays();
        // createOptions is called a second time when its first result is non-null, so it must
        // return the same content on repeated calls. A null result leaves the map empty.
        if(createOptions() != null){
            mOverlayOptions.addAll(createOptions());
        }
        for (OverlayOptions option : mOverlayOptions) {
            // Keeps the Overlay handle the map returns so it can later be removed, hit-tested in
            // click handlers and used for zooming.
            mOverlays.add(mBaiduMap.addOverlay(option));
        }
    }

    /**
     * 将覆盖物从地图上移除
     *
     */
    public final void clearOverlays() {
        if (mBaiduMap == null) {
            return;
        }
        // Only overlays added by this manager are removed; other overlays on the map stay.
        for (Overlay marker : mOverlays) {
            marker.remove();
        }
        mOverlayOptions.clear();
        mOverlays.clear();
    }

    /**
     * 放大地图到合适的视野
     */
    public void zoomToFit() {
        if (mBaiduMap == null) {
            return;
        }
        // Without overlays there is nothing to frame, so the map view is left as it is.
        if (mOverlays.size() <= 0) {
            return;
        }
        
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : mOverlays) {
            // 只按marker 缩放
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
            }
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
