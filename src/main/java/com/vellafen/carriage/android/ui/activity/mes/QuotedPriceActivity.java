/*
 * Lets the driver enter a bid for one order and posts it to the bargain endpoint. onCreate reads
 * the order number, deposit flag, distance and insurance fee from the launching Intent, fills the
 * header texts and shows the deposit field only when the flag is set. A tap on submit must pass
 * the quick-click guard; submit() then checks the amounts, shows a progress dialog and posts a
 * JSON body. The callback closes the dialog, toasts the server message and, on success, sets the
 * result and finishes.
 */
package com.vellafen.carriage.android.ui.activity.mes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidybp.basics.configuration.BaseProjectUrl;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.ui.base.ProjectBaseEditActivity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.utils.StringUtils;
import com.vellafen.carriage.android.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/** The driver's quote (bid) for an order; a sent quote returns 666 so the order screen refreshes and closes. */
public class QuotedPriceActivity extends ProjectBaseEditActivity implements View.OnClickListener {
    /** 司机报价 提交: records a bid that then shows in the bid list (ORDER_VEHICLE_BARGAIN). */
    public static final String ORDER_VEHICLE_BARGAIN_ADD = BaseProjectUrl.getRequestUrl() + "undertake/orderVehicle/bargain";

    private EditText etPrice, etDeposit;
    private String orderNumber;
    /** isShowDeposit: the quote carries a deposit. */
    private boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quoted_price);
        orderNumber = getIntent().getStringExtra(NewOrderInfoActivity.ORDERNUMBER);
        // A missing "isShow" extra reads as false, so the deposit field stays hidden and a deposit
        // of "0" is sent.
        isShow = getIntent().getBooleanExtra("isShow", false);
        String distance = getIntent().getStringExtra(NewOrderInfoActivity.DISTANCES);
        String insurance = getIntent().getStringExtra(NewOrderInfoActivity.INSURANCEPAY_KEY);
        etPrice = findViewById(R.id.et_price);
        etDeposit = findViewById(R.id.et_deposit);
        etDeposit.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_order_number)).setText("订单号：" + orderNumber);
        ((TextView) findViewById(R.id.tv_distance)).setText("运输距离：" + (TextUtils.isEmpty(distance) ? "--" : distance + "公里"));
        ((TextView) findViewById(R.id.tv_insurance)).setText("货物保险费：" + (TextUtils.isEmpty(insurance) ? "0.00" : StringUtils.scaleTwoDecimal(insurance)) + "元");
        findViewById(R.id.item_head_bar_iv_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back is tested before the quick-click guard, so it always closes the screen, even on
        // rapid taps.
        if (view.getId() == R.id.item_head_bar_iv_back) {
            finish();
        } else if (Utils.isQuickClick(view)) {
            ToastUtil.showToastString("点击的太快了！");
        } else {
            submit();
        }
    }

    private void submit() {
        String price = etPrice.getText().toString().trim();
        String deposit = etDeposit.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showToastString("请输入报价金额");
            return;
        }
        try {
            // The order of the checks matters. A price of "0" or "-5" fails before the deposit is
            // read, and a price like "abc" throws while parsing. The deposit is only parsed when
            // it is shown and not empty, so "-1" fails while a blank one passes. Every failing
            // case ends in the same toast.
            if (Double.parseDouble(price) <= 0 || isShow && !TextUtils.isEmpty(deposit) && Double.parseDouble(deposit) < 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            ToastUtil.showToastString("报价金额填写不正确，请重新填写！");
            return;
        }
        // The dialog is opened before the request and dismissed inside onResponse, whether or not
        // the server accepts the bid.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "提交中");
        RequestEntity requestEntity = new RequestEntity(0);
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("money", price);
        // A hidden or blank deposit field is sent as "0" rather than left out.
        map.put("deposit", isShow && !TextUtils.isEmpty(deposit) ? deposit : "0");
        requestEntity.setData(map);
        OkgoUtils.post(ORDER_VEHICLE_BARGAIN_ADD, JsonManager.createJsonString(requestEntity)).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean entity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                ToastUtil.showToastString(entity.message);
                // On failure the screen stays open with the typed amounts, so the driver can
                // correct them and submit again.
                if (entity.success) {
                    setResult(666);
                    finish();
                }
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }
}
