package com.vellafen.carriage.android.entity.bean.home;

/**
 * One loading/unloading row of an order (OrderInfoEntity.addr): a row with start* values is a
 * loading point, one with end* values an unloading point. Extends the smaller bean of the same
 * name for its type, orderBy and contact fields.
 */
public class AddrBean extends com.vellafen.carriage.android.entity.response.home.AddrBean {
    /** Relation id of the row. */
    public String id;
    public String startProvinceName;
    public String startCityName;
    public String startAreaName;
    public String startVillagesName;
    public String startAddr;
    public double startLongitude;
    public double startLatitude;
    public String endProvinceName;
    public String endCityName;
    public String endAreaName;
    public String endVillagesName;
    public String endAddr;
    public double endLongitude;
    public double endLatitude;
    public String unitPrice;
    /** "0" priced per ton, "1" per vehicle. */
    public String clearingForm;

    public String getStartAddr() { return startAddr; }

    public String getEndAddr() { return endAddr; }

    public double getStartLongitude() { return startLongitude; }

    public double getStartLatitude() { return startLatitude; }

    public double getEndLongitude() { return endLongitude; }

    public double getEndLatitude() { return endLatitude; }
}
