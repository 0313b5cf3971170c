package com.vellafen.carriage.android.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Slide-to-verify bar: a drag only starts on the thumb, so tapping the track cannot jump to the end.
 */
public class VerificationSeekBar extends SeekBar {

    public VerificationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getThumb() != null) {
            Rect r = new Rect(getThumb().getBounds());
            r.offset(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            r.inset(-r.width() / 2, -getHeight());
            if (!r.contains((int) event.getX(), (int) event.getY())) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }
}
