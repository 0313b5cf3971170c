/*
 * Mutable holder for one geographic point; both coordinates start at 0.0 until set, and the
 * setters store whatever they are given without any range check.
 */
package com.vellafen.carriage.android.utils;

/** A point given in degrees of latitude and longitude. */
public class LocaltionBean {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
