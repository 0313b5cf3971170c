package com.vellafen.carriage.android.entity.bean;

/**
 * Navigation target sent by the H5 page; coordinates are numeric text.
 */
public class NavigationBean {
    public String latitude;
    public String longitude;

    public String getLatitude() { return latitude; }

    public String getLongitude() { return longitude; }
}
