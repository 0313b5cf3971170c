package com.vellafen.carriage.android.ui.activity.bean;

/**
 * Order created from a dedicated-line order.
 */
public class FromLineDate {
    public String id;
    public String orderNumber;

    public String getId() { return id; }

    public String getOrderNumber() { return orderNumber; }
}
