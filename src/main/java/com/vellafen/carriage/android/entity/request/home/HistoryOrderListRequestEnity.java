/*
 * Query fields for the history order list, sent as public fields with no accessors. Apart from
 * orderStatus, every field defaults to null.
 */
package com.vellafen.carriage.android.entity.request.home;

import com.vellafen.carriage.android.entity.request.PageBean;

public class HistoryOrderListRequestEnity {

    public String orderType;//订单类型
    public String orderPlaceTime;
    /**
     * Starts at 8 unless a caller overrides it.
     */
    public int orderStatus = 8;
    /**
     * A separate field from orderPlaceTime; setting one does not set the other.
     */
    public String order_place_time;
    public PageBean page;

    public String cargoName;
    public String startCity;
    public String endCity;
    public String startWeight;
    public String endWeight;

    public String startVolume;
    public String endVolume;
    public String endDate;
}
