/*
 * Holds data only, with no logic. Its getters return each field unchanged, so an unset string
 * reads as null and an unset number as 0. Some fields, such as isTurn, cargoWeight and remark,
 * have no getter and are reachable only through the public field. The start/end area fields
 * describe the whole route, while addr carries the individual loading and unloading rows.
 */
package com.vellafen.carriage.android.entity.bean.home;

import java.util.List;

/**
 * One order (waybill): row of the order list and data of the order detail. Property names are the
 * server's JSON names; money and distances are numbers, codes and flags mostly text.
 */
public class OrderInfoEntity {
    public String id;
    public String orderNumber;
    /** Fixed-line orders only: "0" needs a contract, "1" waits for unloading confirmation. */
    public String status;
    /**
     * A numeric status kept alongside the text status field; the two are separate values.
     */
    public int orderStatus;
    /** -1 withdrawn by the shipper, -2 by the driver. */
    public int orderTab;
    public int isTurn;
    /** 0 not yet urged. */
    public int isUrge;
    /** 1 with the platform insurance/contract service. */
    public int isServiceChange;
    /** "0" express, "1" dedicated line, "2" same city. */
    public String orderType;
    /** e.g. "1装1卸". */
    public String loadNumAndDischargeNum;
    /**
     * Place and finish times are strings, in whatever form the server sends them.
     */
    public String orderPlaceTime;
    public String order_finish_time;
    /**
     * askTime and askInstallTime are longs, whereas askTimeStart and askTimeEnd below are kept as
     * text.
     */
    public long askTime;
    public long askInstallTime;
    public String askTimeStart;
    public String askTimeEnd;
    public String vehicleModelLength;
    public String cargoName;
    /**
     * Cargo weight, volume and value are doubles and the piece count is an int, so unset values
     * read as 0.
     */
    public double cargoWeight;
    public double cargoVolume;
    public int cargoCount;
    public double cargoValue;
    public String packingManner;
    /**
     * money, actualFreight, balanceAmount and distance are doubles. The price, deposit, insurance
     * and tax fields further down are strings and must be parsed before any arithmetic.
     */
    public double money;
    public double actualFreight;
    public double balanceAmount;
    public double distance;
    public String intentionalPrice;
    public String agreedFreight;
    public String cargoLose;
    public String loseReason;
    public String insuranceComName;
    /** "2" the policy can be viewed. */
    public String insuranceId;
    public String insurancePay;
    public String deposit;
    public String taxPay;
    public String taxType;
    public String paymentMethod;
    public String intention;
    /** "1" public supply. */
    public String isPublicSupply;
    /** Weighbridge pickup code. */
    public String importOrderNo;
    public String settlementStatus;
    public String carTeamNumberDesc;
    /** Comma-separated cargo photo URLs. */
    public String imgUrl1;
    /**
     * Unlike imgUrl1, this field has a getter.
     */
    public String imgUrl3;
    public int collectionId;
    public String remark;
    /**
     * Area codes and place names of the whole route, kept apart from the per-row addresses in
     * addr.
     */
    public String startAreaCode;
    public String endAreaCode;
    public String startCityName;
    public String startAreaName;
    public String startVillagesName;
    public String endCityName;
    public String endAreaName;
    public String endVillagesName;
    /**
     * Each element is one loading or unloading row; which kind depends on whether its start or end
     * values are filled.
     */
    public List<AddrBean> addr;

    public String getId() { return id; }

    public String getOrderNumber() { return orderNumber; }

    public String getStatus() { return status; }

    public int getOrderStatus() { return orderStatus; }

    public int getOrderTab() { return orderTab; }

    public int getIsUrge() { return isUrge; }

    public int getIsServiceChange() { return isServiceChange; }

    public String getOrderType() { return orderType; }

    public String getLoadNumAndDischargeNum() { return loadNumAndDischargeNum; }

    public String getOrder_finish_time() { return order_finish_time; }

    public long getAskTime() { return askTime; }

    public long getAskInstallTime() { return askInstallTime; }

    public String getAskTimeStart() { return askTimeStart; }

    public String getAskTimeEnd() { return askTimeEnd; }

    public String getVehicleModelLength() { return vehicleModelLength; }

    public String getCargoName() { return cargoName; }

    public double getMoney() { return money; }

    public double getActualFreight() { return actualFreight; }

    public double getBalanceAmount() { return balanceAmount; }

    public double getDistance() { return distance; }

    public String getAgreedFreight() { return agreedFreight; }

    public String getCargoLose() { return cargoLose; }

    public String getLoseReason() { return loseReason; }

    public String getInsurancePay() { return insurancePay; }

    public String getPaymentMethod() { return paymentMethod; }

    public String getIntention() { return intention; }

    public String getImportOrderNo() { return importOrderNo; }

    public String getSettlementStatus() { return settlementStatus; }

    public String getCarTeamNumberDesc() { return carTeamNumberDesc; }

    public String getImgUrl3() { return imgUrl3; }

    public int getCollectionId() { return collectionId; }

    public String getStartAreaCode() { return startAreaCode; }

    public String getEndAreaCode() { return endAreaCode; }

    public String getStartCityName() { return startCityName; }

    public String getStartAreaName() { return startAreaName; }

    public String getStartVillagesName() { return startVillagesName; }

    public String getEndCityName() { return endCityName; }

    public String getEndAreaName() { return endAreaName; }

    public String getEndVillagesName() { return endVillagesName; }

    /**
     * Returns the list object itself, so changes made by a caller show in this entity.
     */
    public List<AddrBean> getAddr() { return addr; }
}
