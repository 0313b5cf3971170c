package com.vellafen.carriage.android.entity.bean;

/**
 * Payload of CarCardEntity; nothing reads its members.
 */
public class CarCardBean {
}
