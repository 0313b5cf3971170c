/*
 * Binds each bid row: the order number is always set, and the pickup code, cancel and sign views
 * appear only when the adapter was built with pageType 2.
 */
package com.vellafen.carriage.android.ui.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.entity.bean.my.MyBidListEntityNew;

import java.util.List;

/**
 * Bid rows: order number, contact button, and for won bids (pageType 2) the pickup code, cancel
 * and sign-contract buttons.
 */
public class MyBidListAdapter extends BaseQuickAdapter<MyBidListEntityNew.ListBean, BaseViewHolder> {
    private final int pageType;

    public MyBidListAdapter(List<MyBidListEntityNew.ListBean> data, int pageType) {
        super(R.layout.item_my_bid_list_layout, data);
        this.pageType = pageType;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyBidListEntityNew.ListBean item) {
        // Any other pageType hides all three views; for example, pageType 1 passes true to each
        // setGone, which hides it.
        boolean won = pageType == 2;
        holder.setText(R.id.tv_order_number, "订单号：" + item.getOrderNumber())
                .setGone(R.id.tv_bid_quhuo_code, !won)
                .setGone(R.id.tv_bidSel_cancel, !won)
                .setGone(R.id.tv_bidSel_sign, !won);
    }
}
