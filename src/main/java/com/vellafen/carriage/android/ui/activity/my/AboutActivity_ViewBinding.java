/*
 * Assigns AboutActivity's six view fields to views found by id under a root view, and clears them
 * again in unbind. Each lookup checks the view's class, so a missing id or wrong widget type
 * aborts construction. Build it only after the layout is set, and call unbind just once.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellafen.carriage.android.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the first lookup throws.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rl_updateVersion = Utils.findRequiredViewAsType(source, R.id.rl_updateVersion, "field 'rl_updateVersion'", RelativeLayout.class);
    target.tv_updateVersion = Utils.findRequiredViewAsType(source, R.id.tv_updateVersion, "field 'tv_updateVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // The target reference is nulled on the first call, so a second call always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.iv_icon = null;
    target.tv_intro = null;
    target.tv_phone = null;
    target.rl_updateVersion = null;
    target.tv_updateVersion = null;
  }
}
