package com.vellafen.carriage.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.androidybp.basics.ApplicationContext;

/** AMap location and map-app helpers. */
public class AmapUtils {

    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final AmapUtils INSTANCE = new AmapUtils();
    /** The last successful fix, read by UserUtils.getCurrentAmapLocation(). */
    static volatile AMapLocation lastLocation;

    public static AmapUtils getAmapUtils() {
        return INSTANCE;
    }

    /**
     * One-shot location with address; the result goes to listener on the main thread. If the SDK
     * cannot start (e.g. no device services), the listener is simply never called.
     */
    public void getLocation(AMapLocationListener listener) {
        Context context = ApplicationContext.getInstance().application;
        try {
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            AMapLocationClient client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    lastLocation = location;
                }
                client.onDestroy();
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            });
            client.startLocation();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** Starts driving navigation to (lat, lng) in the AMap app, or toasts when it is not installed. */
    public void openGaoDe(Context context, double lat, double lng) {
        if (!isAvilible(context, GAODE_PACKAGE)) {
            ToastUtils.showShort(context, "未安装高德地图");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + context.getPackageName() + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2"));
        intent.setPackage(GAODE_PACKAGE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Whether the app with this package name is installed. */
    public boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Track reporting. The AMap trace SDK is not among this app's libraries: this keeps the current fix (UserUtils) fresh. */
    public void initTrace(Context context) {
        getLocation(null);
    }
}
