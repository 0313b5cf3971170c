package com.vellafen.carriage.android.entity.bean.my;

/**
 * Share request from the H5 page.
 */
public class SharedJsBackBean {
    public String url;

    public String getUrl() { return url; }
}
