/*
 * Serves PictureSelector's image-engine calls with Glide. Grid and folder thumbnails and plain
 * loads go straight into an ImageView, and GIFs load as animations. Preview loads decode a Bitmap
 * first, so its proportions can choose between the ordinary view and the subsampling long-image
 * view. That preview path reports loading start and end to an optional callback, and the
 * callback-free overload sends null through the same path. createGlideEngine hands out one shared
 * instance.
 */
package com.vellafen.carriage.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector image loading done by Glide. Long pictures in the preview go to the
 * subsampling view, others to the plain ImageView.
 */
public class GlideEngine implements ImageEngine {
    /**
     * The instance is created on the first createGlideEngine call and reused afterwards; the
     * engine holds no per-request fields.
     */
    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        if (instance == null) instance = new GlideEngine();
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The image loads as a Bitmap into a custom target rather than straight into a view,
        // because its width and height decide which view shows it.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                if (callback != null) callback.onShowLoading();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load only hides the loading indicator; neither view is changed.
                if (callback != null) callback.onHideLoading();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) callback.onHideLoading();
                show(bitmap, imageView, longImageView);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        loadImage(context, url, imageView, longImageView, null);
    }

    private static void show(Bitmap bitmap, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Without a long-image view every bitmap counts as ordinary; otherwise
        // MediaUtils.isLongImg decides from its width and height.
        boolean isLong = longImageView != null && MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
        // Only the view chosen for this bitmap is left visible.
        imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
        if (longImageView != null) longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
        if (isLong) {
            // Long pictures get zoom and quick-scale gestures, with centre-crop as the minimum
            // scale so the narrow image fills the view.
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            longImageView.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are requested at 180×180 and centre-cropped, and sizeMultiplier 0.5 halves
        // that, so each cover loads at about 90×90 pixels.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f).into(imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells load at 200×200 pixels, centre-cropped to a square.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
