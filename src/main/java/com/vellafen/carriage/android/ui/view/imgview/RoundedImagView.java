/*
 * Clips the inherited image drawing to the view's full bounds with rounded corners. The path is
 * rebuilt on every draw so it tracks size changes, and the canvas is saved and restored around the
 * clip.
 */
package com.vellafen.carriage.android.ui.view.imgview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a rectangle with rounded corners (licence photos).
 */
public class RoundedImagView extends AppCompatImageView {
    private final Path path = new Path();
    private final float radius;

    public RoundedImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 6 dp converted to pixels, so at density 2 each corner radius is 12 px.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
