/*
 * Plain bean carrying a single offerContract string through its getter and setter.
 */
package com.vellafen.carriage.android.entity;

public class GetContractBean {

    private String offerContract;

    public String getOfferContract() {
        return offerContract;
    }

    public void setOfferContract(String offerContract) {
        this.offerContract = offerContract;
    }
}
