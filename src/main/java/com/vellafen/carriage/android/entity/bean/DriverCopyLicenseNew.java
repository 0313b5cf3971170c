/*
 * Holds text fields describing a vehicle and its registration, split across three objects: a flat
 * set of fields on the outer object, plus a FaceResult and a BackResult, each reached through its
 * own getter and setter. Every value is plain text except emQualifiedPictureUploaded, which is an
 * int. Nothing copies values between the three objects, so a plate number or mass set on one is
 * not reflected on the others.
 */
package com.vellafen.carriage.android.entity.bean;

public class DriverCopyLicenseNew {

    /**
     * Load, capacity and mass fields are kept as raw strings. No parsing or unit handling happens
     * here, so whatever text the source supplies passes through unchanged.
     */
    private String approvedLoad;
    private String approvedPassengerCapacity;
    private String energyType;
    private String fileNumber;
    private String grossMass;
    private String inspectionRecord;
    private String overallDimension;
    private String plateNumber;
    private String tractionMass;
    private String unladenMass;
    /**
     * This is the only numeric field. When it is never set it reads as 0, which a caller cannot
     * tell apart from an explicit 0.
     */
    private int emQualifiedPictureUploaded;

    /**
     * Both nested objects start as null and stay null until a setter assigns them, so callers must
     * null-check before reading their fields.
     */
    private FaceResult faceResult;
    private BackResult backResult;


    public String getApprovedLoad() {
        return approvedLoad;
    }

    /**
     * This only changes the outer copy; BackResult.approvedLoad keeps its own value.
     */
    public void setApprovedLoad(String approvedLoad) {
        this.approvedLoad = approvedLoad;
    }

    public String getApprovedPassengerCapacity() {
        return approvedPassengerCapacity;
    }

    public void setApprovedPassengerCapacity(String approvedPassengerCapacity) {
        this.approvedPassengerCapacity = approvedPassengerCapacity;
    }

    public String getEnergyType() {
        return energyType;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getGrossMass() {
        return grossMass;
    }

    public void setGrossMass(String grossMass) {
        this.grossMass = grossMass;
    }

    public String getInspectionRecord() {
        return inspectionRecord;
    }

    public void setInspectionRecord(String inspectionRecord) {
        this.inspectionRecord = inspectionRecord;
    }

    public String getOverallDimension() {
        return overallDimension;
    }

    public void setOverallDimension(String overallDimension) {
        this.overallDimension = overallDimension;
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

    public int getEmQualifiedPictureUploaded() {
        return emQualifiedPictureUploaded;
    }

    public void setEmQualifiedPictureUploaded(int emQualifiedPictureUploaded) {
        this.emQualifiedPictureUploaded = emQualifiedPictureUploaded;
    }

    public FaceResult getFaceResult() {
        return faceResult;
    }

    /**
     * Stores the reference as given, so later changes made through that FaceResult show up here,
     * and the same object can be shared by several owners.
     */
    public void setFaceResult(FaceResult faceResult) {
        this.faceResult = faceResult;
    }

    public BackResult getBackResult() {
        return backResult;
    }

    public void setBackResult(BackResult backResult) {
        this.backResult = backResult;
    }

    /**
     * Prints every outer field in declaration order. faceResult and backResult go through Object's
     * default toString because neither inner class overrides it, so they show as class name and
     * hash code, or as null when unset.
     */
    @Override
    public String toString() {
        return "DriverCopyLicenseNew{" +
                "approvedLoad='" + approvedLoad + '\'' +
                ", approvedPassengerCapacity='" + approvedPassengerCapacity + '\'' +
                ", energyType='" + energyType + '\'' +
                ", fileNumber='" + fileNumber + '\'' +
                ", grossMass='" + grossMass + '\'' +
                ", inspectionRecord='" + inspectionRecord + '\'' +
                ", overallDimension='" + overallDimension + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", tractionMass='" + tractionMass + '\'' +
                ", unladenMass='" + unladenMass + '\'' +
                ", emQualifiedPictureUploaded=" + emQualifiedPictureUploaded +
                ", faceResult=" + faceResult +
                ", backResult=" + backResult +
                '}';
    }

    /**
     * Non-static inner class, so creating one needs an enclosing instance, as in outer.new
     * BackResult(). It repeats five of the outer fields (approvedLoad, grossMass, plateNumber,
     * tractionMass, unladenMass) as separate copies that setters on either side update
     * independently.
     */
    public class BackResult {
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

    /**
     * Also a non-static inner class tied to an enclosing instance. Of its nine string fields, only
     * plateNumber overlaps with the outer object and with BackResult, so one plate number can be
     * stored three times with different values.
     */
    public class FaceResult {
        private String address;
        private String issueDate;
        private String issuingOrganizations;
        private String owner;
        private String plateNumber;
        private String registerDate;
        private String useCharacter;
        private String vehicleType;
        /**
         * Kept as a string with no length or character check.
         */
        private String vin;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public String getUseCharacter() {
            return useCharacter;
        }

        public void setUseCharacter(String useCharacter) {
            this.useCharacter = useCharacter;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
