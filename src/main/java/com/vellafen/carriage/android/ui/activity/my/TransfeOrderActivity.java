package com.vellafen.carriage.android.ui.activity.my;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Dispatch/transfer an order (extras "title", "orderNumber", "isTurn" int). */
public class TransfeOrderActivity extends PlainActivity {
    @Override
    protected String title() {
        return getIntent().getStringExtra("title");
    }
}
