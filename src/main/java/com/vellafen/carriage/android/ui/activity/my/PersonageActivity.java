/*
 * Personal info screen whose only own behaviour is its title; its layout and content come from
 * PlainActivity.
 */
package com.vellafen.carriage.android.ui.activity.my;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Personal info page. */
public class PersonageActivity extends PlainActivity {
    @Override
    protected String title() {
        return "个人信息";
    }
}
