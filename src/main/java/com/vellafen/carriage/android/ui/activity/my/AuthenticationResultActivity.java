package com.vellafen.carriage.android.ui.activity.my;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Authentication review result (extras "status" String, "personStatus" int). */
public class AuthenticationResultActivity extends PlainActivity {
    @Override
    protected String title() {
        return "认证结果";
    }
}
