package com.vellafen.carriage.android.ui.activity.my;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** The driver's vehicles (extra "type": 1 personal, 0 company). */
public class CertificationListActivity extends PlainActivity {
    @Override
    protected String title() {
        return "车辆列表";
    }
}
