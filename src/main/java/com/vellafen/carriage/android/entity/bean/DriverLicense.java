/*
 * Holds twelve text fields describing a registered vehicle, each with a plain getter and setter
 * that store and return the value unchanged, plus a toString that prints all of them. No field is
 * validated or defaulted, so any unset field reads as null.
 */
package com.vellafen.carriage.android.entity.bean;

public class DriverLicense {

    /**
     * The first ten fields are named with a leading capital while their accessors follow the usual
     * getX form. Anything that maps by field name, such as reflection-based JSON binding, sees the
     * capitalized names, while color and issuingOrganizations are lower-case.
     */
    private String PlateNumber;
    private String Owner;
    private String EngineNumber;
    private String Address;
    private String VehicleType;
    private String Model;
    private String RegisterDate;
    private String IssueDate;
    private String Vin;
    private String UseCharacter;
    private String color;
    private String issuingOrganizations;

    /**
     * Lists the fields in declaration order, wrapping each in single quotes. An unset field shows
     * as null inside the quotes, for example PlateNumber='null'.
     */
    @Override
    public String toString() {
        return "DriverLicense{" +
                "PlateNumber='" + PlateNumber + '\'' +
                ", Owner='" + Owner + '\'' +
                ", EngineNumber='" + EngineNumber + '\'' +
                ", Address='" + Address + '\'' +
                ", VehicleType='" + VehicleType + '\'' +
                ", Model='" + Model + '\'' +
                ", RegisterDate='" + RegisterDate + '\'' +
                ", IssueDate='" + IssueDate + '\'' +
                ", Vin='" + Vin + '\'' +
                ", UseCharacter='" + UseCharacter + '\'' +
                ", color='" + color + '\'' +
                ", issuingOrganizations='" + issuingOrganizations + '\'' +
                '}';
    }

    public String getIssuingOrganizations() {
        return issuingOrganizations;
    }

    public void setIssuingOrganizations(String issuingOrganizations) {
        this.issuingOrganizations = issuingOrganizations;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    /**
     * The parameter shares the field's name and shadows it, so this. is needed to assign the
     * field; every setter in the class follows the same pattern.
     */
    public void setPlateNumber(String PlateNumber) {
        this.PlateNumber = PlateNumber;
    }

    public String getOwner() {
        return Owner;
    }

    public void setOwner(String Owner) {
        this.Owner = Owner;
    }

    public String getEngineNumber() {
        return EngineNumber;
    }

    public void setEngineNumber(String EngineNumber) {
        this.EngineNumber = EngineNumber;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String VehicleType) {
        this.VehicleType = VehicleType;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public String getRegisterDate() {
        return RegisterDate;
    }

    public void setRegisterDate(String RegisterDate) {
        this.RegisterDate = RegisterDate;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String IssueDate) {
        this.IssueDate = IssueDate;
    }

    public String getVin() {
        return Vin;
    }

    public void setVin(String Vin) {
        this.Vin = Vin;
    }

    public String getUseCharacter() {
        return UseCharacter;
    }

    public void setUseCharacter(String UseCharacter) {
        this.UseCharacter = UseCharacter;
    }
}
