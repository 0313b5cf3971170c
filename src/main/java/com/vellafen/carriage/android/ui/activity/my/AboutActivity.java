/*
 * Shows the About layout and writes the running app version into the version text view.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidybp.basics.ApplicationContext;
import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.vellafen.carriage.android.R;

import butterknife.ButterKnife;

/** About screen: app icon and version. */
public class AboutActivity extends ProjectBaseActivity {
    TextView tv_version, tv_intro, tv_phone, tv_updateVersion;
    ImageView iv_icon;
    RelativeLayout rl_updateVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // The version comes from the application-wide instance and gets a "V" prefix, so a
        // versionName of x shows as Vx.
        tv_version.setText("V" + ApplicationContext.getInstance().versionName);
    }
}
