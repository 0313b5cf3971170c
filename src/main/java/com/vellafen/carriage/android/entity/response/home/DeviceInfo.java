package com.vellafen.carriage.android.entity.response.home;

/**
 * Payload of DeviceInfoEntity; nothing reads its members.
 */
public class DeviceInfo {
}
