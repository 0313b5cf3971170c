/*
 * Shows only the PlainActivity head bar titled 历史订单, over an empty content area.
 */
package com.vellafen.carriage.android.ui.activity.mes;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** History order list. */
public class HistoryOrderListActivity extends PlainActivity {
    @Override
    protected String title() {
        return "历史订单";
    }
}
