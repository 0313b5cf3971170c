/*
 * Settings screen that adds a single menu row to PlainActivity's content container; tapping the
 * row opens AboutActivity.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Settings: a row that opens AboutActivity. */
public class SettingActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four-argument constructor applies R.style.Text_Menu as the default style, so the row
        // takes its look from that style rather than from a theme attribute.
        TextView about = new TextView(this, null, 0, R.style.Text_Menu);
        about.setText("关于我们");
        about.setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
        // Added at full width and wrapped height to the container PlainActivity provides.
        content.addView(about, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected String title() {
        return "设置";
    }
}
