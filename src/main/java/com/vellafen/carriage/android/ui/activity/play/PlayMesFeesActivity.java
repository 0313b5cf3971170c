/*
 * Shows an order's fees and pays their sum. onCreate fills the freight line from the "money"
 * extra, then each fee() call shows one optional fee and adds it to the shared total, and only
 * after those calls is the total line written. Tapping pay passes the order number and the total
 * to PayService.pay. Its callback toasts the message and, when paid, returns 456 with "id" and
 * "orderNumber" and closes.
 */
package com.vellafen.carriage.android.ui.activity.play;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.utils.StringUtils;
import com.vellafen.carriage.android.utils.Utils;

import pay.PayService;

/**
 * Pays an order's fees (freight "money", deposit, insurance, invoice). A payment that went through returns
 * 456 with "id" and "orderNumber" (the callers then go on to the contract); otherwise the screen stays.
 */
public class PlayMesFeesActivity extends ProjectBaseActivity implements View.OnClickListener {
    /**
     * Starts as the freight and grows by each fee added in onCreate; onClick pays this value.
     */
    private double total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_mes_fees);
        Intent intent = getIntent();
        // Read as an int extra, so the freight is whole yuan here; without the extra it is 0 and
        // the freight line is hidden.
        total = intent.getIntExtra("money", 0);
        ((TextView) findViewById(R.id.tv_order_number)).setText("订单号：" + intent.getStringExtra("orderNumber"));
        TextView tvMoney = findViewById(R.id.tv_money);
        tvMoney.setText("费用：" + StringUtils.scaleTwoDecimal(total) + "元");
        tvMoney.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        fee(R.id.tv_deposit, "定金：", intent.getStringExtra("deposit"));
        fee(R.id.tv_insurance, "货物保险费：", intent.getStringExtra("innsuranceFee"));
        fee(R.id.tv_invoice, "开票费：", intent.getStringExtra("invoiceFee"));
        ((TextView) findViewById(R.id.tv_total)).setText("合计：" + StringUtils.scaleTwoDecimal(total) + "元");
        findViewById(R.id.item_head_bar_iv_back).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
    }

    /** Shows one fee row (hidden when empty) and adds it to the total. */
    private void fee(int id, String label, String value) {
        // A non-empty value must parse as a number; an empty or null value counts as 0 and its row
        // is hidden.
        double v = TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        TextView tv = findViewById(id);
        tv.setText(label + StringUtils.scaleTwoDecimal(v) + "元");
        tv.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        total += v;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item_head_bar_iv_back) {
            finish();
        } else if (Utils.isQuickClick(view)) {
            ToastUtil.showToastString("点击的太快了！");
        } else {
            String orderNumber = getIntent().getStringExtra("orderNumber");
            PayService.pay(orderNumber, total, (paid, message) -> {
                ToastUtil.showToastString(message);
                if (paid) {
                    Intent data = new Intent();
                    // The "id" extra passed in is handed back unchanged, so the caller can tell
                    // which order was paid.
                    data.putExtra("id", getIntent().getStringExtra("id"));
                    data.putExtra("orderNumber", orderNumber);
                    setResult(456, data);
                    finish();
                }
            });
        }
    }
}
