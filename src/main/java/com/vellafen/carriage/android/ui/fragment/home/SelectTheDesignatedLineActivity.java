package com.vellafen.carriage.android.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.vellafen.carriage.android.R;

/**
 * Designated lines between the two areas chosen on the dedicated-line tab: head bar and the route.
 * The area codes are not used yet: the server has no line search.
 */
public class SelectTheDesignatedLineActivity extends ProjectBaseActivity {

    public static void startSelectTheDesignatedLineActivity(Activity activity, String startProvinceCode, String startCityCode, String startAreaCode,
                                                            String endProvinceCode, String endCityCode, String endAreaCode, String startAddress, String endAddress) {
        Intent intent = new Intent(activity, SelectTheDesignatedLineActivity.class);
        intent.putExtra("startAddress", startAddress);
        intent.putExtra("endAddress", endAddress);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_line);
        findViewById(R.id.item_head_bar_iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_line_route)).setText(getIntent().getStringExtra("startAddress") + " → " + getIntent().getStringExtra("endAddress"));
    }
}
