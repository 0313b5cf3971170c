package com.vellafen.carriage.android.entity.response;

/**
 * Reply of the login-elsewhere poll; code "10013" means the account signed in on another phone.
 */
public class OtherLoginResp {
    public String code;
    public String message;

    public String getCode() { return code; }

    public String getMessage() { return message; }
}
