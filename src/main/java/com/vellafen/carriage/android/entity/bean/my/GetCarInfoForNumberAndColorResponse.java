/*
 * Holds vehicle details looked up by plate number and colour. Every property is a String, dates
 * and numeric-looking values included, so no parsing or validation happens here and callers must
 * convert values themselves. Apart from the getters and setters, the only logic is toString, which
 * prints all twenty-one fields in declaration order for logging.
 */
package com.vellafen.carriage.android.entity.bean.my;

/**
 * No constructor is declared, so every field starts as null until a setter or a mapper fills it.
 */
public class GetCarInfoForNumberAndColorResponse {
    private String areaName;
    private String carType;
    /**
     * The lowercase i is repeated in getDateOfissue and setDateOfissue; keep the field and both
     * accessors spelled alike, or bean-style pairing of the property breaks.
     */
    private String dateOfissue;
    /**
     * Dates are plain text here; their format depends entirely on whoever sets them.
     */
    private String drivingLicenseRegisterDate;
    private String enTn;
    private String engine;
    private String ldTn;
    private String natureOfUsage;
    private String pltClr;
    private String vclAxs;
    private String vclBrand;
    private String vclDrwTn;
    private String vclHgt;
    private String vclLng;
    private String vclN;
    private String vclTn;
    private String vclTyreNumber;
    private String vclWdt;
    private String vehicleType;
    private String vin;
    /**
     * Declared last and printed last by toString, although its accessors sit between pltClr and
     * vclAxs.
     */
    private String state;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getDateOfissue() {
        return dateOfissue;
    }

    public void setDateOfissue(String dateOfissue) {
        this.dateOfissue = dateOfissue;
    }

    public String getDrivingLicenseRegisterDate() {
        return drivingLicenseRegisterDate;
    }

    public void setDrivingLicenseRegisterDate(String drivingLicenseRegisterDate) {
        this.drivingLicenseRegisterDate = drivingLicenseRegisterDate;
    }

    public String getEnTn() {
        return enTn;
    }

    public void setEnTn(String enTn) {
        this.enTn = enTn;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getLdTn() {
        return ldTn;
    }

    public void setLdTn(String ldTn) {
        this.ldTn = ldTn;
    }

    public String getNatureOfUsage() {
        return natureOfUsage;
    }

    public void setNatureOfUsage(String natureOfUsage) {
        this.natureOfUsage = natureOfUsage;
    }

    public String getPltClr() {
        return pltClr;
    }

    public void setPltClr(String pltClr) {
        this.pltClr = pltClr;
    }

    /**
     * Returns whatever text was set, or null if none was.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }


    public String getVclAxs() {
        return vclAxs;
    }

    public void setVclAxs(String vclAxs) {
        this.vclAxs = vclAxs;
    }

    public String getVclBrand() {
        return vclBrand;
    }

    public void setVclBrand(String vclBrand) {
        this.vclBrand = vclBrand;
    }

    public String getVclDrwTn() {
        return vclDrwTn;
    }

    public void setVclDrwTn(String vclDrwTn) {
        this.vclDrwTn = vclDrwTn;
    }

    public String getVclHgt() {
        return vclHgt;
    }

    public void setVclHgt(String vclHgt) {
        this.vclHgt = vclHgt;
    }

    public String getVclLng() {
        return vclLng;
    }

    public void setVclLng(String vclLng) {
        this.vclLng = vclLng;
    }

    public String getVclN() {
        return vclN;
    }

    public void setVclN(String vclN) {
        this.vclN = vclN;
    }

    public String getVclTn() {
        return vclTn;
    }

    public void setVclTn(String vclTn) {
        this.vclTn = vclTn;
    }

    public String getVclTyreNumber() {
        return vclTyreNumber;
    }

    public void setVclTyreNumber(String vclTyreNumber) {
        this.vclTyreNumber = vclTyreNumber;
    }

    public String getVclWdt() {
        return vclWdt;
    }

    public void setVclWdt(String vclWdt) {
        this.vclWdt = vclWdt;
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

    /**
     * Any field added to the class must also be added here by hand, or it will not appear in the
     * output.
     */
    @Override
    public String toString() {
        // String concatenation turns a null field into the text null inside the quotes. For
        // example, areaName null and carType X give areaName='null', carType='X', so a real null
        // and the string null print the same.
        return "GetCarInfoForNumberAndColorResponse{" +
                "areaName='" + areaName + '\'' +
                ", carType='" + carType + '\'' +
                ", dateOfissue='" + dateOfissue + '\'' +
                ", drivingLicenseRegisterDate='" + drivingLicenseRegisterDate + '\'' +
                ", enTn='" + enTn + '\'' +
                ", engine='" + engine + '\'' +
                ", ldTn='" + ldTn + '\'' +
                ", natureOfUsage='" + natureOfUsage + '\'' +
                ", pltClr='" + pltClr + '\'' +
                ", vclAxs='" + vclAxs + '\'' +
                ", vclBrand='" + vclBrand + '\'' +
                ", vclDrwTn='" + vclDrwTn + '\'' +
                ", vclHgt='" + vclHgt + '\'' +
                ", vclLng='" + vclLng + '\'' +
                ", vclN='" + vclN + '\'' +
                ", vclTn='" + vclTn + '\'' +
                ", vclTyreNumber='" + vclTyreNumber + '\'' +
                ", vclWdt='" + vclWdt + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", vin='" + vin + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
