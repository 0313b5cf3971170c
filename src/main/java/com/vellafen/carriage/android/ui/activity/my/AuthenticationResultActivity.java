/*
 * Shows a titled screen with one text line telling the driver whether the submitted authentication
 * was refused or is awaiting review.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.os.Bundle;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Authentication review result (extras "status" String: "2" under review, "0" refused; "personStatus" int). */
public class AuthenticationResultActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a "0" status picks the refused text; any other value, or a missing extra, shows the
        // under-review text.
        row(R.style.Text_Line, "0".equals(getIntent().getStringExtra("status")) ? "认证未通过审核，请核对资料后重新提交。"
                : "认证资料已提交，正在审核中，请耐心等待。", null);
    }

    @Override
    protected String title() {
        return "认证结果";
    }
}
