/*
 * Fixes ResponceJsonEntity's type argument to DriverLicense, adding no members of its own.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class DriverLicenseEntity extends ResponceJsonEntity<DriverLicense> {


}
