/*
 * Holds five int status fields and two strings, each with a plain getter and setter that store and
 * return the value unchanged.
 */
package com.vellafen.carriage.android.entity.bean;

public class UserAuthenticationBean {

    /**
     * The five status fields are ints, so any that the source omits reads as 0; the meaning of
     * each number is not defined here.
     */
    private int driverAuthStatus;
    private int userAuthStatus;
    private int companyAuthStatus;
    /**
     * companyAuthed and userAuthed are separate from companyAuthStatus and userAuthStatus, and
     * nothing here keeps the pairs consistent.
     */
    private int companyAuthed;
    private int userAuthed;
    // "contractNo": String // 合同编号
    //        "contractH5Url": String // 合同H5地址
    private  String contractNo;
    private String contractH5Url;

    public String getContractNo() {
        return contractNo;
    }

    /**
     * Stores the contract number as given, with no format check.
     */
    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContractH5Url() {
        return contractH5Url;
    }

    public void setContractH5Url(String contractH5Url) {
        this.contractH5Url = contractH5Url;
    }

    public int getDriverAuthStatus() {
        return driverAuthStatus;
    }

    public void setDriverAuthStatus(int driverAuthStatus) {
        this.driverAuthStatus = driverAuthStatus;
    }

    public int getUserAuthStatus() {
        return userAuthStatus;
    }

    public void setUserAuthStatus(int userAuthStatus) {
        this.userAuthStatus = userAuthStatus;
    }

    public int getCompanyAuthStatus() {
        return companyAuthStatus;
    }

    public void setCompanyAuthStatus(int companyAuthStatus) {
        this.companyAuthStatus = companyAuthStatus;
    }



    public int getCompanyAuthed() {
        return companyAuthed;
    }

    public void setCompanyAuthed(int companyAuthed) {
        this.companyAuthed = companyAuthed;
    }

    public int getUserAuthed() {
        return userAuthed;
    }

    public void setUserAuthed(int userAuthed) {
        this.userAuthed = userAuthed;
    }
}
