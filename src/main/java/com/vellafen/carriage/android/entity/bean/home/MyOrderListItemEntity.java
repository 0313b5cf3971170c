package com.vellafen.carriage.android.entity.bean.home;

import java.util.List;

/**
 * One page of the driver's orders.
 */
public class MyOrderListItemEntity {
    public List<OrderInfoEntity> list;
    public boolean isLastPage;

    public List<OrderInfoEntity> getList() { return list; }
}
