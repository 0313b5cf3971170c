/*
 * User profile screen; only the title is its own, and everything else comes from PlainActivity.
 */
package com.vellafen.carriage.android.ui.activity.my;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** User profile. */
public class UserInfoActivity extends PlainActivity {
    @Override
    protected String title() {
        return "用户信息";
    }
}
