/*
 * Fixes ResponceJsonEntity's type argument to String; declares no members of its own.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class H5DataBean  extends ResponceJsonEntity<String> {

}
