/*
 * Response type whose payload type parameter is UserAuthAndVehicleBean.
 */
package com.vellafen.carriage.android.entity.bean.my;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class UserAuthAndVehicleEntity extends ResponceJsonEntity<UserAuthAndVehicleBean> {
}
