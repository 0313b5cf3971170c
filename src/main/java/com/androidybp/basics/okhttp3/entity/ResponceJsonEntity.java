package com.androidybp.basics.okhttp3.entity;

/** The server's answer envelope: {success, code, message, data}. */
public class ResponceJsonEntity<T> {
    public boolean success;
    public String message;
    public String code;
    public T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
