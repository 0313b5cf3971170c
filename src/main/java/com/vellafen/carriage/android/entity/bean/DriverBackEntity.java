package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

// 行驶证副本
public class DriverBackEntity extends ResponceJsonEntity<DriverCopyLicense> {
}
