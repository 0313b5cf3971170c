package com.vellafen.carriage.android.entity.bean;

/**
 * Payload of both ResponseOrderInfoEntity classes; nothing reads its members.
 */
public class OrderListBean {
}
