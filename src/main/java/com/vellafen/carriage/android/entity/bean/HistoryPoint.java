package com.vellafen.carriage.android.entity.bean;

/**
 * Payload of HistoryInfoEntity; nothing reads its members.
 */
public class HistoryPoint {
}
