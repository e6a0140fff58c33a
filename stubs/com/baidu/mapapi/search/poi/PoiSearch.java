// Stand-in for the closed Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch: answers from the query itself, no server.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * With no map server, a search finds one place: the keyword itself, at the search centre (nearby)
 * or, in a city or without a centre, where the device is (the location SDK's fix), each place with
 * its location as the service gives it. An empty keyword, or no fix, finds nothing. Results arrive
 * on the main thread, as the SDK delivers them.
 */
public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, PoiInfo> found = new HashMap<>();
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Radius, sort order and page number are ignored; Baidu filters, orders and pages results by
     * them.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        return option.location != null ? deliver(find(option.keyword, null, option.location)) : searchAtDevice(option.keyword, null);
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return searchAtDevice(option.keyword, option.city);
    }

    private boolean searchAtDevice(final String keyword, final String city) {
        if (destroyed || listener == null) {
            return false;
        }
        LocationClient client = new LocationClient(SDKInitializer.getContext());
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation fix) {
                deliver(find(keyword, city, fix == null ? null : new LatLng(fix.getLatitude(), fix.getLongitude())));
            }
        });
        client.start();
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (destroyed || listener == null) {
            return false;
        }
        // Reports only whether this instance has handed out the uid; Baidu's detail result also
        // carries the place's name, address and location.
        final PoiDetailResult result = new PoiDetailResult(found.containsKey(option.uid));
        final OnGetPoiSearchResultListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        found.clear();
    }

    private PoiResult find(String keyword, String city, LatLng location) {
        List<PoiInfo> pois = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword) && location != null) {
            PoiInfo poi = new PoiInfo();
            poi.name = keyword;
            poi.city = city;
            poi.address = city != null ? city + keyword : keyword;
            poi.location = location;
            // A hash of keyword, city and position, so repeating a search repeats the uid; Baidu's
            // uids come from its server.
            poi.uid = Integer.toHexString((keyword + "|" + city + "|" + location.latitude + "," + location.longitude).hashCode());
            found.put(poi.uid, poi);
            pois.add(poi);
        }
        return new PoiResult(pois);
    }

    private boolean deliver(final PoiResult result) {
        if (destroyed || listener == null) {
            return false;
        }
        final OnGetPoiSearchResultListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetPoiResult(result);
            }
        });
        return true;
    }
}
