package com.vellafen.carriage.android.entity.bean.my;

/**
 * OCR result of a road-transport permit.
 */
public class AddCarDaoluyunshuxukezhengORCResponse {
    /** Business licence number. */
    public String businessCertificate;
    /** Permit number. */
    public String licenseNumber;

    public String getBusinessCertificate() { return businessCertificate; }

    public String getLicenseNumber() { return licenseNumber; }
}
