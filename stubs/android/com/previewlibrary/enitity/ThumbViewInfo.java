// Stand-in for the ZoomPreviewPicture library: one picture to preview (package spelled as the library spells it).
package com.previewlibrary.enitity;

import android.graphics.Rect;

public class ThumbViewInfo {
    private final String url;
    /** Where the thumbnail sits on screen (the real library zooms out of it). */
    public Rect bounds;

    public ThumbViewInfo(String url) { this.url = url; }

    public String getUrl() { return url; }

    public void setBounds(Rect bounds) { this.bounds = bounds; }
}
