/*
 * Wraps Glide behind one shared instance. Each method loads one image into an ImageView, and they
 * differ only in placeholder, error image and cropping.
 */
package com.androidybp.basics.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Image loading through Glide. */
public class GlideManager {
    private static final GlideManager INSTANCE = new GlideManager();

    public static GlideManager getGlideManager() {
        return INSTANCE;
    }

    public void loadImage(String url, ImageView iv) {
        // Glide.with(iv) ties the request to the lifecycle of the screen that holds the view.
        Glide.with(iv).load(url).into(iv);
    }

    public void loadImage(String url, ImageView iv, int placeholderRes) {
        // The same drawable stands in while the image loads and when the load fails.
        Glide.with(iv).load(url).placeholder(placeholderRes).error(placeholderRes).into(iv);
    }

    public void loadImageCenterCrop(Context context, String url, ImageView iv, int placeholderRes, int errorRes) {
        // fallback handles a null url, which error alone does not, so null and failed loads both
        // show errorRes.
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).fallback(errorRes).centerCrop().into(iv);
    }

    public void loadImageUriCenterCrop(Context context, Uri uri, ImageView iv) {
        Glide.with(context).load(uri).centerCrop().into(iv);
    }

    /** Centre-cropped, corners rounded by radius px. */
    public void loadImageRoundFitCrop(String url, ImageView iv, int radius, int placeholderRes) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped frame.
        Glide.with(iv).load(url).placeholder(placeholderRes).error(placeholderRes)
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(iv);
    }
}
