package com.vellafen.carriage.android.entity.bean.my;

import java.util.List;

/**
 * One page of the driver's bids.
 */
public class MyBidListEntityNew {
    public List<ListBean> list;
    public boolean isLastPage;

    public List<ListBean> getList() { return list; }

    /**
     * One bid with the order data it needs for payment and contract.
     */
    public static class ListBean {
        public String id;
        public String orderNumber;
        public String importOrderNo;
        /** "0" without the platform insurance/contract service. */
        public String isServiceChange;
        public String deposit;
        public String insurancePay;
        public String insuranceId;

        public String getOrderNumber() { return orderNumber; }

        public String getImportOrderNo() { return importOrderNo; }
    }
}
