/*
 * Carries one weighbridge unloading record to the submit request. Each setter only stores its
 * text, so a caller fills the fields it has and the rest stay null.
 */
package com.vellafen.carriage.android.entity.request;

/**
 * Weighbridge unloading submit body; all values are sent as text.
 */
public class XinGonUnloadSubmitRequest {
    public String dispatchNo;
    public String weightNo;
    /**
     * Gross, tare and net weight are separate strings, and nothing here derives one from another:
     * for gross 40 and tare 15, the net 25 arrives only if suttle is set to it.
     */
    public String roughWeight;
    public String tare;
    public String suttle;
    public String operator;
    public String weightDate;
    public String poundBillPic;
    public String relationId;
    /**
     * Coordinates travel as text, so the caller decides their format and precision.
     */
    public String longitude;
    public String latitude;
    public String img1;

    public void setDispatchNo(String dispatchNo) { this.dispatchNo = dispatchNo; }

    public void setWeightNo(String weightNo) { this.weightNo = weightNo; }

    public void setRoughWeight(String roughWeight) { this.roughWeight = roughWeight; }

    public void setTare(String tare) { this.tare = tare; }

    public void setSuttle(String suttle) { this.suttle = suttle; }

    public void setOperator(String operator) { this.operator = operator; }

    public void setWeightDate(String weightDate) { this.weightDate = weightDate; }

    public void setPoundBillPic(String poundBillPic) { this.poundBillPic = poundBillPic; }

    public void setRelationId(String relationId) { this.relationId = relationId; }

    public void setLongitude(String longitude) { this.longitude = longitude; }

    public void setLatitude(String latitude) { this.latitude = latitude; }

    public void setImg1(String img1) { this.img1 = img1; }
}
