/*
 * Subclasses ResponceJsonEntity with DeviceInfo, a type from this same package, so no import is
 * needed.
 */
package com.vellafen.carriage.android.entity.response.home;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class DeviceInfoEntity extends ResponceJsonEntity<DeviceInfo> {
}
