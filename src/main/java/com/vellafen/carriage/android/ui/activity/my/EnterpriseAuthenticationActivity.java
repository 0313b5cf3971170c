package com.vellafen.carriage.android.ui.activity.my;

import android.os.Bundle;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Company authentication (optional extra "status" int): hands the driver on to the driver and vehicle step with a "company" body (type "0"). */
public class EnterpriseAuthenticationActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PersonageAuthenticationNewActivity.handOn(this, "company", "0", "企业认证：请上传企业司机的驾驶证和车辆行驶证，提交后由平台审核。");
    }

    @Override
    protected String title() {
        return "企业认证";
    }
}
