package com.vellafen.carriage.android.ui.activity;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Orders whose tracks can be viewed. */
public class OrderTraceActivty extends PlainActivity {
    @Override
    protected String title() {
        return "轨迹订单";
    }
}
