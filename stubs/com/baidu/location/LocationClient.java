// Stand-in for the closed Baidu Location SDK's com.baidu.location.LocationClient: reports the device's last known fix.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * start() reports one fix on the main thread: the most accurate last known location of the
 * device's providers (GPS only when the option opens it), in the coordinate type the option set,
 * or null when the device has none.
 */
public class LocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Reports one fix only, whatever scan span the option set; Baidu's client keeps reporting at
     * that interval while started.
     */
    public void start() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = lastKnownLocation();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /** Stops the client: a fix that start() has not reported yet is dropped. */
    public void stop() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private BDLocation lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.GPS_PROVIDER.equals(provider) && !option.openGps) {
                continue;
            }
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getAccuracy() < best.getAccuracy())) {
                    best = fix;
                }
            } catch (SecurityException e) {
                // No location permission: this provider gives nothing.
            }
        }
        // The coordinates are the device's as Android reports them; coorType only labels them,
        // whereas Baidu's SDK converts the fix into the requested system.
        return best == null ? null : new BDLocation(best.getLatitude(), best.getLongitude(), best.getAccuracy(),
                option.coorType, cityOf(best));
    }

    /** The device's geocoder names the city; null without one or without an answer. */
    private String cityOf(Location fix) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0).getLocality();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
