/*
 * Lets the driver rate one order. onCreate reads the "orderNumber" extra and wires the back and
 * submit views, and onClick sends the star count and the trimmed comment to EVALUATION_ADD. A
 * progress dialog covers the request and is removed when the response arrives. On success the
 * screen returns result 555 and closes; otherwise the server's message is toasted and the user can
 * submit again.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.ui.base.ProjectBaseEditActivity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/** Rates the shipper of one finished order (1-5 stars + comment); a sent rating returns 555. */
public class MyOrderAppraiseActivity extends ProjectBaseEditActivity implements View.OnClickListener {
    private RatingBar ratingBar;
    private EditText etContent;
    /**
     * Read once from the launching Intent and sent unchanged; a missing extra shows as "null"
     * after the label.
     */
    private String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_appraise);
        orderNumber = getIntent().getStringExtra("orderNumber");
        ratingBar = findViewById(R.id.rating_bar);
        etContent = findViewById(R.id.et_content);
        ((TextView) findViewById(R.id.tv_order_number)).setText("订单号：" + orderNumber);
        findViewById(R.id.item_head_bar_iv_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item_head_bar_iv_back) {
            finish();
        } else if (Utils.isQuickClick(view)) {
            ToastUtil.showToastString("点击的太快了！");
        } else if (ratingBar.getRating() < 1) {
            ToastUtil.showToastString("请选择评分");
        } else {
            UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "提交中");
            RequestEntity requestEntity = new RequestEntity(0);
            Map<String, Object> map = new HashMap<>();
            map.put("orderNumber", orderNumber);
            // The cast truncates the rating, so 3.5 stars is sent as 3.
            map.put("score", (int) ratingBar.getRating());
            map.put("content", etContent.getText().toString().trim());
            requestEntity.setData(map);
            OkgoUtils.post(ProjectUrl.EVALUATION_ADD, JsonManager.createJsonString(requestEntity)).execute(new MyStringCallback<ResponceBean>() {
                @Override
                public void onResponse(ResponceBean entity) {
                    UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                    if (entity.success) {
                        // 555 is the code callers see for a saved rating; leaving by the back view
                        // keeps the default result.
                        setResult(555);
                        finish();
                    } else {
                        ToastUtil.showToastString(entity.message);
                    }
                }

                @Override
                public Class<ResponceBean> getClazz() {
                    return ResponceBean.class;
                }
            });
        }
    }
}
