package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

// 行驶证
public class CarCardEntity extends ResponceJsonEntity<CarCardBean> {
}
