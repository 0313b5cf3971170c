/*
 * Binds a MyOrderListFragment's list, empty-state and refresh-layout views from the source view
 * into its fields, and routes taps on the empty-state refresh text to onViewClicked. The
 * constructor does all the lookups at once, and unbind undoes them by clearing the fields and
 * removing the click listener. unbind may run only once per binding.
 */
package com.vellafen.carriage.android.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.vellafen.carriage.android.R;

/** Binds the order list views and the empty-state refresh tap. */
public class MyOrderListFragment_ViewBinding implements Unbinder {
    private MyOrderListFragment target;
    /**
     * The refresh view is kept here because unbind has to remove the click listener from it, and
     * by then the fragment's field is already cleared.
     */
    private View view_tv_empty_refresh;

    public MyOrderListFragment_ViewBinding(final MyOrderListFragment target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // findRequiredView throws IllegalStateException when the id is absent; the quoted text
        // names both the field and the method in that message.
        view = Utils.findRequiredView(source, R.id.tv_empty_refresh, "field 'tvEmptyRefresh' and method 'onViewClicked'");
        target.tvEmptyRefresh = Utils.castView(view, R.id.tv_empty_refresh, "field 'tvEmptyRefresh'", TextView.class);
        view_tv_empty_refresh = view;
        // The debouncing listener drops repeat taps that arrive before the first one is handled,
        // so onViewClicked is not triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", BGARefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyOrderListFragment target = this.target;
        // A second unbind call lands here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvEmptyRefresh = null;
        target.llEmpty = null;
        target.rlRefresh = null;

        // Clearing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps it reachable.
        view_tv_empty_refresh.setOnClickListener(null);
        view_tv_empty_refresh = null;
    }
}
