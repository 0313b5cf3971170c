/*
 * Bid list result pairing a count with one MyBidListEntityNew object. The fields are public and
 * also have getters and setters.
 */
package com.vellafen.carriage.android.entity.bean.my;

public class MyBidListResult {
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    public int count;
    /**
     * Holds a single MyBidListEntityNew, not a collection type.
     */
    public MyBidListEntityNew orderBargainListOutList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MyBidListEntityNew getOrderBargainListOutList() {
        return orderBargainListOutList;
    }

    public void setOrderBargainListOutList(MyBidListEntityNew orderBargainListOutList) {
        this.orderBargainListOutList = orderBargainListOutList;
    }
}
