/*
 * Payload for a certification payment: an opaque object string plus an order number, both nullable
 * with no checks.
 */
package com.vellafen.carriage.android.entity.bean.play;

public class PersonalCertificationPaymentBean {

    /**
     * Stored and returned as-is; nothing here interprets its content.
     */
    private String object;
    private String orderNumber;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
