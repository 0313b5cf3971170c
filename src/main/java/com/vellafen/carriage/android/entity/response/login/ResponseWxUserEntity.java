/*
 * Subclasses ResponceJsonEntity with WxLoginDataEntity from the login bean package, giving that
 * payload a concrete, non-generic class.
 */
package com.vellafen.carriage.android.entity.response.login;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.login.WxLoginDataEntity;

public class ResponseWxUserEntity  extends ResponceJsonEntity<WxLoginDataEntity> {
}
