package com.vellafen.carriage.android.entity.bean;

/**
 * Payload of PersonCardEntity; nothing reads its members.
 */
public class PersonCardBean {
}
