package com.vellafen.carriage.android.ui.activity.bean;

/**
 * Request for the area codes of a position; coordinates as text.
 */
public class LocationBean {
    public String startLatitude;
    public String startLongitude;

    public void setStartLatitude(String startLatitude) { this.startLatitude = startLatitude; }

    public void setStartLongitude(String startLongitude) { this.startLongitude = startLongitude; }
}
