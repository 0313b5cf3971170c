package com.vellafen.carriage.android.entity.bean.my;

/**
 * One unloading point (relation row) of an order.
 */
public class LoadingUnloadItemEntity {
    /** Relation id. */
    public String id;
    public String orderNumber;
    public String endAddr;
    public String endVillagesName;
    /** 0 not unloaded yet. */
    public int unloadType;

    public String getId() { return id; }

    public String getOrderNumber() { return orderNumber; }

    public String getEndAddr() { return endAddr; }
}
