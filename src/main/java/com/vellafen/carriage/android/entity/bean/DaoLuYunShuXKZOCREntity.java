package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.my.AddCarDaoluyunshuxukezhengORCResponse;

// 道路运输许可证 OCR
public class DaoLuYunShuXKZOCREntity extends ResponceJsonEntity<AddCarDaoluyunshuxukezhengORCResponse> {
}
