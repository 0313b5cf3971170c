package com.vellafen.carriage.android.ui.activity.my;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Pending contracts. */
public class CollectContractActivity extends PlainActivity {
    @Override
    protected String title() {
        return "合同";
    }
}
