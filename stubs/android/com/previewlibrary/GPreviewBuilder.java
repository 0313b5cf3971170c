// Stand-in for the ZoomPreviewPicture library: opens the preview screen with the picture urls and the index.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    public static final String EXTRA_URLS = "imagePaths", EXTRA_POSITION = "position",
            EXTRA_SINGLE_FLING = "isSingleFling", EXTRA_TYPE = "type";

    public enum IndicatorType { Dot, Number }

    private final Activity activity;
    private final Intent intent = new Intent();

    private GPreviewBuilder(Activity activity) { this.activity = activity; }

    public static GPreviewBuilder from(Activity activity) { return new GPreviewBuilder(activity); }

    public GPreviewBuilder to(Class<?> className) { intent.setClass(activity, className); return this; }

    public GPreviewBuilder setData(List<? extends ThumbViewInfo> data) {
        ArrayList<String> urls = new ArrayList<>();
        // Only the urls travel in this stub; the library passes the whole items, bounds included.
        for (ThumbViewInfo info : data) urls.add(info.getUrl());
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) { intent.putExtra(EXTRA_POSITION, index); return this; }

    /** With true, one tap on the picture closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) { intent.putExtra(EXTRA_SINGLE_FLING, singleFling); return this; }

    public GPreviewBuilder setType(IndicatorType type) { intent.putExtra(EXTRA_TYPE, type); return this; }

    /**
     * Without to(), the intent has no target here, unlike the library, which falls back to
     * GPreviewActivity.
     */
    public void start() { activity.startActivity(intent); }
}
