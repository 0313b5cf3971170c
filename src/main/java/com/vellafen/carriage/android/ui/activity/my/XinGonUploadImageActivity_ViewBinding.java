/*
 * Finds the activity's views by id and wires four click targets to onViewClicked, then undoes all
 * of it in unbind. The constructor keeps each clickable view in its own field so unbind can later
 * remove that view's listener. unbind may run only once per binding, since a second call throws.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellafen.carriage.android.R;

public class XinGonUploadImageActivity_ViewBinding implements Unbinder {
    private XinGonUploadImageActivity target;
    private View view_item_head_bar_iv_back;
    private View view_upload_btn;
    private View view_iv_add;
    private View view_guobang_time_ll;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs.
     */
    public XinGonUploadImageActivity_ViewBinding(XinGonUploadImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XinGonUploadImageActivity_ViewBinding(final XinGonUploadImageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent, so a layout
        // missing any of these views fails at bind time instead of later.
        view = Utils.findRequiredView(source, R.id.item_head_bar_iv_back, "field 'itemHeadBarIvBack' and method 'onViewClicked'");
        target.itemHeadBarIvBack = Utils.castView(view, R.id.item_head_bar_iv_back, "field 'itemHeadBarIvBack'", ImageView.class);
        view_item_head_bar_iv_back = view;
        // Clicks pass through ButterKnife's DebouncingOnClickListener before reaching
        // onViewClicked, which then applies its own quick-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.itemHeadBarTvTitle = Utils.findRequiredViewAsType(source, R.id.item_head_bar_tv_title, "field 'itemHeadBarTvTitle'", TextView.class);
        target.bangdanNumberEdt = Utils.findRequiredViewAsType(source, R.id.bangdan_number_edt, "field 'bangdanNumberEdt'", EditText.class);
        target.piWeigthEdt = Utils.findRequiredViewAsType(source, R.id.pi_weigth_edt, "field 'piWeigthEdt'", EditText.class);
        target.maoWeigthEdt = Utils.findRequiredViewAsType(source, R.id.mao_weigth_edt, "field 'maoWeigthEdt'", EditText.class);
        target.jingWeigthEdt = Utils.findRequiredViewAsType(source, R.id.jing_weigth_edt, "field 'jingWeigthEdt'", EditText.class);
        target.sibengyuanEdt = Utils.findRequiredViewAsType(source, R.id.sibengyuan_edt, "field 'sibengyuanEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.guobang_time_ll, "field 'guobangTimeLl' and method 'onViewClicked'");
        target.guobangTimeLl = Utils.castView(view, R.id.guobang_time_ll, "field 'guobangTimeLl'", LinearLayout.class);
        view_guobang_time_ll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.guobanghTimeTv = Utils.findRequiredViewAsType(source, R.id.guobangh_time_tv, "field 'guobanghTimeTv'", TextView.class);
        target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClicked'");
        target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
        view_iv_add = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The submit button has no field in the activity; only its listener is bound, and the view
        // is kept here solely so unbind can clear it.
        view = Utils.findRequiredView(source, R.id.upload_btn, "method 'onViewClicked'");
        view_upload_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        XinGonUploadImageActivity target = this.target;
        // target is nulled right after this check, so a repeated call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemHeadBarIvBack = null;
        target.itemHeadBarTvTitle = null;
        target.bangdanNumberEdt = null;
        target.piWeigthEdt = null;
        target.maoWeigthEdt = null;
        target.jingWeigthEdt = null;
        target.sibengyuanEdt = null;
        target.guobangTimeLl = null;
        target.guobanghTimeTv = null;
        target.ll_img = null;
        target.iv_add = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous listener classes.
        view_item_head_bar_iv_back.setOnClickListener(null);
        view_item_head_bar_iv_back = null;
        view_guobang_time_ll.setOnClickListener(null);
        view_guobang_time_ll = null;
        view_iv_add.setOnClickListener(null);
        view_iv_add = null;
        view_upload_btn.setOnClickListener(null);
        view_upload_btn = null;
    }
}
