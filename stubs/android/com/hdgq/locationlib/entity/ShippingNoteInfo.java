// Stand-in for the national freight location SDK (hdgq locationlib): one shipping note to report.
package com.hdgq.locationlib.entity;

public class ShippingNoteInfo {
    public String shippingNoteNumber, serialNumber, startCountrySubdivisionCode, endCountrySubdivisionCode;

    public void setShippingNoteNumber(String s) { shippingNoteNumber = s; }

    public void setSerialNumber(String s) { serialNumber = s; }

    public void setStartCountrySubdivisionCode(String s) { startCountrySubdivisionCode = s; }

    public void setEndCountrySubdivisionCode(String s) { endCountrySubdivisionCode = s; }
}
