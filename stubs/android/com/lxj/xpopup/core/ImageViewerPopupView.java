// Stand-in for the XPopup library: full-screen viewer of one picture; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class ImageViewerPopupView extends BasePopupView {
    private ImageView srcView;
    private Object url;
    private XPopupImageLoader loader;

    public ImageViewerPopupView(Context context) { super(context); }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.srcView = srcView;
        this.url = url;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader loader) { this.loader = loader; return this; }

    /** This viewer has no save button, so the flag changes nothing. */
    public ImageViewerPopupView isShowSaveButton(boolean show) { return this; }

    @Override
    protected LayoutParams getPopupLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    @Override
    protected void onCreate() {
        setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The thumbnail stands in until the loader has the full picture.
        if (srcView != null) image.setImageDrawable(srcView.getDrawable());
        image.setOnClickListener(v -> dismiss());
        addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (loader != null) loader.loadImage(0, url, image);
    }
}
