/*
 * Fixes ResponceJsonEntity's type argument to FromLineDate from the activity bean package; adds
 * nothing else.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.ui.activity.bean.FromLineDate;

public class ResponseLineFromEntity extends ResponceJsonEntity<FromLineDate> {
}
