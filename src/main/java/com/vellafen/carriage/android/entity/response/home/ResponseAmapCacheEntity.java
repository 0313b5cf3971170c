/*
 * Subclasses ResponceJsonEntity with AmapCacheEntity, giving a concrete class whose superclass
 * type argument names that payload.
 */
package com.vellafen.carriage.android.entity.response.home;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.home.AmapCacheEntity;

public class ResponseAmapCacheEntity extends ResponceJsonEntity<AmapCacheEntity> {
}
