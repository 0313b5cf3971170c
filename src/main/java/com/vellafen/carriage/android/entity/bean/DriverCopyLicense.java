/*
 * Holds recognized vehicle licence data: a front-side result and a back-side result as nested
 * objects, plus flat fields for masses, load, dimensions, file number, inspection record and
 * plate, and one int field. The flat fields share names with several BackResult fields but are
 * stored separately, so setting one never changes the other. Every value except
 * emQualifiedPictureUploaded is a String and stays null until set.
 */
package com.vellafen.carriage.android.entity.bean;

// 行驶证副本信息
public class DriverCopyLicense {

    private FaceResult faceResult;
    private BackResult backResult;
    /**
     * The outer fields are capitalized, unlike the lower-case fields of the nested classes, so the
     * same quantity can exist under two spellings, for example GrossMass here and grossMass in
     * BackResult.
     */
    private String EnergyType;
    private String GrossMass;
    private String OverallDimension;
    private String FileNumber;
    private String ApprovedLoad;
    private String InspectionRecord;
    private String UnladenMass;
    private String TractionMass;
    private String ApprovedPassengerCapacity;
    private String PlateNumber;
    /**
     * A primitive int, so it reads 0 until set and can never be null, unlike the String fields.
     */
    private int emQualifiedPictureUploaded;

    /**
     * Returns null until a FaceResult is set, so callers must check for null before reading any
     * front-side field.
     */
    public FaceResult getFaceResult() {
        return faceResult;
    }

    public void setFaceResult(FaceResult faceResult) {
        this.faceResult = faceResult;
    }

    /**
     * Like faceResult, this is null until set, and nothing fills it from the flat outer fields.
     */
    public BackResult getBackResult() {
        return backResult;
    }

    public void setBackResult(BackResult backResult) {
        this.backResult = backResult;
    }

    /**
     * The outer getters and setters pass values through unchanged; none of them turns the mass or
     * load strings into numbers.
     */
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

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String PlateNumber) {
        this.PlateNumber = PlateNumber;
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

    public int getEmQualifiedPictureUploaded() {
        return emQualifiedPictureUploaded;
    }

    public void setEmQualifiedPictureUploaded(int emQualifiedPictureUploaded) {
        this.emQualifiedPictureUploaded = emQualifiedPictureUploaded;
    }

    /**
     * FaceResult and BackResult are inner classes, not static ones. Each instance therefore holds
     * a reference to its enclosing DriverCopyLicense, and creating one with new needs an outer
     * instance, as in outer.new FaceResult().
     */
    public class FaceResult {

        /**
         * Nine String fields from the front side, each with a plain getter and setter. Dates are
         * kept as text, with no parsing or format check.
         */
        private String address;
        private String useCharacter;
        private String plateNumber;
        private String vehicleType;
        private String owner;
        private String registerDate;
        private String issueDate;
        private String issuingOrganizations;
        private String vin;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUseCharacter() {
            return useCharacter;
        }

        public void setUseCharacter(String useCharacter) {
            this.useCharacter = useCharacter;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }

        public String getIssuingOrganizations() {
            return issuingOrganizations;
        }

        public void setIssuingOrganizations(String issuingOrganizations) {
            this.issuingOrganizations = issuingOrganizations;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }

    /**
     * Repeats five of the outer class's values in lower-case fields. These are independent of the
     * outer ones, so code that reads the plate number or a mass must choose which of the two to
     * read.
     */
    public class BackResult {

        private String approvedLoad;
        private String grossMass;
        private String plateNumber;
        private String tractionMass;
        private String unladenMass;

        /**
         * Setters here store values exactly as given, including null or empty strings.
         */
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
}
