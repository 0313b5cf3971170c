/*
 * Subclasses ResponceJsonEntity with OrderInfoEntity as its type argument, giving that payload a
 * concrete, non-generic class.
 */
package com.vellafen.carriage.android.entity.response;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.home.OrderInfoEntity;

public class ResponseOrderBeanEntity extends ResponceJsonEntity<OrderInfoEntity> {
}
