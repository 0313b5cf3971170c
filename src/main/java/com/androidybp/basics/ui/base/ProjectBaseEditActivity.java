/*
 * Checks each touch before normal dispatch and hides the keyboard when the user taps away from the
 * field being edited.
 */
package com.androidybp.basics.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Base of activities with text input: a touch outside the focused EditText hides the soft keyboard. */
public class ProjectBaseEditActivity extends ProjectBaseActivity {
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        if (ev.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
            Rect r = new Rect();
            focus.getGlobalVisibleRect(r);
            // Raw coordinates are screen-based and so match the global rect; a tap inside the
            // field keeps the keyboard open.
            if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        // The event is still passed on, so the tap also reaches the view it lands on.
        return super.dispatchTouchEvent(ev);
    }
}
