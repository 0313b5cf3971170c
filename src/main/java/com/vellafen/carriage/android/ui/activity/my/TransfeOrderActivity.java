package com.vellafen.carriage.android.ui.activity.my;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.vellafen.carriage.android.dialog.LicensePlatePop;
import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/**
 * Dispatch/transfer an order (extras "title", "orderNumber", "isTurn" int): the plate of the other car, typed or
 * taken from the history plates (LicensePlatePop). The request that hands the order over is not in the code.
 */
public class TransfeOrderActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText plate = new EditText(this);
        plate.setHint("请输入车牌号");
        TextView history = new TextView(this);
        history.setText("历史车牌");
        history.setPadding(32, 32, 32, 32);
        history.setOnClickListener(v -> {
            LicensePlatePop pop = new LicensePlatePop(this, getIntent().getStringExtra("orderNumber"));
            pop.setOnItemClickListener(name -> {
                plate.setText(name);
                pop.dismiss();
            });
            pop.showAtLocation(content, Gravity.BOTTOM, 0, 0);
        });
        content.addView(plate);
        content.addView(history);
    }

    @Override
    protected String title() {
        return getIntent().getStringExtra("title");
    }
}
