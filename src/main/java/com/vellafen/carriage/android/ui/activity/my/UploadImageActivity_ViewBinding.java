/*
 * Connects UploadImageActivity's annotated fields to the views with matching ids and routes clicks
 * on the back, upload and add views to onViewClicked. The constructor performs every lookup, and
 * unbind reverses it, clearing the fields and listeners so the activity and its views can be
 * released.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellafen.carriage.android.R;

public class UploadImageActivity_ViewBinding implements Unbinder {
  private UploadImageActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the target
   * fields are nulled.
   */
  private View view_item_head_bar_iv_back;

  private View view_upload_btn;

  private View view_iv_add;

  public UploadImageActivity_ViewBinding(UploadImageActivity target) {
    // Binding an activity searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UploadImageActivity_ViewBinding(final UploadImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // renamed or removed view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.item_head_bar_iv_back, "field 'itemHeadBarIvBack' and method 'onViewClicked'");
    target.itemHeadBarIvBack = Utils.castView(view, R.id.item_head_bar_iv_back, "field 'itemHeadBarIvBack'", ImageView.class);
    view_item_head_bar_iv_back = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity's
    // single switch-based handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemHeadBarTvTitle = Utils.findRequiredViewAsType(source, R.id.item_head_bar_tv_title, "field 'itemHeadBarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onViewClicked'");
    target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", TextView.class);
    view_upload_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_zhaung_xie = Utils.findRequiredViewAsType(source, R.id.tv_zhaung_xie, "field 'tv_zhaung_xie'", TextView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClicked'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view_iv_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadImageActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHeadBarIvBack = null;
    target.itemHeadBarTvTitle = null;
    target.uploadBtn = null;
    target.tv_zhaung_xie = null;
    target.ll_img = null;
    target.iv_add = null;
    target.tv_test = null;

    view_item_head_bar_iv_back.setOnClickListener(null);
    view_item_head_bar_iv_back = null;
    view_upload_btn.setOnClickListener(null);
    view_upload_btn = null;
    view_iv_add.setOnClickListener(null);
    view_iv_add = null;
  }
}
