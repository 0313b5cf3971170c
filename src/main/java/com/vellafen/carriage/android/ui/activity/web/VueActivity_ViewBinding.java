/*
 * Looks up VueActivity's toolbar, progress view and web view by id and stores them in its fields;
 * unbind clears those fields again so the activity no longer holds the views.
 */
package com.vellafen.carriage.android.ui.activity.web;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.view.ProgressView;
import com.vellafen.carriage.android.ui.widget.LollipopFixedWebView;

/** Binds the toolbar, progress bar and web view of VueActivity. */
public class VueActivity_ViewBinding implements Unbinder {
    private VueActivity target;

    public VueActivity_ViewBinding(VueActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VueActivity_ViewBinding(VueActivity target, View source) {
        this.target = target;

        // A required view that is missing, or of another type, makes Butterknife throw with the
        // field name in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'mProgressView'", ProgressView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", LollipopFixedWebView.class);
    }

    @Override
    public void unbind() {
        VueActivity target = this.target;
        // Unbinding is allowed only once: the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mProgressView = null;
        target.mWebView = null;
    }
}
