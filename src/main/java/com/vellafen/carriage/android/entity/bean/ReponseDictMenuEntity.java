/*
 * Fixes ResponceJsonEntity's type argument to Object, leaving the data untyped here.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class ReponseDictMenuEntity extends ResponceJsonEntity<Object> {
}
