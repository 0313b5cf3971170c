package com.vellafen.carriage.android.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.http.MyStringCallback;

/** Plain screen: a head bar with back and title; subclasses add their views below it to content. */
public abstract class PlainActivity extends ProjectBaseActivity {
    protected LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        content = findViewById(R.id.ll_content);
        findViewById(R.id.item_head_bar_iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.item_head_bar_tv_title)).setText(title());
    }

    protected abstract String title();

    /** What a screen does with a successful answer. */
    protected interface Answer<T> {
        void on(T entity);
    }

    /** Posts data to url with the progress dialog up; a failed answer toasts its message, a successful one goes to then. */
    protected <T extends ResponceJsonEntity<?>> void post(String url, Object data, Class<T> type, Answer<T> then) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(data);
        OkgoUtils.post(url, JsonManager.createJsonString(requestEntity)).execute(new MyStringCallback<T>() {
            @Override
            public void onResponse(T entity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (entity.success) {
                    then.on(entity);
                } else {
                    ToastUtil.showToastString(entity.message);
                }
            }

            @Override
            public Class<T> getClazz() {
                return type;
            }
        });
    }

    /** A text row of style (R.style.Text_Line, Text_Btn_Line, ...) added to content; click may be null. */
    public TextView row(int style, CharSequence text, View.OnClickListener click) {
        TextView tv = new TextView(this, null, 0, style);
        tv.setText(text);
        if (click != null) tv.setOnClickListener(click);
        content.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return tv;
    }
}
