// Stand-in for the XPopup library: builder that hands out the popups to show.
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {
    public static class Builder {
        private final Context context;

        public Builder(Context context) { this.context = context; }

        /**
         * Returns the view unchanged, so the builder adds no popup settings here, unlike XPopup,
         * whose builder attaches its settings to the view.
         */
        public BasePopupView asCustom(BasePopupView popupView) { return popupView; }

        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader loader) {
            ImageViewerPopupView v = new ImageViewerPopupView(context);
            v.setSingleSrcView(srcView, url);
            v.setXPopupImageLoader(loader);
            return v;
        }
    }
}
