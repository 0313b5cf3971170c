/*
 * Plain data holder filled from the server's JSON, one per point of an order, with a getter for
 * each of its sixteen fields.
 */
package com.androidybp.basics.okhttp3.entity;

/** One loading (start) / unloading (end) point of an order. */
public class LoadAndUnloadBean {
    /**
     * Identifies the point and the order it belongs to.
     */
    public String id, orderNumber;
    /**
     * The start address runs from province down to village, followed by the street address; the
     * end fields below use the same order.
     */
    public String startProvinceName, startCityName, startAreaName, startVillagesName, startAddr;
    public String endProvinceName, endCityName, endAreaName, endVillagesName, endAddr;
    /**
     * These stay at 0.0 when the JSON leaves them out.
     */
    public double startLongitude, startLatitude, endLongitude, endLatitude;

    public String getId() { return id; }
    public String getOrderNumber() { return orderNumber; }
    public String getStartProvinceName() { return startProvinceName; }
    public String getStartCityName() { return startCityName; }
    public String getStartAreaName() { return startAreaName; }
    public String getStartVillagesName() { return startVillagesName; }
    public String getStartAddr() { return startAddr; }
    public String getEndProvinceName() { return endProvinceName; }
    public String getEndCityName() { return endCityName; }
    public String getEndAreaName() { return endAreaName; }
    public String getEndVillagesName() { return endVillagesName; }
    public String getEndAddr() { return endAddr; }
    public double getStartLongitude() { return startLongitude; }
    public double getStartLatitude() { return startLatitude; }
    public double getEndLongitude() { return endLongitude; }
    public double getEndLatitude() { return endLatitude; }
}
