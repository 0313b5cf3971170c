/*
 * Read-only holder, with public fields and getters for the user's chat login and service account
 * name.
 */
package com.vellafen.carriage.android.entity.bean;

/**
 * Customer-service chat account of the user.
 */
public class RegisterDataBean {
    public String hxUserName;
    public String hxPassword;
    public String hxKefuName;

    public String getHxUserName() { return hxUserName; }

    public String getHxPassword() { return hxPassword; }

    public String getHxKefuName() { return hxKefuName; }
}
