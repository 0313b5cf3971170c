/*
 * Subclasses ResponceJsonEntity with CarLicenseInfoEntity, giving a concrete class whose
 * superclass type argument names that payload.
 */
package com.vellafen.carriage.android.entity.response.my;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.my.CarLicenseInfoEntity;

public class ResponceCarLicenseInfoEntity extends ResponceJsonEntity<CarLicenseInfoEntity> {
}
