/*
 * Subclasses ResponceJsonEntity with AppraiseInfoEntity, giving a concrete class whose superclass
 * type argument names that payload.
 */
package com.vellafen.carriage.android.entity.response.my;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.my.AppraiseInfoEntity;

public class ResponseAppraiseInfoEntity extends ResponceJsonEntity<AppraiseInfoEntity>{
}
