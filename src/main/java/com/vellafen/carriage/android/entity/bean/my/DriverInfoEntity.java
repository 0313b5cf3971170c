package com.vellafen.carriage.android.entity.bean.my;

/**
 * Payload of ResponseDriverInfoEntity; nothing reads its members.
 */
public class DriverInfoEntity {
}
