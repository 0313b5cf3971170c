package com.vellafen.carriage.android.ui.activity.bean;

/**
 * Payload of ResponseTraceOrderEntity; nothing reads its members.
 */
public class OrderTraceEntity {
}
