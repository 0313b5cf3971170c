/*
 * Holds the two transfer-history lists of an order; a list is null if the server leaves it out.
 */
package com.androidybp.basics.okhttp3.entity;

import java.util.List;

public class ItemResponcePlateBean {
    /** My past transfers. */
    public List<String> oldTurnList;
    /** This order's past transfers. */
    public List<String> nowTurnList;

    public List<String> getOldTurnList() {
        return oldTurnList;
    }

    public List<String> getNowTurnList() {
        return nowTurnList;
    }
}
