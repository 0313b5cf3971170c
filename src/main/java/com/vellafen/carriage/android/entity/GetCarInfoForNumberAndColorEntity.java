package com.vellafen.carriage.android.entity;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.my.GetCarInfoForNumberAndColorResponse;

import java.util.List;

/**
 * 根据车牌号及车牌颜色获取车辆信息
 */
public class GetCarInfoForNumberAndColorEntity extends ResponceJsonEntity<List<GetCarInfoForNumberAndColorResponse>> {}
