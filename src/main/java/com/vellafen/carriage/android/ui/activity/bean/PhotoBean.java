package com.vellafen.carriage.android.ui.activity.bean;

/**
 * One picture of an order's photo grid.
 */
public class PhotoBean {
    public String url;

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }
}
