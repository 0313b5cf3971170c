/*
 * Shows the custom keyboard for a touched EditText when the finger lifts: KeyboardUtil switches to
 * the touched field when the field it tracks differs or is unset, and only moves the cursor when
 * the same field is touched again.
 */
package com.vellafen.carriage.android.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.vellafen.carriage.android.utils.KeyboardUtil;

public class KeyboardTouchListener implements View.OnTouchListener {
    private KeyboardUtil keyboardUtil;
    private int keyboardType = 1;
    private int scrollTo = -1;

    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int keyboardType, int scrollTo) {
        this.keyboardUtil = keyboardUtil;
        this.keyboardType = keyboardType;
        this.scrollTo = scrollTo;
    }

    /**
     * Returns false so the EditText still handles the touch itself; a null keyboardUtil does
     * nothing, and the view must be an EditText or the casts throw ClassCastException.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (null != keyboardUtil&&null!= keyboardUtil.getEd()&& v.getId() != keyboardUtil.getEd().getId()) {
                keyboardUtil.showKeyBoardLayout((EditText) v, keyboardType, scrollTo);
            } else if(null != keyboardUtil&&null== keyboardUtil.getEd()) {
                keyboardUtil.showKeyBoardLayout((EditText) v, keyboardType, scrollTo);
            }else if(null != keyboardUtil){
                keyboardUtil.setKeyBoardCursorNew((EditText) v);
            }
        }
        return false;
    }
}
