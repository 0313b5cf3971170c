/*
 * Holds a plate number and four mass values, all as Strings with no parsing or unit checks. It
 * implements Serializable, so an instance can be written with Java serialization together with its
 * five fields. There is no constructor, so each field stays null until its setter runs.
 */
package com.vellafen.carriage.android.entity.request.my;

import java.io.Serializable;

public class BackResult implements Serializable {
    /**
     * Text as received or set; numeric conversion is left to the caller.
     */
    private String approvedLoad;
    private String grossMass;
    private String plateNumber;
    private String tractionMass;
    private String unladenMass;

    public String getApprovedLoad() {
        return approvedLoad;
    }

    public void setApprovedLoad(String approvedLoad) {
        this.approvedLoad = approvedLoad;
    }

    public String getGrossMass() {
        return grossMass;
    }

    public void setGrossMass(String grossMass) {
        this.grossMass = grossMass;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getTractionMass() {
        return tractionMass;
    }

    public void setTractionMass(String tractionMass) {
        this.tractionMass = tractionMass;
    }

    public String getUnladenMass() {
        return unladenMass;
    }

    public void setUnladenMass(String unladenMass) {
        this.unladenMass = unladenMass;
    }
}
