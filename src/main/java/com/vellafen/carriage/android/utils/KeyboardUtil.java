/*
 * Builds a licence-plate keyboard as one view added to the bottom of the given RelativeLayout, and
 * routes key taps into the field last passed to showKeyBoardLayout or setKeyBoardCursorNew.
 * Choosing a field suppresses its system keyboard, puts the cursor at its end, and rebuilds the
 * key grid only when the needed set changes. After every key edit the text is checked again to
 * pick province or letter keys. DONE hides the view and reports the field with the type given at
 * show time, and visibility changes go to the state listener.
 */
package com.vellafen.carriage.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Licence-plate keyboard built in code at the bottom of a RelativeLayout root: province
 * abbreviations while the plate is empty, then letters and digits. Other fields given to
 * setOtherEdittext keep the system keyboard.
 */
public class KeyboardUtil {

    public static final int KEYBOARD_SHOW = 1;
    public static final int KEYBOARD_HIDE = 2;
    /**
     * There are 31 keys; with DELETE and DONE the grid has 33 cells, three full rows and one of 3.
     */
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    /**
     * There are 34 keys, digits first; with the two command keys the grid has 36 cells, and the
     * last row holds 6.
     */
    private static final String LETTERS = "1234567890QWERTYUPASDFGHJKLZXCVBNM"; // no I and O on plates
    private static final String DELETE = "删除", DONE = "完成";
    /**
     * Typing stops at 8 characters, but deleting still works at the limit.
     */
    private static final int PLATE_MAX_LENGTH = 8;

    private final Activity activity;
    private final RelativeLayout root;
    private final View scrollView;
    private LinearLayout keyboardLayout;
    /**
     * Holds the key string currently laid out, so updateKeys skips rebuilding when it has not
     * changed.
     */
    private String shownKeys;
    private EditText ed;
    private int inputType;
    /**
     * -1 leaves other fields on the system keyboard; any other value opens this keyboard for them,
     * with that value as the type.
     */
    private int editType = -1;
    private KeyBoardStateChangeListener stateChangeListener;
    private InputFinishListener inputOverListener;

    public interface KeyBoardStateChangeListener {
        void KeyBoardStateChange(int state, EditText editText);
    }

    public interface InputFinishListener {
        void inputHasOver(int onclickType, EditText editText);
    }

    /** scrollView (may be null) is scrolled to the scrollTo offset given to showKeyBoardLayout. */
    public KeyboardUtil(Activity activity, RelativeLayout root, View scrollView) {
        this.activity = activity;
        this.root = root;
        this.scrollView = scrollView;
    }

    /** Fields that use editType's keyboard (-1: the system keyboard); touching one hides the plate keyboard. */
    public void setOtherEdittext(EditText... editTexts) {
        for (EditText other : editTexts) {
            if (other == null) {
                continue;
            }
            // Returning false lets the field still handle the touch, so it gains focus and places
            // its cursor.
            other.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (editType == -1) {
                        hideKeyBoardLayout();
                    } else {
                        showKeyBoardLayout((EditText) v, editType, -1);
                    }
                }
                return false;
            });
        }
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public void setKeyBoardStateChangeListener(KeyBoardStateChangeListener listener) {
        stateChangeListener = listener;
    }

    public void setInputOverListener(InputFinishListener listener) {
        inputOverListener = listener;
    }

    /** The field the keyboard types into, or null before the first one was touched. */
    public EditText getEd() {
        return ed;
    }

    /** Shows the keyboard for editText; type is reported back in inputHasOver; scrollTo -1 = no scroll. */
    public void showKeyBoardLayout(EditText editText, int type, int scrollTo) {
        inputType = type;
        setKeyBoardCursorNew(editText);
        if (scrollView != null && scrollTo >= 0) {
            scrollView.scrollTo(0, scrollTo);
        }
    }

    /** Makes editText the target field (cursor at its end) and shows the keyboard if hidden. */
    public void setKeyBoardCursorNew(EditText editText) {
        ed = editText;
        // Stops the system keyboard from appearing when this field gets focus, and hides it if it
        // is already open.
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.requestFocus();
        editText.setSelection(editText.length());
        // The keyboard view is created on first use and reused; it starts GONE so the visibility
        // check below reports the first show.
        if (keyboardLayout == null) {
            keyboardLayout = new LinearLayout(activity);
            keyboardLayout.setOrientation(LinearLayout.VERTICAL);
            keyboardLayout.setBackgroundColor(Color.parseColor("#D1D5DB"));
            int pad = DisplayUtil.dip2px(activity, 3);
            keyboardLayout.setPadding(pad, pad, pad, pad);
            keyboardLayout.setClickable(true);
            keyboardLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            root.addView(keyboardLayout, lp);
        }
        updateKeys();
        // The listener hears SHOW only on a change from hidden to visible, not when switching
        // fields while the keyboard is shown.
        if (keyboardLayout.getVisibility() != View.VISIBLE) {
            keyboardLayout.setVisibility(View.VISIBLE);
            if (stateChangeListener != null) {
                stateChangeListener.KeyBoardStateChange(KEYBOARD_SHOW, ed);
            }
        }
    }

    private void hideKeyBoardLayout() {
        if (keyboardLayout != null && keyboardLayout.getVisibility() == View.VISIBLE) {
            keyboardLayout.setVisibility(View.GONE);
            if (stateChangeListener != null) {
                stateChangeListener.KeyBoardStateChange(KEYBOARD_HIDE, ed);
            }
        }
    }

    /** Province keys while the plate is empty, letters and digits after that. */
    private void updateKeys() {
        // Empty text calls for a province first, so deleting back to empty brings the province
        // keys back.
        String keys = ed.length() == 0 ? PROVINCES : LETTERS;
        if (keys.equals(shownKeys)) {
            return;
        }
        shownKeys = keys;
        keyboardLayout.removeAllViews();
        // Two extra cells hold DELETE and DONE; a new row with weight sum 10 starts every ten
        // cells, and each key takes weight 1.
        int count = keys.length() + 2;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % 10 == 0) {
                row = new LinearLayout(activity);
                row.setWeightSum(10);
                keyboardLayout.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(activity, 46)));
            }
            String key = i < keys.length() ? String.valueOf(keys.charAt(i)) : (i == keys.length() ? DELETE : DONE);
            row.addView(createKey(key), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private TextView createKey(String key) {
        TextView tv = new TextView(activity);
        tv.setText(key);
        tv.setTextSize(key.length() > 1 ? 13 : 17);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DisplayUtil.dip2px(activity, 4));
        // a transparent stroke leaves a gap between keys
        bg.setStroke(DisplayUtil.dip2px(activity, 2), Color.TRANSPARENT);
        tv.setBackground(bg);
        tv.setOnClickListener(v -> onKey(key));
        return tv;
    }

    private void onKey(String key) {
        if (ed == null) {
            return;
        }
        Editable text = ed.getText();
        // Min and max order the selection ends whichever way it was dragged, and the max with 0
        // covers a field reporting -1 when nothing is selected.
        int start = Math.max(0, Math.min(ed.getSelectionStart(), ed.getSelectionEnd()));
        int end = Math.max(0, Math.max(ed.getSelectionStart(), ed.getSelectionEnd()));
        if (DONE.equals(key)) {
            hideKeyBoardLayout();
            if (inputOverListener != null) {
                inputOverListener.inputHasOver(inputType, ed);
            }
            return;
        } else if (DELETE.equals(key)) {
            // A selection is removed whole; otherwise the character before the cursor goes, and
            // nothing is removed at position 0.
            if (end > start) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (text.length() - (end - start) < PLATE_MAX_LENGTH) {
            text.replace(start, end, key);
        }
        // The keys refresh after every edit, so the first character typed switches the grid from
        // provinces to letters.
        updateKeys();
    }
}
