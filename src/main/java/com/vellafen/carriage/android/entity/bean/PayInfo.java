package com.vellafen.carriage.android.entity.bean;

/**
 * Payload of ResponcePayStatusBean; nothing reads its members.
 */
public class PayInfo {
}
