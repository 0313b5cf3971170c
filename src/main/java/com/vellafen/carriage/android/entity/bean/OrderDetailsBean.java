package com.vellafen.carriage.android.entity.bean;

/**
 * Payload of the H5 "orderPush" action: type names the action, detail the order.
 */
public class OrderDetailsBean {
    public String type;
    public Detail detail;

    public String getType() { return type; }

    public Detail getDetail() { return detail; }

    public static class Detail {
        public String id;
        public String orderNumber;
        public String orderStatus;

        public String getId() { return id; }

        public String getOrderNumber() { return orderNumber; }

        public String getOrderStatus() { return orderStatus; }
    }
}
