/*
 * Subclasses ResponceJsonEntity with a List of OrderAppraiseListItemEntity, so the payload is a
 * list of items and not a single object.
 */
package com.vellafen.carriage.android.entity.response.my;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.my.OrderAppraiseListItemEntity;

import java.util.List;

public class ResponseOrderAppraiseListItemEntity  extends ResponceJsonEntity<List<OrderAppraiseListItemEntity>> {
}
