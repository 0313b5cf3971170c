/*
 * Builds its form in code on PlainActivity's container: a plate field, a "历史车牌" text that opens
 * LicensePlatePop for the order, and a confirm row. A plate picked in the popup is written into
 * the field. Confirming posts the trimmed plate with the order number to
 * ORDERVEHICLE_SENDSMSAPPLYTURN, then toasts the reply's message, sets RESULT_OK and closes.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.dialog.LicensePlatePop;
import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Dispatch/transfer an order (extras "title", "orderNumber", "isTurn" int): the plate of the other car, typed or
 * taken from the history plates (LicensePlatePop). Sent, the order goes to that car, and the caller reloads on the result.
 */
public class TransfeOrderActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText plate = new EditText(this);
        plate.setHint("请输入车牌号");
        TextView history = new TextView(this);
        history.setText("历史车牌");
        // Padding is given in pixels, so the tap area varies with screen density.
        history.setPadding(32, 32, 32, 32);
        history.setOnClickListener(v -> {
            // A new popup is created on each tap, bound to the order number of the launching
            // Intent.
            LicensePlatePop pop = new LicensePlatePop(this, getIntent().getStringExtra("orderNumber"));
            pop.setOnItemClickListener(name -> {
                plate.setText(name);
                pop.dismiss();
            });
            pop.showAtLocation(content, Gravity.BOTTOM, 0, 0);
        });
        content.addView(plate);
        content.addView(history);
        // The text is read at tap time, so a plate filled in from the popup is the one submitted.
        row(R.style.Text_Btn_Line, "确认派车", v -> submit(plate.getText().toString().trim()));
    }

    private void submit(String plateNumber) {
        // A plate that is empty after trimming, such as only spaces, is refused with a toast and
        // nothing is posted.
        if (TextUtils.isEmpty(plateNumber)) {
            ToastUtil.showToastString("请输入车牌号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", getIntent().getStringExtra("orderNumber"));
        map.put("plateNumber", plateNumber);
        post(ProjectUrl.ORDERVEHICLE_SENDSMSAPPLYTURN, map, ResponceBean.class, entity -> {
            ToastUtil.showToastString(entity.message);
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected String title() {
        // The title comes from the caller's "title" extra, so each caller chooses the wording.
        return getIntent().getStringExtra("title");
    }
}
