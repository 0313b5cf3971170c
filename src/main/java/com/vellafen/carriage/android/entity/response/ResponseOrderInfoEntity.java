/*
 * Subclasses ResponceJsonEntity with OrderListBean, giving a concrete class whose superclass type
 * argument names that payload.
 */
package com.vellafen.carriage.android.entity.response;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.OrderListBean;

public class ResponseOrderInfoEntity  extends ResponceJsonEntity<OrderListBean> {
}
