/*
 * Looks up the auth info screen's head bar views (back icon, title, right icon and text, red
 * label, and bar layout) and assigns them to the activity's fields. The one-argument constructor
 * searches the window's decor view, so the layout must already be set. unbind nulls every field
 * and throws if it is called twice.
 */
package com.vellafen.carriage.android.ui.newpages;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellafen.carriage.android.R;

public class AuthInfoActivity_ViewBinding implements Unbinder {
    private AuthInfoActivity target;

    public AuthInfoActivity_ViewBinding(AuthInfoActivity target) {
        // The decor view is the window's root, so ids anywhere in the content layout are
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    public AuthInfoActivity_ViewBinding(AuthInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not the requested type, naming
        // the field in the message.
        target.itemHeadBarIvBack = Utils.findRequiredViewAsType(source, R.id.item_head_bar_iv_back, "field 'itemHeadBarIvBack'", ImageView.class);
        target.itemHeadBarTvTitle = Utils.findRequiredViewAsType(source, R.id.item_head_bar_tv_title, "field 'itemHeadBarTvTitle'", TextView.class);
        target.itemHeadBarIvRight = Utils.findRequiredViewAsType(source, R.id.item_head_bar_iv_right, "field 'itemHeadBarIvRight'", ImageView.class);
        target.itemHeadBarTvRed = Utils.findRequiredViewAsType(source, R.id.item_head_bar_tv_red, "field 'itemHeadBarTvRed'", TextView.class);
        target.itemHeadBarTvRight = Utils.findRequiredViewAsType(source, R.id.item_head_bar_tv_right, "field 'itemHeadBarTvRight'", TextView.class);
        target.itemHeadBarRl = Utils.findRequiredViewAsType(source, R.id.item_head_bar_rl, "field 'itemHeadBarRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AuthInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind hits the check above.
        this.target = null;

        target.itemHeadBarIvBack = null;
        target.itemHeadBarTvTitle = null;
        target.itemHeadBarIvRight = null;
        target.itemHeadBarTvRed = null;
        target.itemHeadBarTvRight = null;
        target.itemHeadBarRl = null;
    }
}
