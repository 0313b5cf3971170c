package com.vellafen.carriage.android.entity.bean.home;

/**
 * Payload of ResponseCircuitListEntity; nothing reads its members.
 */
public class CircuitListEntity {
}
