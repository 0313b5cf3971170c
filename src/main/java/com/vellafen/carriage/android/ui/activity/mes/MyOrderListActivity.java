/*
 * Builds a tab strip over a pager of six order lists, one fragment per status code, and relabels
 * the tabs when a count summary arrives on EventBus. TYPES and TITLES are parallel by index, as is
 * the counts array in onOrderCount, so the three must change together. The activity listens from
 * onCreate until onDestroy.
 */
package com.vellafen.carriage.android.ui.activity.mes;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.entity.response.home.OrderTabCountBean;
import com.vellafen.carriage.android.ui.activity.base.PlainActivity;
import com.vellafen.carriage.android.ui.adapter.home.BaseFragmentPagerAdapter;
import com.vellafen.carriage.android.ui.fragment.home.MyOrderListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My orders: one MyOrderListFragment tab per order status; the fragments post the tab counts. */
public class MyOrderListActivity extends PlainActivity {
    /**
     * Each code reaches its fragment as the "type" argument; -1 goes with the 已撤单 tab.
     */
    private static final int[] TYPES = {1, 2, 5, 7, 8, -1};
    private static final String[] TITLES = {"待装货", "装货中", "运输中", "待结算", "已完成", "已撤单"};
    private TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabs = new TabLayout(this);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        ViewPager pager = new ViewPager(this);
        // A pager made in code has no id until one is set here.
        pager.setId(R.id.viewPager);
        content.addView(tabs);
        // Zero height with weight 1 lets the pager fill the space below the tabs.
        content.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        List<Fragment> fragments = new ArrayList<>();
        for (int type : TYPES) {
            Bundle args = new Bundle();
            args.putInt("type", type);
            Fragment fragment = new MyOrderListFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        pager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(TITLES)));
        tabs.setupWithViewPager(pager);
        // Registered after the tabs exist, so onOrderCount never finds them missing.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCount(OrderTabCountBean.DataBean data) {
        // The 已完成 slot is null so that tab keeps its plain title, and so does any tab whose count
        // is null; e.g. an in-transit count of 3 turns the third tab into 运输中(3).
        String[] counts = {data.getForTheLoadingCount(), data.getInTheLoadingCount(), data.getInTransitCount(),
                data.getForTheCount(), null, data.getCancellationsCount()};
        for (int i = 0; i < counts.length; i++) {
            tabs.getTabAt(i).setText(counts[i] == null ? TITLES[i] : TITLES[i] + "(" + counts[i] + ")");
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String title() {
        return "我的订单";
    }
}
