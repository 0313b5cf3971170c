/*
 * Subclasses ResponceJsonEntity with OrderTraceEntity, a type from the UI activity bean package,
 * giving that payload its own class.
 */
package com.vellafen.carriage.android.entity.response;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.ui.activity.bean.OrderTraceEntity;

public class ResponseTraceOrderEntity  extends ResponceJsonEntity<OrderTraceEntity> {
}
