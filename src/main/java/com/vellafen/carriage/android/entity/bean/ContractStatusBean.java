/*
 * Bean carrying an order number and two contract status strings, one for the shipper and one for
 * the undertaker, each read and written through a plain getter and setter.
 */
package com.vellafen.carriage.android.entity.bean;

public class ContractStatusBean {

    private String orderNumber;
    private String shipperContractStatus;
    private String undertakeContractStatus;

    public ContractStatusBean() {
    }
    /**
     * Sets only the order number and the undertaker status, so shipperContractStatus stays null
     * until its setter is called. The no-argument constructor leaves all three fields null.
     */
    public ContractStatusBean(String orderNumber, String undertakeContractStatus) {
        this.orderNumber = orderNumber;
        this.undertakeContractStatus = undertakeContractStatus;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getShipperContractStatus() {
        return shipperContractStatus;
    }

    public void setShipperContractStatus(String shipperContractStatus) {
        this.shipperContractStatus = shipperContractStatus;
    }

    public String getUndertakeContractStatus() {
        return undertakeContractStatus;
    }

    public void setUndertakeContractStatus(String undertakeContractStatus) {
        this.undertakeContractStatus = undertakeContractStatus;
    }
}
