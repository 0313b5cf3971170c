/*
 * Looks up the bid list's recycler, refresh layout and empty-state views under a root view and
 * assigns them to the fragment's fields. It also routes taps on the empty-state refresh text to
 * the fragment's onViewClicked. The constructor needs the fragment's inflated view. unbind clears
 * the fields and the listener, and it works only once.
 */
package com.vellafen.carriage.android.ui.fragment.my;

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

public class MyBidListFragment_ViewBinding implements Unbinder {
    private MyBidListFragment target;

    public MyBidListFragment_ViewBinding(MyBidListFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", BGARefreshLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // The view is fetched once as a plain View so the same instance serves both the field cast
        // and the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_empty_refresh, "field 'tvEmptyRefresh' and method 'onViewClicked'");
        target.tvEmptyRefresh = Utils.castView(view, R.id.tv_empty_refresh, "field 'tvEmptyRefresh'", TextView.class);
        // Kept so unbind can detach the listener.
        view_tv_empty_refresh = view;
        // Debouncing drops rapid repeat taps, so one gesture triggers at most one refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyBidListFragment target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.rlRefresh = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvEmptyRefresh = null;
        target.llEmpty = null;

        // Removing the listener drops the anonymous class's hold on the fragment.
        view_tv_empty_refresh.setOnClickListener(null);
        view_tv_empty_refresh = null;
    }

    private View view_tv_empty_refresh;
}
