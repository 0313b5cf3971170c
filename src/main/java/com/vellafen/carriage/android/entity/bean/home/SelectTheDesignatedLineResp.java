/*
 * Response type whose payload type parameter is SelectTheDesignatedLineBean.
 */
package com.vellafen.carriage.android.entity.bean.home;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class SelectTheDesignatedLineResp extends ResponceJsonEntity<SelectTheDesignatedLineBean> {
}
