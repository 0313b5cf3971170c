/*
 * Collects what the add-vehicle submit sends: uploaded picture addresses, typed numbers and the
 * licence values read back by OCR. Setters only store values, and fields that are never set stay
 * null. The four nested result types add nothing to FaceResult and BackResult; they give the
 * tractor and trailer results distinct types.
 */
package com.vellafen.carriage.android.entity.request.my;

/**
 * Add-vehicle body: pictures, permit numbers and the licence data of the tractor/truck and,
 * for a trailer, of the trailer (gua*).
 */
public class AddCarInfoRequest {
    public String frontUrl;
    public String backUrl;
    public String imageUrl2;
    /** Energy type. */
    public String imageUrl5;
    public String color;
    public String qualificationCertificateNo;
    public String qualificationCode;
    public String tsLicensePicture;
    /**
     * Pairs with tsLicensePicture; the trailer equivalent is guaTsNumber.
     */
    public String tsNumber;
    public String emQualifiedPicture;
    public String guaFacePicture;
    public String guaBackPicture;
    public String guaLicensePicture;
    public String guaColor;
    /**
     * Trailer counterpart of imageUrl5; the gua prefix marks each trailer value that mirrors the
     * truck field of the same base name.
     */
    public String guaImgUrl5;
    public String guaQualificationCertificateNo;
    public String guaTsNumber;
    /**
     * The result objects are stored by reference, so changing one after setting it changes what is
     * sent.
     */
    public FaceResultDTO faceResult;
    public BackResultDTO backResult;
    /**
     * Typed as GuaFaceResultDTO rather than FaceResult, so neither a plain FaceResult nor a truck
     * FaceResultDTO can be passed to setGuaFaceResult.
     */
    public GuaFaceResultDTO guaFaceResult;
    public GuaBackResultDTO guaBackResult;

    public void setFrontUrl(String frontUrl) { this.frontUrl = frontUrl; }

    public void setBackUrl(String backUrl) { this.backUrl = backUrl; }

    public void setImageUrl2(String imageUrl2) { this.imageUrl2 = imageUrl2; }

    public void setImageUrl5(String imageUrl5) { this.imageUrl5 = imageUrl5; }

    public void setColor(String color) { this.color = color; }

    public void setQualificationCertificateNo(String qualificationCertificateNo) { this.qualificationCertificateNo = qualificationCertificateNo; }

    public void setQualificationCode(String qualificationCode) { this.qualificationCode = qualificationCode; }

    public void setTsLicensePicture(String tsLicensePicture) { this.tsLicensePicture = tsLicensePicture; }

    public void setTsNumber(String tsNumber) { this.tsNumber = tsNumber; }

    public void setEmQualifiedPicture(String emQualifiedPicture) { this.emQualifiedPicture = emQualifiedPicture; }

    public void setGuaFacePicture(String guaFacePicture) { this.guaFacePicture = guaFacePicture; }

    public void setGuaBackPicture(String guaBackPicture) { this.guaBackPicture = guaBackPicture; }

    public void setGuaLicensePicture(String guaLicensePicture) { this.guaLicensePicture = guaLicensePicture; }

    public void setGuaColor(String guaColor) { this.guaColor = guaColor; }

    public void setGuaImgUrl5(String guaImgUrl5) { this.guaImgUrl5 = guaImgUrl5; }

    public void setGuaQualificationCertificateNo(String guaQualificationCertificateNo) { this.guaQualificationCertificateNo = guaQualificationCertificateNo; }

    public void setGuaTsNumber(String guaTsNumber) { this.guaTsNumber = guaTsNumber; }

    /**
     * Accepts only FaceResultDTO. An OCR result held as a plain FaceResult is not one, so its
     * values must go into a new FaceResultDTO first.
     */
    public void setFaceResult(FaceResultDTO faceResult) { this.faceResult = faceResult; }

    public void setBackResult(BackResultDTO backResult) { this.backResult = backResult; }

    public void setGuaFaceResult(GuaFaceResultDTO guaFaceResult) { this.guaFaceResult = guaFaceResult; }

    public void setGuaBackResult(GuaBackResultDTO guaBackResult) { this.guaBackResult = guaBackResult; }

    /** Licence front of the tractor/truck. */
    public static class FaceResultDTO extends FaceResult {
    }

    /** Licence back of the tractor/truck. */
    public static class BackResultDTO extends BackResult {
    }

    /** Licence front of the trailer. */
    public static class GuaFaceResultDTO extends FaceResult {
    }

    /** Licence back of the trailer. */
    public static class GuaBackResultDTO extends BackResult {
    }
}
