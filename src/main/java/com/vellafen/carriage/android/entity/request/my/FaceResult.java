/*
 * Holds the front-page values of a vehicle licence in private fields behind getters and setters,
 * so it can be filled field by field and passed on. Because it is Serializable, it can go into an
 * Intent extra or Bundle together with the bean that holds it. Any field added later must also be
 * Serializable.
 */
package com.vellafen.carriage.android.entity.request.my;

import java.io.Serializable;

/**
 * Vehicle licence front (the counterpart of BackResult): the same nine values as
 * DriverCopyLicenseNew.FaceResult, as a top-level class that can be created on its own. All values
 * are text as printed on the licence.
 */
public class FaceResult implements Serializable {
    private String address;
    private String issueDate;
    private String issuingOrganizations;
    private String owner;
    private String plateNumber;
    /**
     * Dates are kept as printed text, not parsed, so comparing or sorting them needs parsing
     * first.
     */
    private String registerDate;
    private String useCharacter;
    private String vehicleType;
    /**
     * No length or format check is made here, so a partly read OCR value is stored exactly as
     * given.
     */
    private String vin;

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getIssueDate() { return issueDate; }

    public void setIssueDate(String issueDate) { this.issueDate = issueDate; }

    public String getIssuingOrganizations() { return issuingOrganizations; }

    public void setIssuingOrganizations(String issuingOrganizations) { this.issuingOrganizations = issuingOrganizations; }

    public String getOwner() { return owner; }

    public void setOwner(String owner) { this.owner = owner; }

    public String getPlateNumber() { return plateNumber; }

    public void setPlateNumber(String plateNumber) { this.plateNumber = plateNumber; }

    public String getRegisterDate() { return registerDate; }

    public void setRegisterDate(String registerDate) { this.registerDate = registerDate; }

    public String getUseCharacter() { return useCharacter; }

    public void setUseCharacter(String useCharacter) { this.useCharacter = useCharacter; }

    public String getVehicleType() { return vehicleType; }

    public void setVehicleType(String vehicleType) { this.vehicleType = vehicleType; }

    public String getVin() { return vin; }

    public void setVin(String vin) { this.vin = vin; }
}
