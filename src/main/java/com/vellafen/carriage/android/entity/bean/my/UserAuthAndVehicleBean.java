/*
 * Plain data holder filled from the server answer; fields are public, and only the list and each
 * vehicle's vehicleUsage have getters.
 */
package com.vellafen.carriage.android.entity.bean.my;

import java.util.List;

/**
 * The user's vehicles; vehicleUsage "1" marks the default order-taking vehicle.
 */
public class UserAuthAndVehicleBean {
    /**
     * Stays null unless the answer fills it, so check it before iterating.
     */
    public List<VehicleInfoDOListBean> vehicleInfoDOList;

    public List<VehicleInfoDOListBean> getVehicleInfoDOList() { return vehicleInfoDOList; }

    public static class VehicleInfoDOListBean {
        public String id;
        public String plateNumber;
        public String vehicleUsage;

        public String getVehicleUsage() { return vehicleUsage; }
    }
}
