package com.vellafen.carriage.android.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.entity.request.my.RequestEnterpriseAuthenticationBean;
import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Personal (real-name) authentication: hands the driver on to the driver and vehicle step with a "personal" body (type "1"). */
public class PersonageAuthenticationNewActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handOn(this, "personal", "1", "个人认证：请上传驾驶证和车辆行驶证，完成司机与车辆认证。");
    }

    /** A note and "下一步", which opens DriverIdentificationActivity with a new body under key and the type, and closes the screen. */
    static void handOn(PlainActivity a, String key, String type, String note) {
        a.row(R.style.Text_Line, note, null);
        a.row(R.style.Text_Btn_Line, "下一步", v -> {
            a.startActivity(new Intent(a, DriverIdentificationActivity.class)
                    .putExtra(key, new RequestEnterpriseAuthenticationBean()).putExtra("type", type));
            a.finish();
        });
    }

    @Override
    protected String title() {
        return "个人认证";
    }
}
