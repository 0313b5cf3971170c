package com.vellafen.carriage.android.ui.fragment.my;

import android.os.Bundle;

import com.vellafen.carriage.android.ui.fragment.home.MyOrderListFragment;

/** My bids: the order list fragment in bid mode (type 2); its own _ViewBinding binds the inherited views. */
public class MyBidListFragment extends MyOrderListFragment {

    public MyBidListFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        setArguments(bundle);
        bidList = true;
    }
}
