/*
 * Binds views under a root to the fields of a HomeFragment1, sends its information and scan clicks
 * to onViewClicked, and undoes all of this in unbind.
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

public class HomeFragment1_ViewBinding implements Unbinder {
  private HomeFragment1 target;

  private View ivInformationView;

  private View ivSaomaView;

  /**
   * Each required lookup throws if the id is missing or has the wrong type; the string names the
   * field or method in that error.
   */
  public HomeFragment1_ViewBinding(final HomeFragment1 target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.atsv = Utils.findRequiredViewAsType(source, R.id.atsv, "field 'atsv'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_connect_phone = Utils.findRequiredViewAsType(source, R.id.tv_connect_phone, "field 'tv_connect_phone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_information, "method 'onViewClicked'");
    ivInformationView = view;
    // The debouncing listener ignores further clicks until a posted reset runs, and this holds
    // across all such listeners, so a double tap calls onViewClicked once.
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
   * nulls every bound field and detaches both listeners, so the views no longer hold the fragment.
   */
  @Override
  public void unbind() {
    HomeFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.atsv = null;
    target.tv_title = null;
    target.tv_connect_phone = null;

    ivInformationView.setOnClickListener(null);
    ivInformationView = null;
    ivSaomaView.setOnClickListener(null);
    ivSaomaView = null;
  }
}
