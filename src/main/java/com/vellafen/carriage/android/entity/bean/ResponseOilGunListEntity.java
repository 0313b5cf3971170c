/*
 * Fixes ResponceJsonEntity's type argument to a List of OilDetailDate, unlike the single-item oil
 * detail type.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.ui.activity.bean.OilDetailDate;

import java.util.List;

public class ResponseOilGunListEntity extends ResponceJsonEntity<List<OilDetailDate>>{
}
