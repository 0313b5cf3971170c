/*
 * Subclasses ResponceJsonEntity with CloudauthGetassumeroleEntity, giving a concrete class whose
 * superclass type argument names that payload type.
 */
package com.vellafen.carriage.android.entity.response.my;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.my.CloudauthGetassumeroleEntity;

public class ResponseCloudauthGetassumeroleEntity extends ResponceJsonEntity<CloudauthGetassumeroleEntity> {
}
