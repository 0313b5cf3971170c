/*
 * Holds six plain fields: two ints, type and orderBy, plus a phone number and a user string for
 * each of a start and an end. Each field has a getter and a setter that store and return it
 * unchanged, with no checks or conversion. An instance does nothing beyond holding these values,
 * so the code that fills it and the code that reads it decide what each one means.
 */
package com.vellafen.carriage.android.entity.response.home;

public class AddrBean {

    /**
     * The two ints start at 0 and the four strings at null until a setter runs, so a value of 0
     * here cannot be told apart from one that was never set.
     */
    private int type;
    private int orderBy;
    private String endCellphone;
    private String startCellphone;
    private String endCellphoneUser;
    private String startCellphoneUser;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public String getEndCellphone() {
        return endCellphone;
    }

    public void setEndCellphone(String endCellphone) {
        this.endCellphone = endCellphone;
    }

    public String getStartCellphone() {
        return startCellphone;
    }

    public void setStartCellphone(String startCellphone) {
        this.startCellphone = startCellphone;
    }

    public String getEndCellphoneUser() {
        return endCellphoneUser;
    }

    public void setEndCellphoneUser(String endCellphoneUser) {
        this.endCellphoneUser = endCellphoneUser;
    }

    public String getStartCellphoneUser() {
        return startCellphoneUser;
    }

    public void setStartCellphoneUser(String startCellphoneUser) {
        this.startCellphoneUser = startCellphoneUser;
    }
}
