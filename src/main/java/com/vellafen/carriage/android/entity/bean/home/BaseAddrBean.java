package com.vellafen.carriage.android.entity.bean.home;

/**
 * Members shared by the address-list rows LoadAddrBean and UnLoadAddrBean. The two stay separate
 * classes because the list tells them apart with instanceof.
 */
public abstract class BaseAddrBean {
    public double longitude;
    public double latitude;
    /** Province, city, area and village joined. */
    public String address;
    /** Street-level detail, may be empty. */
    public String addressDetail;
    /** Index of the source row in the order's address list. */
    public int position;
    /** Marks the first row of its group. */
    public boolean isTop;

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getAddressDetail() { return addressDetail; }

    public void setAddressDetail(String addressDetail) { this.addressDetail = addressDetail; }

    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position; }

    public void setTop(boolean top) { isTop = top; }
}
