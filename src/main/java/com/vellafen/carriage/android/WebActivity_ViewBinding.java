/*
 * Connects WebActivity's annotated fields to views found in the layout by id, and wires the back
 * icon's click to onViewClicked. unbind reverses this by clearing the fields, the stored target
 * and the listener.
 */
package com.vellafen.carriage.android;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellafen.carriage.android.ui.view.ProgressView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View itemHeadBarIvBack;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * runs.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view is of another type,
    // naming the field in the message.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'mProgressView'", ProgressView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMask'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_head_bar_tv_title, "field 'titleTv'", TextView.class);
    target.bt_buy = Utils.findRequiredViewAsType(source, R.id.bt_buy, "field 'bt_buy'", Button.class);
    target.itemHeadBarTvRed = Utils.findRequiredViewAsType(source, R.id.item_head_bar_tv_red, "field 'itemHeadBarTvRed'", TextView.class);
    target.itemHeadBarRl = Utils.findRequiredViewAsType(source, R.id.item_head_bar_rl, "field 'itemHeadBarRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.item_head_bar_iv_back, "method 'onViewClicked'");
    itemHeadBarIvBack = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mWebView = null;
    target.mMask = null;
    target.titleTv = null;
    target.bt_buy = null;
    target.itemHeadBarTvRed = null;
    target.itemHeadBarRl = null;

    // Removing the listener drops the click handler's reference to the activity.
    itemHeadBarIvBack.setOnClickListener(null);
    itemHeadBarIvBack = null;
  }
}
