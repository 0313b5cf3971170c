/*
 * Binds five view fields of TraceDetailActivity by resource id and clears them again on unbind.
 * The lookup root is either the activity window's decor view or a given root view. Every lookup is
 * required, so construction must run after the activity's layout is in place. unbind may run only
 * once.
 */
package com.vellafen.carriage.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.vellafen.carriage.android.R;

public class TraceDetailActivity_ViewBinding implements Unbinder {
  private TraceDetailActivity target;

  public TraceDetailActivity_ViewBinding(TraceDetailActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TraceDetailActivity_ViewBinding(TraceDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.item_head_bar_iv_back, "field 'backButton'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_head_bar_tv_title, "field 'titleTv'", TextView.class);
    target.reportBtn = Utils.findRequiredViewAsType(source, R.id.report_btn, "field 'reportBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TraceDetailActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mRecyclerView = null;
    target.backButton = null;
    target.titleTv = null;
    target.reportBtn = null;
  }
}
