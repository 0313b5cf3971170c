/*
 * Subclasses ResponceJsonEntity with BannerBean, giving a concrete class for that payload type.
 */
package com.vellafen.carriage.android.entity.response.home;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.BannerBean;

public class BannerEntity  extends ResponceJsonEntity<BannerBean> {
}
