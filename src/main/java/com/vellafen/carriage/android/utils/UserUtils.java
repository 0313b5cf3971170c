package com.vellafen.carriage.android.utils;

import com.amap.api.location.AMapLocation;

public class UserUtils {

    /** The last AMap fix taken through AmapUtils, or null before the first one. */
    public static AMapLocation getCurrentAmapLocation() {
        return AmapUtils.lastLocation;
    }
}
