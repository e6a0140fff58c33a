/*
 * Asks the location SDK for a high-accuracy fix with GPS enabled and stores the city of the
 * returned location in AppSession. The service registers itself as the listener, so both the
 * result and the stop happen in onReceiveLocation.
 */
package com.elnedex.yuebaobao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.elnedex.yuebaobao.app.AppSession;

/**
 * Started from the splash once location permission is granted: asks the location SDK for one fix
 * and keeps its city as AppSession.locateCity, then stops. Without a fix the city stays as it was.
 */
public class ReqLocationService extends Service implements BDLocationListener {

    private LocationClient locationClient;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The client is built once per service instance; a repeated start command reuses it and
        // only calls start again.
        if (locationClient == null) {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);
            // Same coordinate system as the Baidu map screens.
            option.setCoorType("bd09ll");
            // 0: a single fix, no repeating scan.
            option.setScanSpan(0);
            locationClient = new LocationClient(this);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(this);
        }
        locationClient.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            AppSession.locateCity = location.getCity();
        }
        // Every callback ends the service, even one without a city, so each start gives exactly
        // one attempt.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            // Removing the listener means the SDK no longer delivers locations to this destroyed
            // service.
            locationClient.unRegisterLocationListener(this);
        }
        super.onDestroy();
    }
}
