// Stand-in for the closed Baidu Location SDK's com.baidu.location.BDLocation.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String coorType;
    private final String city;

    BDLocation(double latitude, double longitude, float radius, String coorType, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.coorType = coorType;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /** The city the fix lies in, null when the device could not name it. */
    public String getCity() {
        return city;
    }
}
