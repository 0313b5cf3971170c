package com.vellafen.carriage.android.ui.adapter.bean;

/**
 * EventBus message about one order; id 1000 asks the order lists to reload.
 */
public class OrderEvent {
    public int id;
    public String orderNumber;

    public OrderEvent(int id, String orderNumber) {
        this.id = id;
        this.orderNumber = orderNumber;
    }

    public int getId() { return id; }

    public String getOrderNumber() { return orderNumber; }
}
