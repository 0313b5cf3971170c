package com.vellafen.carriage.android.ui.activity;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Complaint about one order (extra "orderNumber"). */
public class ComplaintActivity extends PlainActivity {
    @Override
    protected String title() {
        return "投诉";
    }
}
