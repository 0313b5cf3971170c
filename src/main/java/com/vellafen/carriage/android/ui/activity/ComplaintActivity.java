/*
 * Collects a complaint text for one order and posts it with the order number through
 * PlainActivity.post; the screen closes only after the server accepts it.
 */
package com.vellafen.carriage.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

import java.util.HashMap;
import java.util.Map;

/** Complaint about one order (extra "orderNumber"): the text goes to the platform (投诉). */
public class ComplaintActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four-argument constructor applies R.style.Edit as the default style resource, so the
        // field's look comes from that style rather than from a theme attribute.
        EditText text = new EditText(this, null, 0, R.style.Edit);
        text.setHint("请输入投诉内容");
        content.addView(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row(R.style.Text_Btn_Line, "提交", v -> submit(text.getText().toString().trim()));
    }

    private void submit(String text) {
        // The text was trimmed at the click, so whitespace-only input also lands here and nothing
        // is sent.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToastString("请输入投诉内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", getIntent().getStringExtra("orderNumber"));
        map.put("content", text);
        // A rejected answer is toasted inside post and the screen stays open for another try.
        post(ProjectUrl.HANDLE_ADDAPPEAL, map, ResponceBean.class, entity -> {
            ToastUtil.showToastString(entity.message);
            finish();
        });
    }

    @Override
    protected String title() {
        return "投诉";
    }
}
