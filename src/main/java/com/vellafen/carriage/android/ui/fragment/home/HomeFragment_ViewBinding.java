/*
 * Binds the tab layout, pager and notice view under a root to HomeFragment fields, and routes its
 * alarm, information and scan clicks to onViewClicked until unbind clears everything.
 */
package com.vellafen.carriage.android.ui.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.vellafen.carriage.android.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View ivAlarmView;

  private View ivInformationView;

  private View ivSaomaView;

  /**
   * Each required lookup throws if the id is missing or has the wrong type; the string names the
   * field or method in that error.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.atsv = Utils.findRequiredViewAsType(source, R.id.atsv, "field 'atsv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_alarm, "method 'onViewClicked'");
    ivAlarmView = view;
    // The debouncing listener ignores further clicks until a posted reset runs, across all such
    // listeners. This comes on top of the one-second guard inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_information, "method 'onViewClicked'");
    ivInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_saoma, "method 'onViewClicked'");
    ivSaomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can run only once: it clears the target reference first, so a second call throws. It then
   * nulls the three bound fields and detaches all three listeners, so the views no longer hold the
   * fragment.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.atsv = null;

    ivAlarmView.setOnClickListener(null);
    ivAlarmView = null;
    ivInformationView.setOnClickListener(null);
    ivInformationView = null;
    ivSaomaView.setOnClickListener(null);
    ivSaomaView = null;
  }
}
