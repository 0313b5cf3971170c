/*
 * Shows the authentication-info screen, with a head bar whose back arrow closes the activity.
 */
package com.vellafen.carriage.android.ui.newpages;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.vellafen.carriage.android.R;

import butterknife.ButterKnife;

/** Authentication info: head bar only. */
public class AuthInfoActivity extends ProjectBaseActivity {
    ImageView itemHeadBarIvBack, itemHeadBarIvRight;
    TextView itemHeadBarTvTitle, itemHeadBarTvRed, itemHeadBarTvRight;
    RelativeLayout itemHeadBarRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_info);
        // ButterKnife.bind fills the head-bar fields. It must run after setContentView, and before
        // itemHeadBarIvBack is used on the next line.
        ButterKnife.bind(this);
        itemHeadBarIvBack.setOnClickListener(v -> finish());
    }
}
