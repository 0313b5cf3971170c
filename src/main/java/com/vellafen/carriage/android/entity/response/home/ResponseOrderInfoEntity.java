/*
 * Binds ResponceJsonEntity to OrderListBean, the same binding as the class of this name in the
 * parent package, yet the two are distinct types.
 */
package com.vellafen.carriage.android.entity.response.home;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.OrderListBean;

public class ResponseOrderInfoEntity  extends ResponceJsonEntity<OrderListBean> {
}
