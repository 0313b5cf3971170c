package com.vellafen.carriage.android.ui.activity.my;

import android.os.Bundle;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.activity.base.PlainActivity;
import com.vellafen.carriage.android.ui.fragment.my.MyBidListFragment;

/** My bids: hosts MyBidListFragment (it sets type 2 = bid list itself). */
public class MyBidActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyBidListFragment fragment = new MyBidListFragment();
        // The list loads only once it is marked visible, as a pager would do.
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_content, fragment).commit();
    }

    @Override
    protected String title() {
        return "我的竞价";
    }
}
