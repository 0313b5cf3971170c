package com.vellafen.carriage.android.entity.bean.my;

/**
 * Payload of ResponceCarLicenseInfoEntity; nothing reads its members.
 */
public class CarLicenseInfoEntity {
}
