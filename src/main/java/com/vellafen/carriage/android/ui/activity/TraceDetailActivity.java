/*
 * Shows an order track screen whose 2D map view is kept in step with the activity: each life-cycle
 * callback here forwards to the MapView, and the back button closes the screen.
 */
package com.vellafen.carriage.android.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapView;
import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.vellafen.carriage.android.R;

import butterknife.ButterKnife;

/** Order track: map over a list of track points; the map follows the screen's life cycle. */
public class TraceDetailActivity extends ProjectBaseActivity {
    MapView mMapView;
    RecyclerView mRecyclerView;
    ImageView backButton;
    TextView titleTv;
    LinearLayout reportBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_detail);
        // Binding runs before the map calls below, which use the bound mMapView.
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        backButton.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, while the activity is still intact,
        // mirroring onCreate where super runs first.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
