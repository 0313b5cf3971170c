package com.vellafen.carriage.android.entity.request;

import java.util.ArrayList;

/**
 * Paging part of a list request: 1-based page number, page size and optional sort orders.
 * SelectTheDesignatedLineBody.PageBean is the same object without orders.
 */
public class PageBean {
    public int pageNumber;
    public int pageSize;
    public ArrayList<OrdersBean> orders;

    public void setPageNumber(int pageNumber) { this.pageNumber = pageNumber; }

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }

    public void setOrders(ArrayList<OrdersBean> orders) { this.orders = orders; }

    /**
     * One sort key: field name and "ASC"/"DESC".
     */
    public static class OrdersBean {
        public String field;
        public String direction;

        public void setField(String field) { this.field = field; }

        public void setDirection(String direction) { this.direction = direction; }
    }
}
