/*
 * Response wrapper whose data part is read as a CarInfoBean; it adds nothing.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class DriverCarInfoEntity extends ResponceJsonEntity<CarInfoBean> {
}
