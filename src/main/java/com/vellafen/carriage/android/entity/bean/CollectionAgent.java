/*
 * Bean for a collection payee: bank name, bank account number, record id, and the payee's id and
 * name. Each is a String with a plain getter and setter, and no value is checked, trimmed or
 * formatted.
 */
package com.vellafen.carriage.android.entity.bean;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String, so the whole object can be serialized. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field changes it.
 */
public class CollectionAgent implements Serializable {
    private String collectionBank;
    private String collectionBankNum;
    private String collectionId;
    private String collectionPersonId;
    private String collectionPersonName;

    public String getCollectionPersonName() {
        return collectionPersonName;
    }

    public void setCollectionPersonName(String collectionPersonName) {
        this.collectionPersonName = collectionPersonName;
    }

    public String getCollectionPersonId() {
        return collectionPersonId;
    }

    public void setCollectionPersonId(String collectionPersonId) {
        this.collectionPersonId = collectionPersonId;
    }

    public String getCollectionBankNum() {
        return collectionBankNum;
    }

    public void setCollectionBankNum(String collectionBankNum) {
        this.collectionBankNum = collectionBankNum;
    }

    public String getCollectionBank() {
        return collectionBank;
    }

    public void setCollectionBank(String collectionBank) {
        this.collectionBank = collectionBank;
    }
    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }
}
