/*
 * Subclasses ResponceJsonEntity with MyOrderListItemEntity, which is one object here, not a list,
 * despite the item-style name.
 */
package com.vellafen.carriage.android.entity.response.home;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.home.MyOrderListItemEntity;

public class ResponseMyOrderListItemEntity extends ResponceJsonEntity<MyOrderListItemEntity> {
}
