package com.vellafen.carriage.android.entity.bean.home;

/**
 * Payload of ResponseAmapCacheEntity; nothing reads its members.
 */
public class AmapCacheEntity {
}
