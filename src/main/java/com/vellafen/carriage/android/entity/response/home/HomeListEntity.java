/*
 * Nests InfomationResponceListEntity of GoodsBean inside ResponceJsonEntity, so the payload is
 * that list wrapper of goods items and not a bare list.
 */
package com.vellafen.carriage.android.entity.response.home;

import com.androidybp.basics.okhttp3.entity.InfomationResponceListEntity;
import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.home.GoodsBean;

public class HomeListEntity  extends ResponceJsonEntity<InfomationResponceListEntity<GoodsBean>> {
}
