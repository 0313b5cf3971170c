package com.vellafen.carriage.android.ui.activity.my;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Fuel card of one order (extra "orderNumber"). */
public class OilActivity extends PlainActivity {
    @Override
    protected String title() {
        return "油卡";
    }
}
