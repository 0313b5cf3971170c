package com.vellafen.carriage.android.entity.bean;

/**
 * Data of CarInfoIsCompleteResponse; isVehicleInfo "0" means the vehicle data is complete.
 */
public class CarInfoIsCompleteBean {
    public String isVehicleInfo;

    public String getIsVehicleInfo() { return isVehicleInfo; }
}
