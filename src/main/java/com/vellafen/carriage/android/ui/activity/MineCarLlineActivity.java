/*
 * Shows only the PlainActivity head bar titled 我的专线, over an empty content area.
 */
package com.vellafen.carriage.android.ui.activity;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** My dedicated lines. */
public class MineCarLlineActivity extends PlainActivity {
    @Override
    protected String title() {
        return "我的专线";
    }
}
