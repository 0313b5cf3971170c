package com.vellafen.carriage.android.entity.bean;

/**
 * Payload of DriverCarInfoEntity; nothing reads its members.
 */
public class CarInfoBean {
}
