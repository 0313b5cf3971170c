/*
 * Holds twenty-two text fields for a vehicle, each with a getter and setter: the same ten
 * capitalized fields and color as DriverLicense, plus inspection and weight fields and two
 * lower-case extras. Setters store values unchanged and getters return them as stored, so unset
 * fields read as null. Unlike DriverLicense, it has no toString and no issuingOrganizations field.
 */
package com.vellafen.carriage.android.entity.bean;

public class DriverLicenseBean {

    /**
     * The nineteen capitalized fields keep the leading capital in their field names while their
     * accessors use getX and setX, so name-based mapping sees names like PlateNumber rather than
     * plateNumber.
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
    /**
     * Loads, masses, capacity and dimensions are strings, so no numeric checks or unit conversions
     * happen; comparing or summing them needs parsing by the caller.
     */
    private String ApprovedLoad;
    private String ApprovedPassengerCapacity;
    private String EnergyType;
    private String FileNumber;
    private String GrossMass;
    private String InspectionRecord;
    private String OverallDimension;
    private String TractionMass;
    private String UnladenMass;

    private String color;
    private String tsNumber;
    /**
     * The expiry is stored as a string and never parsed here, so any date format the source
     * supplies is kept as is and no expiry check is made.
     */
    private String tsNumberExpiry;

    /**
     * tsNumber and tsNumberExpiry are independent: setting one neither clears nor checks the
     * other.
     */
    public String getTsNumber() {
        return tsNumber;
    }

    public void setTsNumber(String tsNumber) {
        this.tsNumber = tsNumber;
    }

    public String getTsNumberExpiry() {
        return tsNumberExpiry;
    }

    public void setTsNumberExpiry(String tsNumberExpiry) {
        this.tsNumberExpiry = tsNumberExpiry;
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
     * Assigns through this. because the parameter shadows the field; no trimming or null check
     * happens.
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

    public String getApprovedLoad() {
        return ApprovedLoad;
    }

    public void setApprovedLoad(String ApprovedLoad) {
        this.ApprovedLoad = ApprovedLoad;
    }

    public String getApprovedPassengerCapacity() {
        return ApprovedPassengerCapacity;
    }

    public void setApprovedPassengerCapacity(String ApprovedPassengerCapacity) {
        this.ApprovedPassengerCapacity = ApprovedPassengerCapacity;
    }

    public String getEnergyType() {
        return EnergyType;
    }

    public void setEnergyType(String EnergyType) {
        this.EnergyType = EnergyType;
    }

    public String getFileNumber() {
        return FileNumber;
    }

    public void setFileNumber(String FileNumber) {
        this.FileNumber = FileNumber;
    }

    public String getGrossMass() {
        return GrossMass;
    }

    public void setGrossMass(String GrossMass) {
        this.GrossMass = GrossMass;
    }

    public String getInspectionRecord() {
        return InspectionRecord;
    }

    public void setInspectionRecord(String InspectionRecord) {
        this.InspectionRecord = InspectionRecord;
    }

    public String getOverallDimension() {
        return OverallDimension;
    }

    public void setOverallDimension(String OverallDimension) {
        this.OverallDimension = OverallDimension;
    }

    public String getTractionMass() {
        return TractionMass;
    }

    public void setTractionMass(String TractionMass) {
        this.TractionMass = TractionMass;
    }

    public String getUnladenMass() {
        return UnladenMass;
    }

    public void setUnladenMass(String UnladenMass) {
        this.UnladenMass = UnladenMass;
    }
}
