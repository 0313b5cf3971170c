/*
 * Accumulates driver and vehicle authentication data across steps. Being Serializable, the whole
 * object and its nested licence results can be written out and restored, then filled further.
 * Setters only store values; nothing validates or links the fields. Truck and trailer licence
 * results share the FaceResult and BackResult types, and only the field they sit in tells them
 * apart.
 */
package com.vellafen.carriage.android.entity.request.my;

import java.io.Serializable;

/**
 * Driver and vehicle authentication body. The authentication screen that starts the driver step
 * passes it in the extras ("company" or "personal"); that step adds the licence pictures and data.
 */
public class RequestEnterpriseAuthenticationBean implements Serializable {
    public String drivingLicencePicture;
    public String licenseFacePicture;
    public String licenseBackPicture;
    public String emQualifiedPicture;
    public String tsLicensePicture;
    public String employeeQualificationCode;
    public String guaFacePicture;
    public String guaBackPicture;
    public String guaLicensePicture;
    public String guaColor;
    public String color;
    /** Energy type of the vehicle. */
    public String imgUrl5;
    public String address;
    /**
     * FaceResult is Serializable, and a BackResult placed here must be too. Otherwise writing this
     * bean out fails with NotSerializableException once that field is set.
     */
    public FaceResult faceResult;
    public BackResult backResult;
    /**
     * Trailer results reuse the truck types, so setGuaFaceResult accepts any FaceResult. Swapping
     * the truck and trailer objects is not caught by the compiler, unlike in AddCarInfoRequest,
     * which uses distinct subtypes.
     */
    public FaceResult guaFaceResult;
    public BackResult guaBackResult;

    public void setDrivingLicencePicture(String drivingLicencePicture) { this.drivingLicencePicture = drivingLicencePicture; }

    public void setLicenseFacePicture(String licenseFacePicture) { this.licenseFacePicture = licenseFacePicture; }

    public void setLicenseBackPicture(String licenseBackPicture) { this.licenseBackPicture = licenseBackPicture; }

    public void setEmQualifiedPicture(String emQualifiedPicture) { this.emQualifiedPicture = emQualifiedPicture; }

    public void setTsLicensePicture(String tsLicensePicture) { this.tsLicensePicture = tsLicensePicture; }

    public void setEmployeeQualificationCode(String employeeQualificationCode) { this.employeeQualificationCode = employeeQualificationCode; }

    public void setGuaFacePicture(String guaFacePicture) { this.guaFacePicture = guaFacePicture; }

    public void setGuaBackPicture(String guaBackPicture) { this.guaBackPicture = guaBackPicture; }

    public void setGuaLicensePicture(String guaLicensePicture) { this.guaLicensePicture = guaLicensePicture; }

    public void setGuaColor(String guaColor) { this.guaColor = guaColor; }

    public void setColor(String color) { this.color = color; }

    public void setImgUrl5(String imgUrl5) { this.imgUrl5 = imgUrl5; }

    public void setAddress(String address) { this.address = address; }

    public void setFaceResult(FaceResult faceResult) { this.faceResult = faceResult; }

    public void setBackResult(BackResult backResult) { this.backResult = backResult; }

    public void setGuaFaceResult(FaceResult guaFaceResult) { this.guaFaceResult = guaFaceResult; }

    public void setGuaBackResult(BackResult guaBackResult) { this.guaBackResult = guaBackResult; }
}
