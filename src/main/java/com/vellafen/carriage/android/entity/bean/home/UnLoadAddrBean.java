package com.vellafen.carriage.android.entity.bean.home;

/**
 * An unloading point row of the address list, with the price data of its relation.
 */
public class UnLoadAddrBean extends BaseAddrBean {
    /** Relation id of the source row. */
    public String id;
    public String unitPrice;
    /** "0" priced per ton, "1" per vehicle. */
    public String clearingForm;
}
